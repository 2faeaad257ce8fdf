/*
 * Dialog-style screen listing the cities of one country, used by AddCityActivity to pick a single
 * city. onCreate reads the country name and its index (sent as a string) from the intent and
 * copies the trip manager's selected destinations. It then builds the list from the config model's
 * city group at that index. returnResult always replies RESULT_OK, with either chosenDest or the
 * string "null" under "newcity", and the back key calls it.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.city.entity.City;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.List;

public class AddCityselectActivity extends BrimeliaDialogByAtyWithBlur
{

    private ListView cityList;
    private String countryName;
    private int countryIndex;
    private TextView countryTitle;
    private TextView backButton;

    DestinationAdapter cityAdapter;
    List<Dest> cities;
    List<Dest> selected;

    Dest chosenDest;
    private TravelPlanManager travel;

    /**
     * Binds the views and fills the city list. countryName, countryIndex and selected must already
     * be set, as onCreate does before calling it.
     */
    private void finishImmediately()
    {
        cities = new ArrayList<Dest>();

        cityList = (ListView) findViewById(R.id.list_addcity);
        countryTitle = (TextView) findViewById(R.id.citytitle);
        backButton = (TextView) findViewById(R.id.back);

        countryTitle.setText(countryName);

        // countryIndex must be a valid position in getAllCities; it is the row the user tapped in
        // the country list.
        for (City c : ConfigModel.getInstance().getAllCities().get(countryIndex)
                .getCity())
        {
            cities.add(new Dest(c.getId(), c.getName()));
        }

        // The adapter gets all cities, the already-selected destinations and the current choice,
        // which starts as null.
        cityAdapter = new DestinationAdapter(this, cities, selected, chosenDest);

        cityList.setAdapter(cityAdapter);

        backButton.setOnClickListener(new SelectButtonClickListener(this));
        cityList.setOnItemClickListener(new DestItemClickListener(this));

    }

    final void returnResult()
    {

        Intent data = new Intent();
        if (chosenDest != null)
        {
            data.putExtra("newcity", chosenDest);
        }
        else
        {
            // The literal string "null" stands for "nothing chosen"; AddCityActivity drops any
            // reply that is not a Dest.
            data.putExtra("newcity", "null");
        }

        setResult(RESULT_OK, data);

        finish();

    }

    @Override
    public String getPageName()
    {
        return "添加城市-城市";
    }

    @Override
    public int getBackgroundViewId()
    {
        return R.id.maskView1;
    }

    @Override
    public int getContentViewId()
    {
        return R.id.listLayout_add;
    }

    @Override
    public int getPanelViewId()
    {
        return R.id.list_addcity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_destination_city);
        countryName = getIntent().getExtras().getString("country");
        countryIndex = Integer.parseInt(getIntent().getExtras().getString(
                "position"));
        travel = TravelPlanManager.getInstance();
        selected = new ArrayList<Dest>();
        selected.addAll(travel.getSelectedDests());// 获得已选目的地

        finishImmediately();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key sends the current choice as a result instead of a default cancel, so the
        // caller always gets RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
