/*
 * Pager adapter that flattens the per-leg traffic lists into one page per way, each page an
 * InCityRouteTrafficFg fed with that way as JSON. fragments, titles and trafficBeans are parallel
 * lists that share one index and are rebuilt together by setTraffics.
 */
package com.brimelia.incity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.InCityRouteTrafficBean;
import com.brimelia.incity.bean.resbean.ResInCityRouteTraffic;
import com.brimelia.incity.main.fragment.InCityRouteTrafficFg;

import java.util.ArrayList;
import java.util.List;

class TrafficPagerAdapter extends FragmentPagerAdapter {

    final InCityRouteDetail owner;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayList<InCityRouteTrafficBean> trafficBeans = new ArrayList<>();
    /**
     * Titles are picked by a way's index within its leg, so the first way of every leg gets 步行,
     * the second 公共交通 and the third 开车.
     */
    String[] modeTitles = {"步行", "公共交通", "开车"};

    public ArrayList<InCityRouteTrafficBean> getTrafficBeans() {
        return trafficBeans;
    }

    /**
     * One page per way of each leg, titled by the way's mode in the order the server gives them.
     */
    public void setTraffics(ArrayList<ResInCityRouteTraffic> traffics) {
        fragments.clear();
        titles.clear();
        trafficBeans.clear();
        // For example, legs with 3 and 2 ways give 5 pages titled 步行, 公共交通, 开车, 步行, 公共交通.
        for (ResInCityRouteTraffic traffic : traffics) {
            for (int i = 0; i < traffic.getTraffic().size(); i++) {
                trafficBeans.add(traffic.getTraffic().get(i));
                fragments.add(new InCityRouteTrafficFg());
                titles.add(modeTitles[i]);
            }
        }
        notifyDataSetChanged();
    }

    public TrafficPagerAdapter(InCityRouteDetail owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        // Arguments are built on each call from the current lists: the way's JSON goes under
        // trafficBean and its page index under pos.
        bundle.putString("trafficBean", JsonUtil.toJson(trafficBeans.get(position)));
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
