/*
 * Builds a fresh full-screen coloured page for each index. The colour is chosen in priority order:
 * a single background resource id, then a single colour value, then the per-page colour list, then
 * the per-page resource id list. An index outside the chosen list, or no source at all, gives
 * transparent. Each page fragment keeps either a resource id or a colour value, never both, and
 * saves and restores it so that a recreated page shows the same colour.
 */
package com.brimelia.splash.viewpager.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SplashViewPagerAdapter extends FragmentStatePagerAdapter {

    private int count;

    private Integer backgroundResId;
    private Integer backgroundColor;
    private ArrayList<Integer> resourceIds;
    private ArrayList<Integer> colors;

    private ArrayList<SplashViewPagerFragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int index) {
        SplashViewPagerFragment fragment = null;
        // Reuses a stored fragment when present; fragments is never filled here, so a new page
        // is built.
        if(index < fragments.size()) {
            fragment = fragments.get(index);
        }
        if(fragment == null) {
            fragment = new SplashViewPagerFragment();
            // A single background id or value applies to every page and takes priority over the
            // per-page lists.
            if(this.backgroundResId != null) {
                fragment.setColorResId(this.backgroundResId);
            }else if(this.backgroundColor != null) {
                fragment.setColorValue(this.backgroundColor);
            }else {
                // colors is checked before resourceIds, so the resource list is ignored when both
                // lists are set; with 3 colours, index 3 gets transparent.
                if(this.colors != null) {
                    if(index < 0 || index >= this.colors.size()) {
                        fragment.setColorValue(Color.TRANSPARENT);
                    }else {
                        fragment.setColorValue(this.colors.get(index));
                    }
                }else {
                    if(this.resourceIds != null) {
                        if(index < 0 || index >= this.resourceIds.size()) {
                            fragment.setColorValue(Color.TRANSPARENT);
                        }else {
                            fragment.setColorResId(this.resourceIds.get(index));
                        }
                    }else {
                        fragment.setColorValue(Color.TRANSPARENT);
                    }
                }
            }
        }
        return fragment;
    }

    public static class SplashViewPagerFragment extends Fragment {

        private Integer colorResId = null;
        private Integer colorValue = null;

        private static final String KEY_COLOR_RES_ID = "colorResId";
        private static final String KEY_COLOR_VALUE = "colorValue";

        /**
         * A new fragment uses the transparent colour resource until a setter replaces it.
         */
        public SplashViewPagerFragment() {
            this.colorResId = android.R.color.transparent;
        }

        /**
         * Setting a resource id clears any colour value, so onCreateView has exactly one source to
         * read.
         */
        public void setColorResId(Integer colorResId) {
            this.colorResId = colorResId;
            this.colorValue = null;
        }

        /**
         * Setting a value clears the resource id, which keeps the two setters mutually exclusive.
         */
        public void setColorValue(Integer colorValue) {
            this.colorValue = colorValue;
            this.colorResId = null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On recreation the saved keys replace both fields, and a key missing from the bundle
            // becomes null, which preserves the one-source rule.
            if(savedInstanceState != null) {
                this.colorResId = savedInstanceState.containsKey(KEY_COLOR_RES_ID) ? savedInstanceState.getInt(KEY_COLOR_RES_ID) : null;
                this.colorValue = savedInstanceState.containsKey(KEY_COLOR_VALUE) ? savedInstanceState.getInt(KEY_COLOR_VALUE) : null;
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Only the non-null field is written, so the restore step can tell which source was in
            // use.
            if(this.colorResId != null) {
                outState.putInt(KEY_COLOR_RES_ID, this.colorResId);
            }
            if(this.colorValue != null) {
                outState.putInt(KEY_COLOR_VALUE, this.colorValue);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The page is a bare vertical LinearLayout that fills its parent and serves only as a
            // coloured background.
            LinearLayout result = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            result.setLayoutParams(params);
            result.setOrientation(LinearLayout.VERTICAL);
            // A resource id is resolved to a colour through the activity's context; when neither
            // field is set the page is transparent.
            if(this.colorResId != null) {
                result.setBackgroundColor(ContextCompat.getColor(getActivity(), this.colorResId));
            }else if(this.colorValue != null) {
                result.setBackgroundColor(this.colorValue);
            }else {
                result.setBackgroundColor(Color.TRANSPARENT);
            }
            return result;
        }

    }

    protected SplashViewPagerAdapter(FragmentManager fm) {
        // The base class adds and removes the pages through this FragmentManager.
        super(fm);
    }

}
