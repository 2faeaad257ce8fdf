/*
 * Routes clicks on TrafficActivity's top bar by view id: back delegates to onBackPressed, and each
 * of the filter, sort and date entries first checks one checkbox of the activity. When that
 * checkbox is checked, the click only calls clearSortChecks; otherwise it asks the presenter to
 * post the matching filter-fragment, filter or select-date event.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.view.View;

class TrafficActivityClickListener implements View.OnClickListener {
    final TrafficActivity activity;

    TrafficActivityClickListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {// 顶部栏
            case R.id.ll_back:
                activity.onBackPressed();
                break;
            case R.id.ll_filter:
                if (activity.durationCheckBox.isChecked()) {

                    activity.clearSortChecks();

                } else {
                    activity.presenter.postFilterFragmentEvent();
                }
                break;
            case R.id.ll_sort:
                if (activity.priceCheckBox.isChecked()) {

                    activity.clearSortChecks();
                } else {

                    activity.presenter.postFilterEvent();
                }
                break;
            case R.id.ll_date:
                if (activity.departureCheckBox.isChecked()) {

                    activity.clearSortChecks();

                } else {
                    activity.presenter.postSelectDateEvent();
                }
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
