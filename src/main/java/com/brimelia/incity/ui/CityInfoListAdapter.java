/*
 * Serves a pager its pages from a fixed list of fragments: page i is fragments.get(i), and the
 * page count is the list size.
 */
package com.brimelia.incity.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a city's info list: sights, restaurants and shops, one fragment each.
 */
public class CityInfoListAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed in, not copied; its order is the page order.
     */
    private final List<Fragment> fragments;

    public CityInfoListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
