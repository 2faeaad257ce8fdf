/*
 * Dialog-style city picker for one country, opened from DestinationActivity, where several cities
 * can be chosen. It loads the current picks from TravelPlanManager into a SelectedCitiesBar and
 * lists the country's cities from the config model. The DestListAdapter receives the bar's
 * getSelected list. That list is written back to the manager in finish and onBackPressed.
 * finishImmediately must run before loadCities, which needs the bar.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.city.entity.City;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地城市选择页
 */
public class SelectCityActivity extends BrimeliaDialogByAtyWithBlur
{

    private ListView cityList;
    private String countryName;
    private int countryIndex;
    private TextView countryTitle;
    private TextView backButton;
    private LinearLayout selectedContainer;

    DestListAdapter cityAdapter;
    List<Dest> cities;
    SelectedCitiesBar selectedManager;
    TravelPlanManager travel;
    HorizontalScrollView selectedScroll;

    /**
     * Taken from selectedManager.getSelected() in loadCities and written back to the manager when
     * the screen closes.
     */
    List<Dest> selectedDests;

    private ChangeListener selectedListener = new SelectionChangeCallback(this);


    private View.OnClickListener clickListener = new ConfirmClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);


    void addSelectedDest(Dest dest)
    {
        selectedManager.addDest(dest);
    }

    /**
     * Binds the views and listeners and creates the bar with no hint view; it must run before
     * loadCities.
     */
    private void finishImmediately()
    {

        cityList = (ListView) findViewById(R.id.list_addcity);
        countryTitle = (TextView) findViewById(R.id.citytitle);
        backButton = (TextView) findViewById(R.id.back);
        selectedContainer = (LinearLayout) findViewById(R.id.city_container);
        selectedScroll = (HorizontalScrollView) findViewById(R.id.selected_scroll);

        backButton.setOnClickListener(clickListener);
        cityList.setOnItemClickListener(itemClickListener);

        selectedManager = new SelectedCitiesBar(this, selectedScroll, selectedContainer, null);
        selectedManager.setChangeListener(selectedListener);
    }

    private void loadCities()
    {
        travel = TravelPlanManager.getInstance();

        selectedDests = selectedManager.getSelected();

        List<Dest> temp = new ArrayList<Dest>();
        // The manager's picks are copied, then re-added one by one through the bar.
        temp.addAll(travel.getSelectedDests());

        cities = new ArrayList<Dest>();

        for (Dest tmp : temp)
        {
            addSelectedDest(tmp);
        }

        countryTitle.setText(countryName);

        // countryIndex is the country row that DestinationActivity sent as a string; it must be in
        // range for getAllCities.
        for (City c : ConfigModel.getInstance().getAllCities().get(countryIndex)
                .getCity())
        {
            cities.add(new Dest(c.getId(), c.getName()));
        }

        cityAdapter = new DestListAdapter(this, cities, selectedDests);

        cityList.setAdapter(cityAdapter);
        selectedManager.setAdapter(cityAdapter);
    }

    @Override
    public String getPageName()
    {
        return "目的地选择-城市";
    }

    @Override
    public void finish()
    {
        // Every finish stores the picks, so DestinationActivity's onResume picks them up.
        travel.setDests(selectedDests);
        super.finish();
    }

    @Override
    public int getBackgroundViewId()
    {
        return R.id.maskView1;
    }

    @Override
    public int getContentViewId()
    {
        return R.id.listLayout_select;
    }

    @Override
    public int getPanelViewId()
    {
        return R.id.list_addcity;
    }

    @Override
    public void onBackPressed()
    {
        // Stores the picks before the default back handling runs.
        travel.setDests(selectedDests);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brimelia_select_city);
        countryName = getIntent().getExtras().getString("country");
        // parseInt throws if "position" is missing or not a number; DestinationActivity sends
        // position + "".
        countryIndex = Integer.parseInt(getIntent().getExtras().getString("position"));

        finishImmediately();
        loadCities();
    }

    @Override
    protected void onResume()
    {
        // ScrollDownRunnable runs on selectedScroll 80 ms later, after the bar has had time to lay
        // out.
        selectedScroll.postDelayed(new ScrollDownRunnable(this), 80L);
        super.onResume();
    }

}
