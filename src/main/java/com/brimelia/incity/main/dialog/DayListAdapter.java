/*
 * RecyclerView adapter with one row per day, reading dates and remaining hours from the dialog's
 * dateStrs and restTimes arrays; onCreateViewHolder and onBindViewHolder hand off to
 * createDayHolder and bindDay.
 */
package com.brimelia.incity.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;
import com.brimelia.uitls.TimeUtil;

public class DayListAdapter extends RecyclerView.Adapter {
  final AddViewToDayDlg dlg;
  public DayListAdapter(AddViewToDayDlg dlg) {
    this.dlg = dlg;
  }
  public AddViewHolder createDayHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_add_to_day_day, parent, false);
    return new AddViewHolder(dlg, view);
  }

  public void bindDay(AddViewHolder holder, int position) {
    // Day numbers are one-based, so position 0 shows as Day 1 with dateStrs[0]; dateStrs must be
    // at least as long as restTimes.
    holder.nameText.setText("Day "+(position +1)+"("+dlg.dateStrs[position]+")");
    double restHours = dlg.restTimes[position];
    // Hours become whole seconds, e.g. 1.5 hours gives 5400, with any fraction of a second dropped
    // by the int cast.
    String restTimeStr = TimeUtil.formatHoursMinutesLocalized((int)(restHours * 3600));
    if (restHours > 0) {
      holder.durationText.setText(dlg.getString(R.string.bottom_dialog_rest_time_text)+ restTimeStr);
      holder.nameText.setEnabled(restHours !=0);
      holder.durationText.setEnabled(restHours !=0);
      holder.itemView.setEnabled(restHours !=0);
    } else {
      // Zero or negative rest time marks the day as full and disables the row so it cannot be
      // picked.
      holder.durationText.setText(dlg.getString(R.string.bottom_dialog_time_full_text));
      holder.nameText.setEnabled(false);
      holder.durationText.setEnabled(false);
      holder.itemView.setEnabled(false);
    }
    // The position is kept in the tag for the click listener, which receives this adapter.
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(new ActivityItemClickListener(this));
  }

  @Override
  public int getItemCount() {
    return dlg.restTimes == null ? 0 : dlg.restTimes.length;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindDay((AddViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createDayHolder(parent, viewType);
  }
}
