/*
 * Routes clicks on the fragment's three buttons: create a trip, open the trip show in
 * HomeActivity, or open BrimeliaWebTeachAty.
 */
package com.brimelia.myhistravel.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.activity.BrimeliaWebTeachAty;

class ToolbarClickListener implements View.OnClickListener {
    final TravelListFragment fragment;

    ToolbarClickListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.create_trip_hint_btn:
                fragment.openCreatePlan();
                break;
            case R.id.create_trip_show_btn:
                ((HomeActivity) fragment.getActivity()).openTripShow();
                break;
            case R.id.create_trip_ggall_btn:
                Intent newGgallIntent = new Intent(fragment.getActivity(), BrimeliaWebTeachAty.class);
                newGgallIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 12 is matched in TravelListFragment.onActivityResult, which opens
                // trip creation when the result is RESULT_OK.
                fragment.startActivityForResult(newGgallIntent, 12);
                break;
            default:
                break;
        }

    }
}
