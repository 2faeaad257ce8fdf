/*
 * One click listener shared by many views of ZucheActivity; it only dispatches on the view id, and
 * all state changes happen in the activity's methods.
 */
package com.brimelia.travel.preference;

import android.view.View;

import com.brimelia.R;

/**
 * Routes clicks from the rental screen's header tabs, transport rows and option buttons to the
 * matching activity method; ids not listed here are ignored.
 */
class ZucheOptionClickListener implements View.OnClickListener {
    final ZucheActivity activity;

    ZucheOptionClickListener(ZucheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch calls exactly one activity method, so adding a clickable view means adding
        // both the case here and the listener registration.
        switch (v.getId()) {
            // The three header tabs and the top layout each switch the rows to one of four states,
            // A to D.
            case R.id.top_title_tv2:
                activity.showRowStateA();
                break;
            case R.id.top_title_tv3:
                activity.showRowStateB();
                break;
            case R.id.top_title_tv4:
                activity.showRowStateC();
                break;
            case R.id.sv_top_layout:
                activity.showRowStateD();
                break;
            // Each transport row highlights its own mode of travel.
            case R.id.lay_transport_flight:
                activity.highlightFlight();
                break;
            case R.id.lay_transport_bus:
                activity.highlightBus();
                break;
            case R.id.lay_transport_train:
                activity.highlightTrain();
                break;
            // The four preference buttons each select one numbered preference; the comfort button
            // selects number 0.
            case R.id.globalPreferCostFirst:
                activity.selectPreference1();
                break;
            case R.id.globalPreferTimeFirst:
                activity.selectPreference2();
                break;
            case R.id.globalPreferConsortFirst:
                activity.selectPreference3();
                break;
            case R.id.globalPreferComfortFirst:
                activity.selectPreference0();
                break;
            // The hu_zuo button goes to toggleTrain and the night button to toggleBus.
            case R.id.btn_keep_hu_zuo_select:
                activity.toggleTrain();
                break;
            case R.id.btn_keep_night_select:
                activity.toggleBus();
                break;
            // Any other id does nothing, so a view registered here without a case is silently
            // inert.
            default:
                break;
        }
    }
}
