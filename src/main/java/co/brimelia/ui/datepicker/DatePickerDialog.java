/*
 * Shows a three-wheel year, month and day picker bounded by a minimum and maximum date, and
 * reports the chosen date to an OnDateSetListener. The wheel lists are built from a working
 * Calendar, current, so the month list depends on the chosen year and the day list on the chosen
 * year and month. When a wheel stops, WheelFlingListener posts a delayed message that
 * DialogHandler passes to onWheelMessage. That method updates current and rebuilds the lists below
 * the changed wheel, keeping each selection as close as it can to the old value.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lee.wheel.widget.WheelView;
import com.brimelia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog {

	/**
	 * Set by attach; the confirm listener dismisses it, so attach must run before confirm is
	 * pressed.
	 */
	AlertDialog dialog;

	private Context context;

	/**
	 * The bounds are copied into new Calendars, so later changes to the caller's objects don't
	 * move the range.
	 */
	private Calendar minDate;

	private Calendar maxDate;

	/**
	 * Calendar MONTH is zero-based here while month items hold 1-based values, hence the -1 and +1
	 * around it.
	 */
	private Calendar current;

	/**
	 * Compact mode picks the compact layout, full month names and empty unit suffixes.
	 */
	private boolean compact =false;

	private String yearUnit = "年";

	private String monthUnit = "月";

	private String dayUnit = "日";

	private TextView titleView;

	private View rootView;

	/**
	 * May be null, in which case confirm only dismisses the dialog.
	 */
	OnDateSetListener callback;

	/**
	 * Package-visible so the confirm listener and the adapters' highlighting can read items and
	 * selected positions.
	 */
	WheelTextAdapter yearAdapter;
	WheelTextAdapter monthAdapter;
	WheelTextAdapter dayAdapter;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	DialogHandler handler;

	/**
	 * When false, the day wheel is neither read nor rebuilt and confirm reports day 1.
	 */
	boolean showDay = true;

	/**
	 * Units are cleared and bounds copied before initViews because it builds the item texts and
	 * lists from them.
	 */
	public DatePickerDialog(Context ctx, Calendar minDate, Calendar maxDate,
							Calendar date, boolean compact) {
		this.context = ctx;
		this.compact = compact;
		clearUnits(compact);
		handler = new DialogHandler(this);
		this.minDate = Calendar.getInstance();
		this.maxDate = Calendar.getInstance();
		current = Calendar.getInstance();
		this.minDate.setTime(minDate.getTime());
		this.maxDate.setTime(maxDate.getTime());
		initialDate = date;
		initViews();
	}

	/**
	 * Assigned in the constructor before initViews reads it; null starts the picker at minDate.
	 */
	private Calendar initialDate;

	/**
	 * Picks the position whose value is nearest item's value, the first on a tie, or -1 only for
	 * an empty list; an old day 31 against a new list 1..30 gives index 29, value 30.
	 */
	private int indexOfClosest(DateItem item, WheelTextAdapter adapter) {
		int min = Integer.MAX_VALUE;
		int index = -1;
		for (int i = 0; i < adapter.items.length; i++) {
			DateItem tmp = adapter.items[i];
			int d = Math.abs(item.value - tmp.value);
			if (d < min) {
				min = d;
				index = i;
			}
		}
		return index;
	}

	/**
	 * what2 is the settled wheel's view id. A year change rebuilds months and then days, a month
	 * change rebuilds days, a day change only stores it; notifyDataSetChanged redraws the column
	 * so the highlight follows the selection.
	 */
	void onWheelMessage(int what2) {
		switch (what2) {

		case R.id.year:
			current.set(Calendar.YEAR,
					yearAdapter.items[yearWheel.getSelectedItemPosition()].value);
			yearAdapter.notifyDataSetChanged();
			refreshMonths();
			break;
		case R.id.month:
			current.set(Calendar.MONTH,
					monthAdapter.items[monthWheel.getSelectedItemPosition()].value - 1);
			monthAdapter.notifyDataSetChanged();
			refreshDays();
			break;
		case R.id.day:
			if (showDay) {
				current.set(Calendar.DAY_OF_MONTH,
						dayAdapter.items[dayWheel.getSelectedItemPosition()].value);
			}
			dayAdapter.notifyDataSetChanged();
			break;
		}

	}

	private void clearUnits(boolean clear) {
		if (clear) {
			yearUnit = "";
			monthUnit = "";
			dayUnit = "";
		}
	}

	/**
	 * Parses the number with pattern MM and formats it with MMMM, giving the default locale's full
	 * month name; if parsing fails the plain number is returned.
	 */
	private String monthName(int month) {
		String ret = String.valueOf(month);
		try {
			Date date = new SimpleDateFormat("MM").parse(String.valueOf(ret));
			ret = new SimpleDateFormat("MMMM").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * With an initial date, indices come from the bounds: minDate in March 2020 and an initial May
	 * 15 2020 give a month list starting at value 3, so index 4 - 3 + 1 = 2 (value 5), and a day
	 * list starting at 1 gives index 14 (value 15).
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(
				compact ? R.layout.dialog_date_picker_compact
						: R.layout.dialog_date_picker, null);
		yearWheel = (WheelView) rootView.findViewById(R.id.year);
		monthWheel = (WheelView) rootView.findViewById(R.id.month);
		dayWheel = (WheelView) rootView.findViewById(R.id.day);
		titleView = (TextView) rootView.findViewById(R.id.tips);
		rootView.findViewById(R.id.btn_confirm).setOnClickListener(
				new ConfirmClickListener(this));

		yearAdapter = new WheelTextAdapter(this, context, 0);
		monthAdapter = new WheelTextAdapter(this, context, 1);
		dayAdapter = new WheelTextAdapter(this, context, 2);
		monthWheel.setAdapter(monthAdapter);
		yearWheel.setAdapter(yearAdapter);
		dayWheel.setAdapter(dayAdapter);

		WheelFlingListener wheelFlingListener = new WheelFlingListener(this);
		monthWheel.setOnEndFlingListener(wheelFlingListener);
		yearWheel.setOnEndFlingListener(wheelFlingListener);
		dayWheel.setOnEndFlingListener(wheelFlingListener);

		current = Calendar.getInstance();
		if (initialDate != null) {
			current.setTimeInMillis(initialDate.getTimeInMillis());
			int _year = initialDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR);
			int _month = initialDate.get(Calendar.MONTH) - buildMonths()[0].value + 1;
			int _day = initialDate.get(Calendar.DAY_OF_MONTH) - buildDays()[0].value;
			yearWheel.setSelection(_year);
			monthWheel.setSelection(_month);
			if (showDay) {
				dayWheel.setSelection(_day);
			}
		} else {
			current.setTimeInMillis(minDate.getTimeInMillis());
		}
		yearAdapter.setItems(buildYears());
		monthAdapter.setItems(buildMonths());
		dayAdapter.setItems(buildDays());
	}

	/**
	 * The old month item is read before setItems replaces the array, then the closest month is
	 * reselected, written to current, and days are rebuilt since they depend on the month.
	 */
	private void refreshMonths() {
		DateItem curMonth = monthAdapter.items[monthWheel
				.getSelectedItemPosition()];
		monthAdapter.setItems(buildMonths());
		monthWheel.setAdapter(monthAdapter);
		int index = indexOfClosest(curMonth, monthAdapter);
		if (index != -1) {
			monthWheel.setSelection(index);
		}
		current.set(Calendar.MONTH,
				monthAdapter.items[monthWheel.getSelectedItemPosition()].value - 1);
		refreshDays();
	}

	private void refreshDays() {
		if (showDay) {
			DateItem curDay = dayAdapter.items[dayWheel
					.getSelectedItemPosition()];
			// Day 1 first keeps a day past the new month's end from rolling current forward;
			// January 31 changed to February would otherwise read as early March.
			current.set(Calendar.DAY_OF_MONTH, 1);
			dayAdapter.setItems(buildDays());
			dayWheel.setAdapter(dayAdapter);
			int index = indexOfClosest(curDay, dayAdapter);
			if (index != -1) {
				dayWheel.setSelection(index);
			}
			current.set(Calendar.DAY_OF_MONTH,
					dayAdapter.items[dayWheel.getSelectedItemPosition()].value);
		}
	}

	/**
	 * Inclusive range: years 2020 to 2022 give three items.
	 */
	private DateItem[] buildYears() {
		int count = maxDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR) + 1;
		DateItem[] ret = new DateItem[count];
		for (int i = 0; i < count; i++) {
			ret[i] = new DateItem();
			ret[i].value = minDate.get(Calendar.YEAR) + i;
			ret[i].text = ret[i].value + yearUnit;
		}
		return ret;
	}

	/**
	 * The range depends on whether current's year is the first, last, both or neither year of the
	 * bounds; minDate in March with a later max year lists 11 - 2 + 1 = 10 months, values 3 to 12,
	 * in the first year.
	 */
	private DateItem[] buildMonths() {
		DateItem[] ret;
		if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
				&& current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
			// months from minDate's to maxDate's
			int count = maxDate.get(Calendar.MONTH)
					- minDate.get(Calendar.MONTH) + 1;
			ret = new DateItem[count];
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = minDate.get(Calendar.MONTH) + i + 1;
				ret[i].text = compact ? monthName(ret[i].value) : ret[i].value
						+ monthUnit;
			}
		} else if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
			// months from minDate's to December
			int count = 11 - minDate.get(Calendar.MONTH) + 1;
			ret = new DateItem[count];
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = minDate.get(Calendar.MONTH) + i + 1;
				ret[i].text = compact ? monthName(ret[i].value) : ret[i].value
						+ monthUnit;
			}
		} else if (current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
			int count = maxDate.get(Calendar.MONTH) + 1;
			ret = new DateItem[count];
			// January to maxDate's month
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = i + 1;
				ret[i].text = compact ? monthName(ret[i].value) : ret[i].value
						+ monthUnit;
			}
		} else {
			int count = 12;
			ret = new DateItem[count];
			// January to December
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = i + 1;
				ret[i].text = compact ? monthName(ret[i].value) : ret[i].value
						+ monthUnit;
			}
		}
		return ret;
	}

	/**
	 * Trims at minDate's day in the first month and maxDate's day in the last; minDate on the 20th
	 * of a 31-day month lists 31 - 20 + 1 = 12 days, 20 to 31.
	 */
	private DateItem[] buildDays() {
		DateItem[] ret;

		if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
				&& current.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)
				&& current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)
				&& current.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
			int count = maxDate.get(Calendar.DAY_OF_MONTH)
					- minDate.get(Calendar.DAY_OF_MONTH) + 1;
			ret = new DateItem[count];
			// days from minDate's to maxDate's
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = minDate.get(Calendar.DAY_OF_MONTH) + i;
				ret[i].text = ret[i].value + dayUnit;
			}
		} else if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
				&& current.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
			int count = minDate.getActualMaximum(Calendar.DAY_OF_MONTH)
					- minDate.get(Calendar.DAY_OF_MONTH) + 1;
			ret = new DateItem[count];
			// days from minDate's to the end of its month
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = minDate.get(Calendar.DAY_OF_MONTH) + i;
				ret[i].text = ret[i].value + dayUnit;
			}
		} else if (current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)
				&& current.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
			int count = maxDate.get(Calendar.DAY_OF_MONTH);
			ret = new DateItem[count];
			// first day of the month to maxDate's
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i] = new DateItem();
				ret[i].value = i + 1;
				ret[i].text = ret[i].value + dayUnit;
			}
		} else {
			int count = current.getActualMaximum(Calendar.DAY_OF_MONTH);
			ret = new DateItem[count];
			// every day of the current month
			for (int i = 0; i < count; i++) {
				ret[i] = new DateItem();
				ret[i].value = i + 1;
				ret[i].text = ret[i].value + dayUnit;
			}
		}
		return ret;
	}

	public View getContentView() {
		return rootView;
	}

	/**
	 * Supplies the result listener and the dialog that confirm dismisses.
	 */
	public void attach(OnDateSetListener d, AlertDialog alertDialog) {
		callback = d;
		dialog = alertDialog;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

}
