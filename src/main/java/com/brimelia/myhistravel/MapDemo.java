/*
 * Activity whose onCreate only runs the BaseActivity setup and gets a LayoutInflater from the
 * system service into a field. It reports a fixed page name and holds a fixed array of five layer
 * key strings.
 */
package com.brimelia.myhistravel;

import android.os.Bundle;
import android.view.LayoutInflater;

import co.brimelia.base.BaseActivity;

public class MapDemo extends BaseActivity {

    private LayoutInflater inflater;

    String[] layerKeys = new String[] { "city_dot", "city_his_details", "city_view_details", "details_dot", "details_details" };

    @Override
    public String getPageName() {
        return "地图Demo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

    }

}
