/*
 * Shows a bottom dialog with three wheels (year, month and day) that only offer dates between a
 * start and an end Calendar, and reports the picked date as a "year-month-day" string. The
 * constructor copies the range, sets the current date to the start, and fills each wheel's
 * DataAdapter from getYears, getMonths and getDays. On every wheel change, updateView rewrites
 * currDate and rebuilds the lists below the changed wheel, cascading from year to month to day;
 * updateCurrentView then restyles the centred item. The finish button reads currDate, not the
 * wheels, so currDate must stay in step with them.
 */
package com.brimelia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DateSelectDialog implements BrimeliaDialog {

    /**
     * Receives the formatted date when the finish button is pressed.
     */
    private DatePickerListener datepicker = null;
    private WheelView month = null;
    private WheelView year = null;
    private WheelView day = null;
    /**
     * Each adapter holds the Pair array its wheel shows; updateView reads the selected val from
     * here by wheel index.
     */
    private DataAdapter yearDataAdapter = null;
    private DataAdapter monthDataAdapter = null;
    private DataAdapter dayDataAdapter = null;
    // 选择的范围
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    // 当前选中的时间
    private Calendar currDate = Calendar.getInstance();

    private Dialog dialog = null;

    public DateSelectDialog(Context ctx, DatePickerListener datepicker, Calendar startDate, Calendar endDate) {
        this.datepicker = datepicker;

        dialog = new Dialog(ctx, R.style.TravelSearchDialog);
        View v = LayoutInflater.from(ctx).inflate(R.layout.dialog_date_select, null);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the time values are taken, so the caller's Calendar objects are not kept by the
        // dialog.
        this.startDate.setTime(startDate.getTime());
        this.endDate.setTime(endDate.getTime());

        // The picker opens on the start date, so the first month and day lists are built for the
        // start year and month.
        currDate.setTime(startDate.getTime());

        month = (WheelView) v.findViewById(R.id.month);
        year = (WheelView) v.findViewById(R.id.year);
        day = (WheelView) v.findViewById(R.id.day);
        // One listener serves all three wheels and tells them apart by view id.
        OnWheelChangedListener listener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateView(wheel.getId());
                updateCurrentView(wheel.getId());
            }
        };

        monthDataAdapter = new DataAdapter(ctx, R.layout.date_selector_dialog_dataitem_mid);
        monthDataAdapter.setDatas(getMonths());
        month.setViewAdapter(monthDataAdapter);
        month.addChangingListener(listener);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based vals in the month list.
        month.setCurrentItem(monthDataAdapter.getIndexByVal(currDate.get(Calendar.MONTH) + 1));

        yearDataAdapter = new DataAdapter(ctx, R.layout.date_selector_dialog_dataitem_left);
        yearDataAdapter.setDatas(getYears());
        year.setViewAdapter(yearDataAdapter);
        year.addChangingListener(listener);
        year.setCurrentItem(yearDataAdapter.getIndexByVal(currDate.get(Calendar.YEAR)));

        dayDataAdapter = new DataAdapter(ctx, R.layout.date_selector_dialog_dataitem_right);
        dayDataAdapter.setDatas(getDays());
        day.setViewAdapter(dayDataAdapter);
        // If the value is not in the list, getIndexByVal falls back to index 0, the first entry.
        day.setCurrentItem(dayDataAdapter.getIndexByVal(currDate.get(Calendar.DAY_OF_MONTH)));
        day.addChangingListener(listener);

        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the result without zero padding: 5 March 2024 gives "2024-3-5".
                String ret = currDate.get(Calendar.YEAR) + "-" + (currDate.get(Calendar.MONTH) + 1) + "-"
                        + currDate.get(Calendar.DAY_OF_MONTH);
                DateSelectDialog.this.datepicker.datePicker(ret);
                dialog.dismiss();
            }
        });
    }

    private Pair[] getYears() {

        // One entry per calendar year in the range, inclusive: a 2023 start and a 2025 end give
        // len 3 and the labels 2023年, 2024年 and 2025年.
        int len = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR) + 1;
        Pair[] rets = new Pair[len];

        for (int i = 0; i < len; i++) {
            rets[i] = new Pair();
            rets[i].val = startDate.get(Calendar.YEAR) + i;
            rets[i].show = rets[i].val + "年";
        }

        return rets;
    }

    /**
     * Lists the months allowed in currDate's year as 1-based vals. In the start year the list
     * begins at the start month, in the end year it stops at the end month, and in any other year
     * it holds all twelve. With a range from 15 March 2023 to 10 June 2025, 2023 gives 3 to 12
     * (len 11 - 2 + 1 = 10), 2025 gives 1 to 6, and 2024 gives 1 to 12.
     */
    private Pair[] getMonths() {

        Pair[] rets = null;

        // When the whole range lies inside one year, only the months from start to end are
        // offered.
        if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                && currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
            int len = endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH) + 1;
            rets = new Pair[len];
            for (int i = 0; i < len; i++) {
                rets[i] = new Pair();
                rets[i].val = startDate.get(Calendar.MONTH) + i + 1;
                rets[i].show = rets[i].val + "月";
            }
        } else {

            if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) {
                int len = 11 - startDate.get(Calendar.MONTH) + 1;
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i].val = startDate.get(Calendar.MONTH) + i + 1;
                    rets[i].show = rets[i].val + "月";
                }
            } else if (currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
                int len = endDate.get(Calendar.MONTH) + 1;
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i].val = i + 1;
                    rets[i].show = rets[i].val + "月";
                }
            } else {
                int len = 12;
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i].val = i + 1;
                    rets[i].show = rets[i].val + "月";
                }
            }
        }

        return rets;
    }

    /**
     * Lists the allowed days of currDate's month, matching year and month against both ends of the
     * range the same way getMonths matches years. For a start of 10 February 2024, that month
     * gives 10 to 29: getActualMaximum returns 29 in a leap year, so len is 29 - 10 + 1 = 20.
     */
    private Pair[] getDays() {
        Pair[] rets = null;

        if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                && currDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)
                && currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                && currDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
            int len = endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH) + 1;
            rets = new Pair[len];
            for (int i = 0; i < len; i++) {
                rets[i] = new Pair();
                rets[i].val = startDate.get(Calendar.DAY_OF_MONTH) + i;
                rets[i].show = rets[i].val + "日";
            }
        } else {

            if (currDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                    && currDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)) {
                int len = startDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                        - startDate.get(Calendar.DAY_OF_MONTH) + 1;
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i].val = startDate.get(Calendar.DAY_OF_MONTH) + i;
                    rets[i].show = rets[i].val + "日";
                }
            } else if (currDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && currDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
                // In the end month the list runs from 1 to the end day.
                int len = endDate.get(Calendar.DAY_OF_MONTH);
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i] = new Pair();
                    rets[i].val = i + 1;
                    rets[i].show = rets[i].val + "日";
                }
            } else {
                // A month strictly inside the range gets all its days; updateView has set currDate
                // to day 1 of that month, so the maximum is taken for the right month.
                int len = currDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                rets = new Pair[len];
                for (int i = 0; i < len; i++) {
                    rets[i] = new Pair();
                    rets[i].val = i + 1;
                    rets[i].show = rets[i].val + "日";
                }
            }
        }

        return rets;
    }

    /**
     * Restyles the rendered rows of one wheel so the selected row is bold at size 22 and the rest
     * are plain at size 19. Rows are matched by the index that DataAdapter.getItem stores as each
     * view's tag.
     */
    private void updateCurrentView(int id) {

        int current = 0;
        LinearLayout itemLayout = null;

        switch (id) {
            case R.id.year:
                current = year.getCurrentItem();
                itemLayout = year.getItemsLayout();
                break;
            case R.id.month:
                current = month.getCurrentItem();
                itemLayout = month.getItemsLayout();
                break;
            case R.id.day:
                current = day.getCurrentItem();
                itemLayout = day.getItemsLayout();
                break;
            default:
                break;
        }

        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            View cv = itemLayout.getChildAt(i);
            TextView tv = (TextView) cv.findViewById(R.id.dataitem);
            tv.getPaint().setFakeBoldText(current == (Integer) cv.getTag());

            if (current == (Integer) cv.getTag()) {
                tv.setTextSize(22);
            } else {
                tv.setTextSize(19);
            }
        }
    }

    /**
     * Copies the moved wheel's value into currDate and refreshes the dependent wheels. The cases
     * have no break: a year change also runs the month and day steps, and a month change also runs
     * the day step. This way currDate ends with all three fields taken from the wheels.
     */
    private void updateView(int id) {

        switch (id) {
            case R.id.year:
                // Day and month are reset before the year is set, so the Calendar never resolves a
                // leftover day such as 31 into the following month.
                currDate.set(Calendar.DAY_OF_MONTH, 1);
                currDate.set(Calendar.MONTH, 0);
                currDate.set(Calendar.YEAR, yearDataAdapter.datas[year.getCurrentItem()].val);
                monthDataAdapter.setDatas(getMonths());

                // The wheel keeps its index, not its value, so an index past the end of a shorter
                // list is clamped to the last item: index 11 becomes 5 when the new year's list
                // stops at June.
                if (month.getCurrentItem() >= monthDataAdapter.getItemsCount() && monthDataAdapter.getItemsCount() != 0) {
                    month.setCurrentItem(monthDataAdapter.getItemsCount() - 1);
                }

                month.setViewAdapter(monthDataAdapter);

            case R.id.month:
                // Day 1 is set before the month, so 31 March does not roll over into May when the
                // month becomes April.
                currDate.set(Calendar.DAY_OF_MONTH, 1);
                currDate.set(Calendar.MONTH, monthDataAdapter.datas[month.getCurrentItem()].val - 1);
                dayDataAdapter.setDatas(getDays());

                // Same clamping for days: index 30 becomes 28 when the new month lists 29 days.
                if (day.getCurrentItem() >= dayDataAdapter.getItemsCount() && dayDataAdapter.getItemsCount() != 0) {
                    day.setCurrentItem(dayDataAdapter.getItemsCount() - 1);
                }

                day.setViewAdapter(dayDataAdapter);

            case R.id.day:
                // Every case ends here, so currDate's day is the value under the day wheel after
                // any clamping.
                currDate.set(Calendar.DAY_OF_MONTH, dayDataAdapter.datas[day.getCurrentItem()].val);
                break;

            default:
                break;
        }
    }

    /**
     * Only changes currDate, with a 1-based month; the wheels are not moved, and the next wheel
     * change overwrites currDate from their positions.
     */
    public void setCurrDate(int year, int month, int day) {
        currDate.set(Calendar.YEAR, year);
        currDate.set(Calendar.MONTH, month - 1);
        currDate.set(Calendar.DAY_OF_MONTH, day);
    }

    @Override
    public void show() {
        // Stretches the window to the full screen width, with its height wrapping the content,
        // before showing it.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;// 获取屏幕分辩率宽度
        wl.x = 0;
        // The vertical offset is set to the screen width in pixels.
        wl.y = (width);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        dialog.show();
    }

    @Override
    public void setCancelable(boolean flag) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void cancel() {
    }

    public interface DatePickerListener {
        void datePicker(String value);
    }

    /**
     * A wheel entry: val is the number compared with Calendar fields, and show is the label with
     * its 年, 月 or 日 suffix.
     */
    private static class Pair {
        int val = 0;
        String show = "";
    }

    /**
     * Text adapter over a Pair array; updateView replaces the array with setDatas and hands the
     * adapter to the wheel again so it redraws.
     */
    private static class DataAdapter extends AbstractWheelTextAdapter {

        /**
         * Starts empty so getItemsCount returns 0 before setDatas is called.
         */
        public Pair[] datas = new Pair[0];

        protected DataAdapter(Context context, int layout) {
            super(context, layout, NO_RESOURCE);
            setItemTextResource(R.id.dataitem);
        }

        public void setDatas(Pair[] datas) {
            this.datas = datas;
        }

        /**
         * Linear search by val; returns index 0 when the value is absent.
         */
        public int getIndexByVal(int val) {
            for (int i = 0; i < datas.length; i++) {
                if (datas[i].val == val) {
                    return i;
                }
            }

            return 0;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent, boolean isCurrent) {
            // Marks the centred row bold when it is built, and tags every row with its index for
            // updateCurrentView.
            View view = super.getItem(index, cachedView, parent, isCurrent);

            if (isCurrent) {
                TextView tv = (TextView) view.findViewById(R.id.dataitem);
                tv.getPaint().setFakeBoldText(true);
            }

            view.setTag(index);

            return view;
        }

        @Override
        public int getItemsCount() {
            return datas.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return datas[index].show;
        }
    }

}
