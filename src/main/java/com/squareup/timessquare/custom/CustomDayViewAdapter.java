/*
 * Fills one calendar day cell with a custom layout whose today marker is shown only on the cell
 * for today.
 */
package com.squareup.timessquare.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;
import com.squareup.timessquare.R;

public class CustomDayViewAdapter
    implements DayViewAdapter {
    
    @Override
    public void makeCellView(CalendarCellView parent) {
        View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_day_view, null);
        View tvToday = customView.findViewById(R.id.tv_today);
        if (parent.isToday()) {
            tvToday.setVisibility(View.VISIBLE);
        }
        else {
            tvToday.setVisibility(View.GONE);
        }

        parent.addView(customView);
        // The cell keeps this text view, so CustomDecorator can later set the day number on it
        // through getDayOfMonthTextView.
        parent.setDayOfMonthTextView((TextView) customView.findViewById(R.id.tv_day));
    }
}
