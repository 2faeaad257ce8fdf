/*
 * Hosts the picker for a trip's departure city or return city as two tabs, a domestic list and a
 * foreign list, each shown by its own fragment. onCreate fetches the fragment manager and then
 * runs setup, which finds the views, hands the "from", "cid" and "SelectCities" extras to both
 * fragments and adds only the domestic fragment. The foreign fragment is added on the first switch
 * to its tab; after that, tab taps hide one fragment and show the other, so both stay attached and
 * keep their state. Two boolean flags record the active tab, and tapping the tab that is already
 * active only restyles the tab bar.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.ui.routeplan.SelectCities;

/**
 * description: 选择出发城市或者返回城市的总控制Activity
 */
public class ChooseStartCityAty extends FragmentActivity
        implements View.OnClickListener {
    TextView titleView;
    TextView backButton;

    TextView domesticTab;
    TextView foreignTab;
    TextView domesticIndicator;
    TextView foreignIndicator;
    LinearLayout tabBar;
    /**
     * Tab flags: at most one of the two is true after setup, and a tap on a tab whose flag is
     * already true restyles it without touching the fragments.
     */
    boolean domesticSelected = false;
    boolean foreignSelected = false;

    ChinaCityFragment chinaCityFragment;
    ForeignCityFragment foreignCityFragment;
    private FragmentManager fragmentManager;
    /**
     * True when picking the departure city and false for the return city; a missing "from" extra
     * gives false. It sets the title and is handed to both fragments.
     */
    boolean fromStart;
    /**
     * Id of the city chosen earlier, passed to both fragments; the foreign list gives it to its
     * adapter as the selected id.
     */
    private String cityId;


    /**
     * Order matters: readIntentExtras writes the title into titleView, so findViews must run
     * first, and showInitialFragment commits a fragment that readIntentExtras built.
     */
    private void setup() {
        findViews();
        readIntentExtras();
        showInitialFragment();
    }


    private void findViews() {
        titleView = (TextView) findViewById(R.id.common_title_text);
        backButton = (TextView) findViewById(R.id.common_back_imageView);
        domesticTab = (TextView) findViewById(R.id.tab_left);
        foreignTab = (TextView) findViewById(R.id.tab_center);
        domesticIndicator = (TextView) findViewById(R.id.tab_left_indicator);
        foreignIndicator = (TextView) findViewById(R.id.tab_center_indicator);
        tabBar = (LinearLayout) findViewById(R.id.selective_city_tab_layout);

        backButton.setOnClickListener(this);
        domesticTab.setOnClickListener(this);
        foreignTab.setOnClickListener(this);
    }


    /**
     * Both fragments are created and given their selection data here, before either is attached to
     * the container.
     */
    private void readIntentExtras() {
        fromStart = getIntent().getBooleanExtra("from", false);
        cityId = getIntent().getStringExtra("cid");

        // The foreign fragment reads this object's city list at once in setSelection, so the extra
        // must be present.
        SelectCities cities = (SelectCities) getIntent().getSerializableExtra("SelectCities");

        if (fromStart) {
            titleView.setText("出发城市");
        } else {
            titleView.setText("返回城市");
        }

        // Prepare data and fragments
        chinaCityFragment = ChinaCityFragment.newInstance();
        chinaCityFragment.setSelectionData(cityId, cities, fromStart);

        foreignCityFragment = ForeignCityFragment.newInstance();
        foreignCityFragment.setSelection(cityId, cities, fromStart);
    }

    /**
     * Only the domestic fragment goes into the container now, and domesticSelected is set to
     * match, so the first tap on the domestic tab only restyles it.
     */
    private void showInitialFragment() {
        // Do not add the other fragment at this moment
        domesticSelected = true;
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, chinaCityFragment)
                .commit();
    }


    @Override
    public void onClick(View view) {
        // A fresh transaction is begun on every click because a transaction can be committed only
        // once; the back button and the restyle-only branches never commit it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.common_back_imageView:
                finish();
                break;

            case R.id.tab_center:
                // Foreign tab already active: refresh its highlighted styling only, with no
                // fragment change.
                if (foreignSelected) {
                    foreignIndicator.setVisibility(View.VISIBLE);
                    domesticIndicator.setVisibility(View.INVISIBLE);
                    tabBar.setBackgroundResource(R.drawable.divider_bottom);

                    foreignTab.setTextColor(Color.parseColor("#486CDC"));
                    domesticTab.setTextColor(Color.parseColor("#9F9F9F"));
                    foreignTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    domesticTab.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    domesticSelected = false;
                } else {
                    foreignIndicator.setVisibility(View.VISIBLE);
                    domesticIndicator.setVisibility(View.INVISIBLE);
                    tabBar.setBackgroundResource(R.drawable.divider_bottom);

                    foreignTab.setTextColor(Color.parseColor("#486CDC"));
                    domesticTab.setTextColor(Color.parseColor("#9F9F9F"));
                    foreignTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    domesticTab.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    foreignSelected = true;
                    domesticSelected = false;

                    // The foreign fragment is added on its first selection; later selections only
                    // hide and show, so neither fragment is recreated.
                    if (!foreignCityFragment.isAdded()) {
                        transaction.hide(chinaCityFragment)
                                .add(R.id.fragment_container, foreignCityFragment)
                                .commit();
                    } else {
                        transaction.hide(chinaCityFragment)
                                .show(foreignCityFragment)
                                .commit();
                    }
                }
                break;
            case R.id.tab_left:
                // Domestic tab already active, as it is right after startup: restyle only.
                if (domesticSelected) {
                    domesticIndicator.setVisibility(View.VISIBLE);
                    foreignIndicator.setVisibility(View.INVISIBLE);
                    tabBar.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    domesticTab.setTextColor(Color.parseColor("#486CDC"));
                    domesticTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    foreignTab.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    foreignTab.setTextColor(Color.parseColor("#9F9F9F"));
                    foreignSelected = false;
                } else {
                    domesticIndicator.setVisibility(View.VISIBLE);
                    foreignIndicator.setVisibility(View.INVISIBLE);
                    tabBar.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    domesticTab.setTextColor(Color.parseColor("#486CDC"));
                    foreignTab.setTextColor(Color.parseColor("#9F9F9F"));
                    domesticTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    foreignTab.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    domesticSelected = true;
                    foreignSelected = false;

                    if (!foreignCityFragment.isAdded()) {
                        transaction.hide(foreignCityFragment)
                                .add(R.id.fragment_container, chinaCityFragment)
                                .commit();
                    } else {
                        transaction.hide(foreignCityFragment)
                                .show(chinaCityFragment)
                                .commit();
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setup() builds both fragments and the tab state each time, so saved fragments are not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_choose_start_city);

        // Must be assigned before setup, whose showInitialFragment begins a transaction on it.
        fragmentManager = getSupportFragmentManager();

        setup();
    }

}
