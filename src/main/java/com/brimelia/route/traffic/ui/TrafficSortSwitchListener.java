/*
 * Makes three sort check boxes behave as a group in which at most one is checked at a time. Each
 * box is tied to one of the activity's fragments in the bottom container. Checking a box unchecks
 * the other two, makes its fragment the contentFragment, and adds or shows that fragment.
 * Unchecking hides the current contentFragment and clears the field.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.CompoundButton;

class TrafficSortSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TrafficActivity activity;

    TrafficSortSwitchListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (isChecked) {
            switch (button.getId()) {
                case R.id.cb_sort_departure: {
                    // The other boxes are unchecked before contentFragment is reassigned. If one
                    // of them was checked and uses this listener too, its unchecked callback hides
                    // the old fragment and sets the field to null before the new fragment is set
                    // below.
                    activity.durationCheckBox.setChecked(false);
                    activity.priceCheckBox.setChecked(false);
                    activity.contentFragment = activity.dateFragment;
                    break;
                }
                case R.id.cb_sort_duration: {
                    activity.departureCheckBox.setChecked(false);
                    activity.priceCheckBox.setChecked(false);
                    activity.contentFragment = activity.filterFragment;
                    break;
                }
                case R.id.cb_sort_price: {
                    activity.departureCheckBox.setChecked(false);
                    activity.durationCheckBox.setChecked(false);
                    activity.contentFragment = activity.sortFragment;
                    break;
                }
                default:
                    break;
            }

            // A fragment is added to the container the first time it is needed. After that it is
            // only shown, so each fragment is added once and then reused.
            if (!activity.contentFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.traffic_activity_bottom, activity.contentFragment).commit();
                Log.e("com.brimelia", "trafficSortFragment已经add并且commit");
            } else {
                fragmentManager.beginTransaction().show(activity.contentFragment).commit();
                Log.e("com.brimelia", "trafficSortFragment已经show并且commit");
            }
        } else {
            // This hides whichever fragment contentFragment refers to at this moment and then
            // clears the field, so a later check must assign a new fragment before it is shown.
            fragmentManager.beginTransaction().hide(activity.contentFragment).commit();
            activity.contentFragment = null;
        }
    }

}
