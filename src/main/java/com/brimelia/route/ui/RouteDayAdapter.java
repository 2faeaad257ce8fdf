/*
 * Flattens a list of days into list rows: each day spans getShowCount rows, made of a map row, a
 * date row, then its entries. locateItem turns a flat position into {day index, slot, entry
 * index}, and getItemViewType and getItem both go through it. getView inflates or reuses a holder
 * per type and binds it. Map rows are only bound while scrollState is idle; AdapterScrollListener
 * updates scrollState and calls notifyDataSetChanged when the list stops, so maps are filled then.
 */
package com.brimelia.route.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.brimelia.R;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;

import java.util.ArrayList;

import com.brimelia.user.util.DateFormatUtil;

public class RouteDayAdapter extends BaseAdapter
{
	public static int TYPE_MAP = 0;
	public static int TYPE_DATE = 1;
	public static int TYPE_ITEM = 2;
	public static int TYPE_NOTE = 3;
	public static int TYPE_TITLE = 4;

	private LayoutInflater inflater;
	ArrayList<Day> days;
	private String prefix;
	/**
	 * Written by AdapterScrollListener; it starts at 0, which is SCROLL_STATE_IDLE, so maps bind
	 * before any scrolling.
	 */
	int scrollState;
	private View.OnClickListener clickListener;

	private int countSections()
	{
		if (days != null)
		{
			for (int index = 0; index < days.size(); index++)
			{
			}
		}

		return 0;
	}

	/**
	 * With show counts [3, 5], position 4 falls in day 1 (start 3), giving slot 1 and {1, 1, 0}.
	 * Position 6 gives an offset of 3, so the day's getIndex(1) fills the view and entry slots. A
	 * position past every day stays on the last day. With an empty list, index stays -1.
	 */
	final int[] locateItem(int position)
	{
		int start = 0;
		int nextStart = 0;
		int index = -1;
		for (int i = 0; i < days.size(); i++)
		{
			nextStart += days.get(i).getShowCount();
			if (position >= start && position < nextStart)
			{
				index = i;
				break;
			}
			start += days.get(i).getShowCount();
			// when nothing matches, the last day is used
			index = i;
		}
		int[] result = new int[]
		{ 0, 0, 0 };
		result[0] = index;

		// Offsets 0 and 1 are the map and date rows. From 2 on, getIndex maps the rest to {view
		// index, entry index}, stored as 2 + view index and entry index.
		if (position - start < 2)
		{
			result[1] = position - start;
		}
		else
		{
			int[] tmp = days.get(index).getIndex(position - start - 2);
			result[1] = 2 + tmp[0];
			result[2] = tmp[1];
		}
		return result;
	}

	@Override
	public int getCount()
	{
		return days == null ? 0 : countSections();
	}

	@Override
	public Object getItem(int position)
	{
		int[] location = locateItem(position);
		Day day = days.get(location[0]);
		if (location[1] == 0)
		{
			return day;
		}
		else if (location[1] == 1)
		{
			// Keeps characters 5 to 9 of the formatted date, so the formatted string must be at
			// least 10 characters long.
			return DateFormatUtil.formatDate(day.getDate()).subSequence(5, 10);
		}
		else if (location[1] > 1)
		{
			DayView dayView = day.getView().get(location[1] - 2);
			return dayView.getDayItemDate(location[2]);
		}
		return "";
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		int[] location = locateItem(position);
		// Slots from 2 on take their type from the entry, so getDayItemType must return a value
		// below getViewTypeCount.
		if (location[1] != 0 && location[1] > 1)
		{
			DayView dayView = days.get(location[0]).getView().get(location[1] - 2);
			return dayView.getDayItemType(location[2]);
		}
		if (location[1] == 0)
			return TYPE_MAP;
		return TYPE_DATE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int type = getItemViewType(position);
		Object obj = getItem(position);
		int viewType = 0;
		// viewType is only read from com.brimelia.route.entity.DayView items; other items keep 0.
		if (obj instanceof com.brimelia.route.entity.DayView)
		{
			viewType = ((com.brimelia.route.entity.DayView) obj).getType();
		}
		DayViewHolder viewHolder = null;
		DayNoteHolder noteHolder = null;
		DayTitleHolder titleHolder = null;
		DayMapHolder dayMapHodler = null;
		SingleTextHolder single = null;
		// Created once, from the first parent seen.
		if (inflater == null)
			inflater = LayoutInflater.from(parent.getContext());
		if (convertView == null)
		{
			if (type == TYPE_ITEM)
			{
				convertView = inflater.inflate(R.layout.route_day_item_layout, parent, false);
				viewHolder = new DayViewHolder(this, convertView);
				convertView.setTag(viewHolder);
			}
			else if (type == TYPE_NOTE)
			{
				convertView = inflater.inflate(R.layout.route_day_note_layout, parent, false);
				noteHolder = new DayNoteHolder(convertView);
				convertView.setTag(noteHolder);
			}
			else if (type == TYPE_TITLE)
			{
				convertView = inflater.inflate(R.layout.route_day_text_title_layout, parent, false);
				titleHolder = new DayTitleHolder(convertView);
				convertView.setTag(titleHolder);
			}
			else if (type == TYPE_MAP)
			{
				convertView = inflater.inflate(R.layout.route_day_map_layout, parent, false);
				dayMapHodler = new DayMapHolder(convertView, clickListener);
				convertView.setTag(dayMapHodler);
			}
			else if (type == TYPE_DATE)
			{
				convertView = inflater.inflate(R.layout.route_day_date_item, parent, false);
				single = new SingleTextHolder(convertView);
				convertView.setTag(single);
			}
		}
		else
		{
			// A reused view's tag is cast to the holder for this type, which works because
			// ListView only hands back a view built for the same type.
			if (type == TYPE_ITEM)
			{
				viewHolder = (DayViewHolder) convertView.getTag();
			}
			else if (type == TYPE_NOTE)
			{
				noteHolder = (DayNoteHolder) convertView.getTag();
			}
			else if (type == TYPE_TITLE)
			{
				titleHolder = (DayTitleHolder) convertView.getTag();
			}
			else if (type == TYPE_MAP)
			{
				dayMapHodler = (DayMapHolder) convertView.getTag();
			}
			else if (type == TYPE_DATE)
			{
				single = (SingleTextHolder) convertView.getTag();
			}
		}

		if (type == TYPE_ITEM)
		{
			viewHolder.bind((com.brimelia.route.entity.DayView) obj, viewType, position);
		}
		else if (type == TYPE_NOTE)
		{
			noteHolder.bindText("" + obj);
		}
		else if (type == TYPE_TITLE)
		{
			titleHolder.bindText("" + obj);
		}
		else if (type == TYPE_MAP)
		{
			// While scrolling, a reused map row keeps its previous route until the idle redraw
			// binds this day.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				dayMapHodler.bindMap((com.brimelia.route.entity.Day) obj);
		}
		else if (type == TYPE_DATE)
		{
			single.textView.setText(prefix + obj);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount()
	{
		// Covers types 0 to 4; every value getItemViewType returns must lie in this range.
		return 5;
	}
}
