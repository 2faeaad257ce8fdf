package com.brimelia.travel.preference;

import android.view.View;

import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.query.entry.DestDur;
import co.brimelia.common.util2.DateUtils;

import com.brimelia.R;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles the date screen's back, save, reset and clear-end actions.
 */
class ChooseTimeClickListener implements View.OnClickListener {

    final ChooseTime activity;

    ChooseTimeClickListener(ChooseTime activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_tv2:
                activity.finish();
                break;
            case R.id.top_save_tv2:
                List<Calendar> cals = activity.calendarView.getSelectedCals();
                // Saving needs at least a start and end; fewer selections do nothing.
                if (cals.size() >= 2) {
                    // For plan type 1 the range is checked by the server before confirming; other
                    // types confirm directly.
                    if (activity.planType == 1) {
                        final GetCityDurQuery query = new GetCityDurQuery();
                        List<DestDur> dests = new ArrayList<DestDur>();
                        // With no destinations the query is sent with an empty list.
                        if (activity.dests != null) {
                            for (Dest dest : activity.dests) {
                                DestDur d = new DestDur();
                                d.setDur(dest.getDur());
                                d.setPlace(dest.getPlace());
                                dests.add(d);
                            }
                        }
                        // The start is the calendar's current start, while the end is the last
                        // selected day.
                        Date date_start = activity.calendarView.getCurrentStart();
                        Date date_end = cals.get(cals.size() - 1).getTime();
                        // Dates go to the server as yyyyMMdd, e.g. 20240105.
                        String dateS = DateUtils.formatDate("yyyyMMdd", date_start);
                        String dateE = DateUtils.formatDate("yyyyMMdd", date_end);
                        query.setDest(dests);
                        query.setDept(dateS);
                        query.setBack(dateE);
                        new CityDurQueryCallback(this, query).enqueue();
                    } else {
                        activity.confirmDates();
                    }
                }
                break;
            case R.id.layout_empty:
                activity.resetDates();
                activity.updateDateText();
                // Reinitialises the calendar after clearing so the view matches the reset state.
                activity.calendarView.init();
                break;
            case R.id.rb_date_dimiss:
                activity.calendarView.clearEnd();
                activity.updateDateText();
                break;
            default:
                break;
        }
    }
}
