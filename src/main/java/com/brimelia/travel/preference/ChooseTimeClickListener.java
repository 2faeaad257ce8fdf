/*
 * Handles clicks on the ChooseTime screen: back finishes it, save checks the calendar selection,
 * and reset and clear-end change the dates and refresh the date text. Saving needs at least two
 * selected dates; with fewer, nothing happens. In mode 1 the trip's destinations and the first and
 * last selected dates go out as a GetCityDurQuery, and CityDurQueryCallback decides whether to
 * confirm. Any other mode confirms at once.
 */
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

class ChooseTimeClickListener implements View.OnClickListener {

    final ChooseTime activity;

    ChooseTimeClickListener(ChooseTime activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back_imageView:
                activity.finish();
                break;
            case R.id.top_save_tv2:
                List<Date> cals = activity.calendarPicker.getSelectedDates();
                if (cals.size() >= 2) {
                    if (activity.mode == 1) {
                        final GetCityDurQuery query = new GetCityDurQuery();
                        List<DestDur> dests = new ArrayList<DestDur>();
                        // A null destList sends an empty destination list rather than skipping the
                        // query.
                        if (activity.destList != null) {
                            for (Dest dest : activity.destList) {
                                DestDur d = new DestDur();
                                d.setDur(dest.getDur());
                                d.setPlace(dest.getPlace());
                                dests.add(d);
                            }
                        }
                        // Only the first and last selected dates become departure and return; any
                        // dates in between are not sent.
                        Date date_start = cals.get(0);
                        Date date_end = cals.get(cals.size() - 1);
                        // Both dates are sent as eight-digit yyyyMMdd strings.
                        String dateS = DateUtils.formatDate("yyyyMMdd", date_start);
                        String dateE = DateUtils.formatDate("yyyyMMdd", date_end);
                        query.setDest(dests);
                        query.setDept(dateS);
                        query.setBack(dateE);
                        new CityDurQueryCallback(this, query).execute();
                    } else {
                        activity.confirmSelection();
                    }
                }
                break;
            case R.id.choose_time_reset:
                // Clearing starts the calendar over, so the view matches the reset state.
                activity.resetDates();
                activity.updateDateText();
                break;
            case R.id.rb_date_dimiss:
                activity.clearEnd();
                activity.updateDateText();
                break;
            default:
                break;
        }
    }
}
