/*
 * Toggles a company in or out of the activity's selectedCorps when its row is tapped. It then
 * gives that list to the adapter and redraws, so the check boxes follow the list.
 */
package com.brimelia.route.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

class TrafficSelectItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficSelectCompActivity activity;

    TrafficSelectItemClickListener(TrafficSelectCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.selectedCorps.contains(activity.crops.getId().get(position))) {
            activity.selectedCorps.remove(activity.crops.getId().get(position));
        } else {
            activity.selectedCorps.add(activity.crops.getId().get(position));
        }
        // The activity's own list is passed in, so the adapter and the activity share one list,
        // and later clears of that list also change what the adapter shows.
        activity.corpAdapter.setSelectedIds(activity.selectedCorps);
        activity.corpAdapter.notifyDataSetChanged();
    }

}
