/*
 * A dialog with year, month and day wheels that limits choices to a start and end date and reports
 * the picked date to a DatePickerListener. show() rebuilds all three lists from currDate and
 * positions the wheels. When a fling ends, a message keyed by the wheel's view id is posted after
 * a delay, and updateView moves currDate. A year change rebuilds the months and then the days; a
 * month change rebuilds only the days. The OK button applies any pending updates, dismisses the
 * dialog and passes year, zero-based month and day to the listener.
 */
package com.brimelia.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.brimelia.R;
import com.brimelia.user.util.PxToDputil;

import java.util.Calendar;

public class DatePickerDialog extends BrimeliaCustomerDialog {

	private WheelView month;
	private WheelView year;
	private WheelView day;
	private WheelAdapter yearDataAdapter;
	private WheelAdapter monthDataAdapter;
	private WheelAdapter dayDataAdapter;
	private DatePickerListener datepicker;
	private Calendar startDate;
	private Calendar endDate;
	private Calendar currDate;// 当前滚轴日期
	private Calendar selected;// 选中日期
	private EndHandler handler;

	public DatePickerDialog(Activity context,
			DatePickerListener datePickerListener, Calendar startDate, Calendar endDate, Calendar selected) {
		super(context, datePickerListener, startDate, endDate, selected);
		// positiveListener is a field initializer, which Java runs after super returns and before
		// this line, so the button always receives a non-null listener.
		setPositiveButton("确定", positiveListener);
	}

	public DatePickerDialog(Activity context,
			DatePickerListener datePickerListener, Calendar startDate,
			Calendar endDate) {
		// With a null selected date, show() starts every wheel at the first entry, which is
		// startDate.
		this(context, datePickerListener, startDate, endDate, null);
	}

	@Override
	protected void initParams(Object... params) {
		datepicker = (DatePickerListener) params[0];
		// Start and end are copied into new Calendar instances, so the caller changing its own
		// objects later does not move the range; selected keeps the caller's reference.
		startDate = Calendar.getInstance();
		endDate = Calendar.getInstance();
		currDate = Calendar.getInstance();
		startDate.setTime(((Calendar) params[1]).getTime());
		endDate.setTime(((Calendar) params[2]).getTime());
		selected = (Calendar) params[3];
	}

	@Override
	public View onCreateView(ViewGroup parent) {
		
		View view = this.getContext().getLayoutInflater()
				.inflate(R.layout.brimelia_datapicker_dialog, parent, false);
		
		month = (WheelView) view.findViewById(R.id.month);
		year = (WheelView) view.findViewById(R.id.year);
		day = (WheelView) view.findViewById(R.id.day);

		Context context = getContext();
		handler = new EndHandler();
		yearDataAdapter = new WheelAdapter(context, WheelAdapter.YEAR);
		monthDataAdapter = new WheelAdapter(context, WheelAdapter.MONTH);
		dayDataAdapter = new WheelAdapter(context, WheelAdapter.DAY);

		year.setAdapter(yearDataAdapter);
		month.setAdapter(monthDataAdapter);
		day.setAdapter(dayDataAdapter);
		
		// A single listener serves all three wheels; it tells them apart by view id, which also
		// serves as the message code.
		OnEndFling mListener = new OnEndFling();
		month.setOnEndFlingListener(mListener);
		year.setOnEndFlingListener(mListener);
		day.setOnEndFlingListener(mListener);
		
		return view;
	}
	
	public void setSelectedDate( Calendar cal ){
		this.selected = cal;
	}
	
	@Override
	public void show(){
		currDate = Calendar.getInstance();
		int _year = 0;
		int _month = 0;
		int _day = 0;

		if( selected != null ){
			currDate.setTimeInMillis(selected.getTimeInMillis());
			// Years run from the start year upward, so the index is the offset, e.g. start 2020
			// and selected 2022 give index 2.
			_year = selected.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
			Pair[] months = getMonths();
			// Calendar months are zero-based while Pair values are 1-based, hence the +1; e.g. a
			// list starting at March (val 3) and selected May (MONTH 4) gives 4 - 3 + 1 = 2.
			_month = selected.get(Calendar.MONTH) - months[0].val + 1;
			Pair[] days = getDays();
			// The day list starts at the start day when the selected month is the start month,
			// otherwise at 1, so subtracting its first value gives the index.
			_day = selected.get(Calendar.DAY_OF_MONTH) - days[0].val;

		}else{
			// currDate must be set before the getYears/getMonths/getDays calls below, because they
			// read it to choose their ranges.
			currDate.setTimeInMillis(startDate.getTimeInMillis());
		}
		
		yearDataAdapter.setDatas(getYears());
		monthDataAdapter.setDatas(getMonths());
		dayDataAdapter.setDatas(getDays());

		// These selections are set after setDatas above, and the indices assume the lists
		// that show() builds from currDate; without a selected date every wheel starts at 0.
		year.setSelection(_year);
		month.setSelection(_month);
		day.setSelection(_day);
		
		super.show();
	}
	
	/**
	 * 更新界面
	 * 
	 * @param what 滚轴的 id
	 */
	private void updateView(int what) {
		// what is the id of the wheel whose fling ended, as posted by OnEndFling.
		switch (what) {
		case R.id.year:
			// 年
			currDate.set(Calendar.YEAR, yearDataAdapter.datas[year
					.getSelectedItemPosition()].val);
			// A year change can narrow or widen the month range, which in turn can change the day
			// range, so the update cascades.
			updateByYearChanged();
			break;
		case R.id.month:
			// 月
			currDate.set(Calendar.MONTH, monthDataAdapter.datas[month
					.getSelectedItemPosition()].val - 1);
			// Wheel values are 1-based and Calendar.MONTH is zero-based, hence the -1 above.
			updateViewByMonthChanged();
			break;
		case R.id.day:
			// 日
			currDate.set(Calendar.DAY_OF_MONTH, dayDataAdapter.datas[day
					.getSelectedItemPosition()].val);
			break;
		}
	}

	private void updateByYearChanged() {
		// The old month's value is kept so getIndex can reselect the nearest month in the new
		// list, e.g. old 9 in a list of 1..6 selects 6 at index 5.
		Pair oldMonth = monthDataAdapter.datas[month.getSelectedItemPosition()];
		monthDataAdapter.setDatas(getMonths());
		month.setAdapter(monthDataAdapter);
		int oldMonthIndex = getIndex(oldMonth, monthDataAdapter);
		if (oldMonthIndex != -1) {
			month.setSelection(oldMonthIndex);
		}
		// currDate takes the month from wherever the wheel now rests, which may differ from the
		// old month when it fell outside the new range.
		currDate.set(Calendar.MONTH,
				monthDataAdapter.datas[month.getSelectedItemPosition()].val - 1);
		updateViewByMonthChanged();
	}

	/**
	 * 根据改变后的月份重新更新天
	 */
	private void updateViewByMonthChanged() {

		Pair oldDay = dayDataAdapter.datas[day.getSelectedItemPosition()];
		// The day is forced to 1 before getDays reads the month, so a day past the new month's end
		// (31 when moving to February) cannot roll currDate into the following month.
		currDate.set(Calendar.DAY_OF_MONTH, 1);
		dayDataAdapter.setDatas(getDays());
		day.setAdapter(dayDataAdapter);
		// Nearest-value reselection keeps the old day if it still exists, else the closest one,
		// e.g. old 31 against 1..28 selects 28.
		int index = getIndex(oldDay, dayDataAdapter);
		if (index != -1) {
			day.setSelection(index);
		}

		currDate.set(Calendar.DAY_OF_MONTH,
				dayDataAdapter.datas[day.getSelectedItemPosition()].val);
	}

	/**
	 * Returns the position of the value closest to old.val; the strict < keeps the first of
	 * equally close entries, and -1 comes back only for an empty list.
	 */
	private int getIndex(Pair old, WheelAdapter adapter) {
		int index = -1;
		int count = Integer.MAX_VALUE;
		for (int i = 0, datasLen = adapter.datas.length; i < datasLen; i++) {
			Pair p = adapter.datas[i];
			int c = Math.abs(old.val - p.val);
			if (c < count) {
				count = c;
				index = i;
			}
		}
		return index;

	}

	/**
	 * 获取年集合
	 * 
	 * @return
	 */
	private Pair[] getYears() {
		// The range is inclusive, so 2020 to 2022 gives 3 entries.
		int len = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR) + 1;
		Pair[] rets = new Pair[len];
		for (int i = 0; i < len; i++) {
			rets[i] = new Pair();
			rets[i].val = startDate.get(Calendar.YEAR) + i;
			rets[i].show = (rets[i].val) + "年";
		}
		return rets;
	}

	/**
	 * 获取月的集合
	 * 
	 * @return
	 */
	private Pair[] getMonths() {
		Pair[] rets = null;
		// Four cases depending on whether currDate's year equals the start year, the end year,
		// both or neither; values are 1-based months.
		if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
				&& currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
			// 当前选中的日期年份和开始时间的年份相同，与结束时间年份也相同
			int len = endDate.get(Calendar.MONTH)
					- startDate.get(Calendar.MONTH) + 1;
			// E.g. start in March (MONTH 2) and end in August (MONTH 7) give 7 - 2 + 1 = 6
			// entries, values 3 to 8.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = startDate.get(Calendar.MONTH) + i + 1;
				rets[i].show = (rets[i].val) + "月";
			}
		} else if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) {
			// 当前选中日期的年份和开始时间年份相同，与结束时间年份不同，不用考虑当前选中日期的年份是否与结束时间年份相同
			int len = 11 - startDate.get(Calendar.MONTH) + 1;
			// E.g. a start in October (MONTH 9) gives 11 - 9 + 1 = 3 entries, values 10, 11, 12.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = startDate.get(Calendar.MONTH) + i + 1;
				rets[i].show = (rets[i].val) + "月";
			}
		} else if (currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
			// 当前选中日期的年份和结束时间的年份相同，与开始时间年份不同，不用考虑当前选中日期的年份是否与开始时间年份相同
			int len = endDate.get(Calendar.MONTH) + 1;
			// E.g. an end in May (MONTH 4) gives 5 entries, values 1 to 5.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = i + 1;
				rets[i].show = (rets[i].val) + "月";
			}
		} else {
			// 当前选中日期的年份和开始与开始时间、结束时间都不同
			int len = 12;
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = i + 1;
				rets[i].show = (rets[i].val) + "月";
			}
		}
		return rets;
	}

	/**
	 * 获取日的集合
	 * 
	 * @return
	 */
	private Pair[] getDays() {
		Pair[] rets = null;
		// Same four-case scheme as getMonths, keyed on year and month together.
		if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
				&& currDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)
				&& currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
				&& currDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
			// 当前选中的日期年份和开始时间的年份相同，月份与开始时间月份相同；年份和结束时间年份相同，月份与结束时间月份相同
			int len = endDate.get(Calendar.DAY_OF_MONTH)
					- startDate.get(Calendar.DAY_OF_MONTH) + 1;
			// E.g. start on the 5th and end on the 20th of the same month give 16 entries, 5 to
			// 20.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = startDate.get(Calendar.DAY_OF_MONTH) + i;
				rets[i].show = (rets[i].val) + "日";
			}
		} else if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
				&& currDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)) {
			// 当前选中日期的年月和开始时间年月相同，与结束时间不同，不用考虑当前选中日期的年份是否与结束时间年份相同
			int len = startDate.getActualMaximum(Calendar.DAY_OF_MONTH)
					- startDate.get(Calendar.DAY_OF_MONTH) + 1;
			// The length runs to the last day of the start month, e.g. start on 20 February in a
			// 28-day February gives 9 entries, 20 to 28.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = startDate.get(Calendar.DAY_OF_MONTH) + i;
				rets[i].show = (rets[i].val) + "日";
			}
		} else if (currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
				&& currDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
			// 当前选中日期的年月和结束时间年月相同，与开始时间不同，不用考虑当前选中日期的年份是否与开始时间年份相同
			int len = endDate.get(Calendar.DAY_OF_MONTH);
			// E.g. an end on the 10th gives entries 1 to 10.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i] = new Pair();
				rets[i].val = i + 1;
				rets[i].show = (rets[i].val) + "日";
			}
		} else {
			// 当前选中日期的年份和开始与开始时间、结束时间都不同
			int len = currDate.getActualMaximum(Calendar.DAY_OF_MONTH);
			// The length comes from currDate's own month, so February of a leap year yields 29
			// entries.
			rets = new Pair[len];
			for (int i = 0; i < len; i++) {
				rets[i] = new Pair();
				rets[i].val = i + 1;
				rets[i].show = (rets[i].val) + "日";
			}
		}
		return rets;
	}

	/**
	 * show is the wheel label and val the number it stands for: a year, a 1-based month or a day
	 * of the month.
	 */
	private static class Pair {
		String show = "";
		int val = 0;
	}

	/**
	 * month arrives zero-based, as Calendar.MONTH uses it, since the OK handler subtracts 1 from
	 * the wheel value.
	 */
	public static interface DatePickerListener {
		public void datePicker(int year, int month, int day);
	}

	private class WheelAdapter extends BaseAdapter {
		Pair[] datas;

		public static final int YEAR = 0;
		public static final int MONTH = 1;
		public static final int DAY = 2;
		/**
		 * Indexed by type: the year wheel aligns right, month centres and day aligns left.
		 */
		public int[] GRAVITY = { Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER,
				Gravity.CENTER_VERTICAL | Gravity.LEFT };

		private Context context;
		int mWidth = -1;
		int mHeight = 50;
		private int type;

		public WheelAdapter(Context context, int type) {
			this.context = context;
			this.type = type;
			// The row height becomes 42 dp converted to pixels, replacing the initial 50.
			mHeight = PxToDputil.dip2px(context, 42);
		}

		public void setDatas(Pair[] data) {
			datas = data;
			notifyDataSetChanged();
		}
		public Pair[] getDatas() {
			return datas;
		}
		
		@Override
		public int getCount() {
			// Before setDatas is first called the adapter reports no items.
			return datas == null ? 0 : datas.length;
		}

		@Override
		public Pair getItem(int position) {
			return datas[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Styling runs only when a new TextView is created; recycled views keep it and only
			// get new text.
			if (convertView == null) {
				convertView = new TextView(context);
				convertView.setLayoutParams(new TosGallery.LayoutParams(mWidth, mHeight));
				textView = (TextView) convertView;

				textView.setGravity(GRAVITY[type]);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setTextColor(Color.BLACK);
				int padding = PxToDputil.dip2px(context, 10);
				textView.setPadding(padding, 0, padding, 0);
			} else {
				textView = (TextView) convertView;
			}

			Pair info = getItem(position);

			textView.setText(info.show);

			return convertView;
		}
	}

	@SuppressLint("HandlerLeak")
	private class EndHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			updateView(msg.what);
		}
	}
	private class OnEndFling implements TosGallery.OnEndFlingListener{

		@Override
		public void onEndFling(TosGallery v) {
			// Removing the pending message before reposting means repeated flings on one wheel
			// give a single update 300 ms after the last one.
			handler.removeMessages(v.getId());
			handler.sendEmptyMessageDelayed(v.getId(), 300);
		}

	}

	private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The values are read from the wheels' current positions, not from currDate, so a
			// change still waiting in the 300 ms delay is included.
			// Pending wheel updates are applied first, year before month before day, so the
			// month and day lists match the wheels.
			int[] ids = { R.id.year, R.id.month, R.id.day };
			for (int id : ids) {
				if (handler.hasMessages(id)) {
					handler.removeMessages(id);
					updateView(id);
				}
			}
			// The dialog is dismissed before the listener is called, so the callback runs with the
			// dialog already closed.
			DatePickerDialog.this.dismiss();
			if (datepicker != null) {
				int _year = yearDataAdapter.getDatas()[year
						.getSelectedItemPosition()].val;
				// The 1-based wheel month is converted to Calendar's zero-based month before being
				// reported.
				int _mon = monthDataAdapter.getDatas()[month
						.getSelectedItemPosition()].val - 1;
				int _day = dayDataAdapter.getDatas()[day
						.getSelectedItemPosition()].val;
				datepicker.datePicker(_year, _mon, _day);
			}
		}
	};

}
