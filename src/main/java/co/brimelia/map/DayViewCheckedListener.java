package co.brimelia.map;

import android.widget.RadioGroup;

class DayViewCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DayViewMapAty activity;

    DayViewCheckedListener(DayViewMapAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.showDay(checkedId);
        // Changing the day clears the card and its click handler so no stale content
        // stays tappable.
        activity.mapContainer.removeAllViews();
        activity.mapContainer.setOnClickListener(null);
    }
}
