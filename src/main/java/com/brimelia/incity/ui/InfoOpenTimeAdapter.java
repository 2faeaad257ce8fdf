/*
 * Lists business hours, one row per BizHour, with date, weekday and start and end time. The row
 * whose week text is "今日" is drawn in the ff5252 color; other rows get back the text colors their
 * views had when inflated. Those colors are saved in the ViewHolder once per inflated row, so a
 * recycled row that was highlighted is restored.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.entity.BizHour;
import com.brimelia.incity.entity.InfoDetailQuery;

import java.util.ArrayList;

public class InfoOpenTimeAdapter extends BaseAdapter {
	public InfoOpenTimeAdapter(Context context,
			ArrayList<BizHour> infoCalendars) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.infoCalendars = infoCalendars;
	}

	/**
	 * Replaces the list reference only; the caller must notify the adapter for the view to
	 * refresh.
	 */
	public void setData(ArrayList<BizHour> infoCalendars) {
		this.infoCalendars = infoCalendars;
	}

	Context context;
	ViewHolder holder = null;
	private LayoutInflater inflater;
	private ArrayList<BizHour> infoCalendars;
	InfoDetailQuery infoDetailQuery;

	@Override
	public int getCount() {
		return infoCalendars.size();
	}

	public ArrayList<BizHour> getInfoCalendars() {
		return infoCalendars;
	}

	@Override
	public Object getItem(int position) {
		return infoCalendars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with the parent but without attaching lets the row take the parent's
			// layout params.
			convertView = inflater.inflate(R.layout.item_info_calendar, parent,
					false);
			holder = new ViewHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.info_date);
			holder.week = (TextView) convertView
					.findViewById(R.id.info_week);
			holder.startTime = (TextView) convertView
					.findViewById(R.id.info_start_time);
			holder.infoToLine = (TextView) convertView
					.findViewById(R.id.info_to_line);
			holder.endTime = (TextView) convertView
					.findViewById(R.id.info_end_time);
			// The inflated colors are saved before any highlighting, so they are the layout's own
			// colors and can be put back on a recycled row.
			holder.dateColor = holder.date.getTextColors();
			holder.weekColor = holder.week.getTextColors();
			holder.startTimeColor = holder.startTime.getTextColors();
			holder.infoToLineColor = holder.infoToLine.getTextColors();
			holder.endTimeColor = holder.endTime.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getDate must be at least four characters long, or the substrings below throw
		// StringIndexOutOfBoundsException.
		BizHour infoCalendar = infoCalendars.get(position);
		// The literal comes first in the comparison, so a null week just takes the normal colors.
		if ("今日".equals(infoCalendar.getWeek())) {
			holder.date.setTextColor(context.getResources().getColor(R.color.ff5252));
			holder.week.setTextColor(context.getResources().getColor(R.color.ff5252));
			holder.startTime.setTextColor(context.getResources().getColor(R.color.ff5252));
			holder.infoToLine.setTextColor(context.getResources().getColor(R.color.ff5252));
			holder.endTime.setTextColor(context.getResources().getColor(R.color.ff5252));
		} else {
			holder.date.setTextColor(holder.dateColor);
			holder.week.setTextColor(holder.weekColor);
			holder.startTime.setTextColor(holder.startTimeColor);
			holder.infoToLine.setTextColor(holder.infoToLineColor);
			holder.endTime.setTextColor(holder.endTimeColor);
		}
		// shows the last four characters of the date as "MM.dd"
		holder.date.setText(infoCalendar.getDate().substring(
				infoCalendar.getDate().length() - 4,
				infoCalendar.getDate().length() - 2)
				+ "."
				+ infoCalendar.getDate().substring(
						infoCalendar.getDate().length() - 2,
						infoCalendar.getDate().length()));
		holder.week.setText(infoCalendar.getWeek());
		holder.startTime.setText(infoCalendar.getStime());
		// The separator is set on every bind, so whatever text the layout gives it is always
		// replaced.
		holder.infoToLine.setText("--");
		holder.endTime.setText(infoCalendar.getEtime());
		return convertView;
	}

	/**
	 * Holds the five row views and their original color lists, kept in the row's tag.
	 */
	private class ViewHolder {
		TextView date;
		TextView week;
		TextView startTime;
		TextView infoToLine;
		TextView endTime;
		ColorStateList dateColor;
		ColorStateList weekColor;
		ColorStateList startTimeColor;
		ColorStateList infoToLineColor;
		ColorStateList endTimeColor;
	}
}
