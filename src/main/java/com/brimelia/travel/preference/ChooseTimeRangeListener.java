/*
 * Shows ChooseTime's clear-end control whenever the picker reports a completed range; neither
 * range date is read here.
 */
package com.brimelia.travel.preference;

import android.view.View;

import com.squareup.timessquare.CalendarPickerView.RangeDateSelectedListener;

import java.util.Calendar;

class ChooseTimeRangeListener implements RangeDateSelectedListener {
    final ChooseTime activity;

    ChooseTimeRangeListener(ChooseTime activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeDateSelected(Calendar firstDate, Calendar date) {
        activity.clearEndView.setVisibility(View.VISIBLE);
    }
}
