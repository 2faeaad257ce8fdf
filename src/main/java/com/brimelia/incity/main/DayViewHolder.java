/*
 * Holds one day row's title, duration, time, edit and delete views, each found by id once in the
 * constructor; swipe and expand state come from ExpandableViewHolder. The duration text goes into
 * the subtitle view.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimelia.R;

public class DayViewHolder extends ExpandableViewHolder {
    TextView titleView;
    ImageButton editButton;
    TextView durationView;
    ImageButton deleteButton;
    TextView timeView;

    public DayViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.incity_day_title_view);
        editButton = (ImageButton) itemView.findViewById(R.id.incity_day_edit_view);

        durationView = (TextView) itemView.findViewById(R.id.incity_day_subtitle_view);
        deleteButton = (ImageButton) itemView.findViewById(R.id.incity_item_delete_day);
        timeView = (TextView) itemView.findViewById(R.id.incity_day_time_view);
    }
}
