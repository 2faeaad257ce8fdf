/*
 * Offers a single-choice list of twelve durations in half-hour steps, from 0.5h to 6h, each stored
 * in seconds. Selection state lives in SingleSelectAdapter. Taps arrive through
 * DurationSelectListener, which sets the position and then calls the callback given by
 * setListener. getSelected reads the current entry.
 */
package com.brimelia.incity.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.widget.OnItemClickListener;
import co.brimelia.common.widget.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class DurationAdapter extends SingleSelectAdapter {
    public IntensitySelectionCallback listener;
    private final List<Duration> durations = new ArrayList<>();
    private OnItemClickListener clickListener = new DurationSelectListener(DurationAdapter.this);

    public DurationAdapter(int selectedSeconds) {
        int selectedPos = -1;
        for (int i = 0; i < 12; ++i) {
            // For example, i = 2 gives 1.5 hours, the label "1.5h" and 5400 seconds; the last
            // entry is 6.0h, or 21600 seconds.
            float hours = (i + 1) * 0.5f;
            Duration duration = new Duration(String.format("%1$.1fh", hours), (int) (hours * 3600.0f));
            durations.add(duration);

            // Only an exact match in seconds selects a row; any other value, such as 1000, falls
            // back to the first row.
            if (selectedSeconds == duration.seconds) {
                selectedPos = i;
            }
        }

        // Default pos selection
        if (selectedPos == -1) {
            selectedPos = 0;
        }

        setSelectedPosition(selectedPos);
        if (listener != null) {
            listener.onPositionSelected(selectedPos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Rows are built in code as plain TextViews, so DurationViewHolder uses the item view
        // itself as its label.
        text.setMinHeight(DisplayUtils.dp2px(parent.getContext(), 60.0f));
        text.setGravity(Gravity.CENTER);
        text.setLineSpacing(DisplayUtils.dp2px(parent.getContext(), 8.0f), 1f);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int hor = DisplayUtils.dp2px(parent.getContext(), 16.0f);
        int ver = DisplayUtils.dp2px(parent.getContext(), 4.0f);
        text.setPadding(hor, ver, hor, ver);

        return new DurationViewHolder(text);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, boolean selected) {
        DurationViewHolder vh = (DurationViewHolder) holder;
        vh.label.setText(durations.get(position).label);
        vh.label.setTextColor(selected ? 0xff486cdc : 0xff8d919c);
        // The click listener is set again on each bind because holders are recycled.
        vh.setOnItemClickListener(clickListener);
    }

    public void setListener(IntensitySelectionCallback listener) {
        this.listener = listener;
    }

    public Duration getSelected() {
        // The constructor always sets a position from 0 to 11, so a selected entry exists from
        // construction on.
        return durations.get(getSelectedPosition());
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }
}
