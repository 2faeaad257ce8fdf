/*
 * Toggles the "state" entry of the tapped row's map in the activity's cabinItems between "0" and
 * "1". It then refreshes the activity's adapter so the row redraws with its new state.
 */
package com.brimelia.travel.preference;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CangweiItemClickListener implements AdapterView.OnItemClickListener {
    final CangweiActivity activity;

    CangweiItemClickListener(CangweiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String state = (String) ((HashMap) activity.cabinItems.get(position)).get("state");
        // Any value other than "0" is treated as selected and becomes "0".
        if (state.equals("0")) {
            ((HashMap) activity.cabinItems.get(position)).put("state", "1");
        } else {
            ((HashMap) activity.cabinItems.get(position)).put("state", "0");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
