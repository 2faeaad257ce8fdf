/*
 * Builds a year, month and day wheel picker limited to the range from minDate to maxDate and
 * reports the choice to an ExpiryCallback. The Calendar current mirrors the selection, and
 * buildMonths and buildDays read it to decide which months and days are in range. When a wheel
 * stops, ExpiryFlingListener and ExpiryHandler deliver a delayed message to onWheelMessage. That
 * method updates current and rebuilds the lower columns, keeping the nearest value still allowed.
 * Month values are stored 1-based in PickerItem and labelled with two digits.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.common.util2.DisplayUtils;

import com.lee.wheel.widget.WheelView;
import com.brimelia.R;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 证件过期时间选择dialog
 */
public class ExpiryDatePickerDialog {
    private Context context;
    private View rootView;
    /**
     * minDate and maxDate are private copies of the caller's bounds; current is the working date
     * the build methods consult.
     */
    private Calendar minDate, maxDate, current, initialDate;

    WheelView yearWheel, monthWheel, dayWheel;
    ExpiryCallback callback;
    HighlightWheelAdapter yearAdapter, monthAdapter, dayAdapter;

    AlertDialog dialog;

    private TextView titleView;

    ExpiryHandler handler;
    /**
     * When false, the day wheel is hidden, day updates are skipped and the confirm listener
     * reports day 1.
     */
    boolean showDay = true;

    /**
     * initialDate may be null, in which case the picker starts at minDate. It is read only while
     * initViews runs.
     */
    public ExpiryDatePickerDialog(Context context, Calendar minDate, Calendar maxDate, Calendar initialDate) {
        this.context = context;
        this.handler = new ExpiryHandler(this);
        this.minDate = Calendar.getInstance();
        this.maxDate = Calendar.getInstance();
        this.current = Calendar.getInstance();
        this.minDate.setTime(minDate.getTime());
        this.maxDate.setTime(maxDate.getTime());
        this.initialDate = initialDate;
        initViews();
    }

    /**
     * Returns the index whose value is nearest to x, keeping the first one on ties, or -1 for an
     * empty list. For example, day 31 against new days 1 to 30 gives index 29.
     */
    private int indexOfClosest(PickerItem x, HighlightWheelAdapter adapter) {
        int shortestDist = Integer.MAX_VALUE;
        int minIndex = -1;

        PickerItem[] buf = adapter.items;
        for (int i = 0; i < buf.length; i++) {
            int currentDist = Math.abs(x.value - buf[i].value);
            if (currentDist < shortestDist) {
                minIndex = i;
                shortestDist = currentDist;
            }
        }
        return minIndex;
    }

    /**
     * msg is the view id of the wheel that stopped. current is updated first, because
     * refreshMonths and refreshDays build their lists from it. A year change cascades to months
     * and days, and a month change cascades to days.
     */
    void onWheelMessage(int msg) {
        switch (msg) {
            case R.id.ExpiryDatePickerDialog_yearWheel:
                current.set(Calendar.YEAR, yearAdapter.items[yearWheel.getSelectedItemPosition()].value);
                yearAdapter.notifyDataSetChanged();
                refreshMonths();
                break;
            case R.id.ExpiryDatePickerDialog_monthWheel:
                current.set(Calendar.MONTH, monthAdapter.items[monthWheel.getSelectedItemPosition()].value - 1);
                monthAdapter.notifyDataSetChanged();
                refreshDays();
                break;
            case R.id.ExpiryDatePickerDialog_dayWheel:
                if (showDay)
                    current.set(Calendar.DAY_OF_MONTH, dayAdapter.items[dayWheel.getSelectedItemPosition()].value);
                break;
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_expiry_picker, null);

        yearWheel = (WheelView) rootView.findViewById(R.id.ExpiryDatePickerDialog_yearWheel);
        monthWheel = (WheelView) rootView.findViewById(R.id.ExpiryDatePickerDialog_monthWheel);
        dayWheel = (WheelView) rootView.findViewById(R.id.ExpiryDatePickerDialog_dayWheel);
        titleView = (TextView) rootView.findViewById(R.id.base_dialog_title);

        rootView.findViewById(R.id.base_dialog_confirm).setOnClickListener(new ExpiryConfirmListener(this));

        yearAdapter = new HighlightWheelAdapter(this, context, 0);
        monthAdapter = new HighlightWheelAdapter(this, context, 1);
        dayAdapter = new HighlightWheelAdapter(this, context, 2);

        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        dayWheel.setAdapter(dayAdapter);

        ExpiryFlingListener listener = new ExpiryFlingListener(this);
        monthWheel.setOnEndFlingListener(listener);
        yearWheel.setOnEndFlingListener(listener);
        dayWheel.setOnEndFlingListener(listener);

        current = Calendar.getInstance();

        if (initialDate != null) {
            current.setTimeInMillis(initialDate.getTimeInMillis());
            // Wheel positions are offsets from each column's first value, taken from lists built
            // for the initial date. For example, months starting at 3 with an initial June (MONTH
            // 5) give index 5 - 3 + 1 = 3.
            int targetY = initialDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR);
            PickerItem[] buf = buildMonths();
            int targetM = initialDate.get(Calendar.MONTH) - buf[0].value + 1;
            buf = buildDays();
            int targetD = initialDate.get(Calendar.DAY_OF_MONTH) - buf[0].value;

            yearWheel.setSelection(targetY);
            monthWheel.setSelection(targetM);
            if (showDay) {
                dayWheel.setSelection(targetD);
            }
        } else {
            // minDate is the first entry of every column built for it, since its year, month and
            // day each open their lists.
            current.setTimeInMillis(minDate.getTimeInMillis());
        }

        // Items are built after current is positioned, so the month and day lists match the
        // starting year and month.
        yearAdapter.setItems(buildYears());
        monthAdapter.setItems(buildMonths());
        dayAdapter.setItems(buildDays());
    }

    /**
     * Runs after a year change. It remembers the month shown, rebuilds the list for the new year,
     * then selects the closest allowed month. For example, October becomes June when the new year
     * is maxDate's and maxDate is in June.
     */
    private void refreshMonths() {
        PickerItem temp = monthAdapter.items[monthWheel.getSelectedItemPosition()];
        monthAdapter.setItems(buildMonths());
        monthWheel.setAdapter(monthAdapter);
        int idx = indexOfClosest(temp, monthAdapter);
        if (idx != -1) {
            monthWheel.setSelection(idx);
        }
        // current takes the month actually selected, so refreshDays builds days for that month.
        current.set(Calendar.MONTH, monthAdapter.items[monthWheel.getSelectedItemPosition()].value - 1);
        refreshDays();
    }

    /**
     * Does for days what refreshMonths does for months, and does nothing while the day column is
     * hidden.
     */
    private void refreshDays() {
        if (showDay) {
            PickerItem temp = dayAdapter.items[dayWheel.getSelectedItemPosition()];
            // The day is set to 1 before current is read again. This stops a day such as 31 from
            // rolling a lenient Calendar into the next month when the new month is shorter.
            current.set(Calendar.DAY_OF_MONTH, 1);
            dayAdapter.setItems(buildDays());
            dayWheel.setAdapter(dayAdapter);
            int idx = indexOfClosest(temp, dayAdapter);
            if (idx != -1) {
                dayWheel.setSelection(idx);
            }
            current.set(Calendar.DAY_OF_MONTH, dayAdapter.items[dayWheel.getSelectedItemPosition()].value);
        }
    }

    /**
     * Makes one item per year from minDate's year to maxDate's year inclusive. Each label drops
     * the first two digits, so 2031 shows as "31".
     */
    private PickerItem[] buildYears() {
        int cnt = maxDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR) + 1;
        PickerItem[] ret = new PickerItem[cnt];
        for (int i = 0; i < cnt; i++) {
            ret[i] = new PickerItem();
            ret[i].value = minDate.get(Calendar.YEAR) + i;
            String str = String.valueOf(ret[i].value);
            ret[i].label = str.substring(2);
        }
        return ret;
    }

    /**
     * Lists the months in range for current's year as values 1 to 12, in four cases: both bounds
     * in that year, only minDate's, only maxDate's, or neither. For example, minDate in March of
     * current's year gives 11 - 2 + 1 = 10 items, 3 to 12.
     */
    private PickerItem[] buildMonths() {
        PickerItem[] ret;
        if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) &&
                current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            int cnt = maxDate.get(Calendar.MONTH) - minDate.get(Calendar.MONTH) + 1;
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = minDate.get(Calendar.MONTH) + i + 1;
                ret[i].label = ret[i].value + "月";
            }
        } else if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
            int cnt = 11 - minDate.get(Calendar.MONTH) + 1;
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = minDate.get(Calendar.MONTH) + i + 1;
                ret[i].label = ret[i].value + "月";
            }
        } else if (current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            int cnt = maxDate.get(Calendar.MONTH) + 1;
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = i + 1;
                ret[i].label = ret[i].value + "月";
            }
        } else {
            ret = new PickerItem[12];
            for (int i = 0; i < 12; i++) {
                ret[i] = new PickerItem();
                ret[i].value = i + 1;
                ret[i].label = ret[i].value + "月";
            }
        }
        // This pass replaces every label set above with a two-digit number; for example, 3 becomes
        // "03".
        DecimalFormat formatter = new DecimalFormat("00");
        for (int i = 0; i < ret.length; i++) {
            ret[i].label = formatter.format(ret[i].value);
        }
        return ret;
    }

    /**
     * Lists the days in range for current's year and month, using the same four cases as
     * buildMonths on year and month together. For example, minDate on 20 February of a leap year
     * gives 29 - 20 + 1 = 10 items, 20 to 29.
     */
    private PickerItem[] buildDays() {
        PickerItem[] ret;

        if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) &&
                current.get(Calendar.MONTH) == minDate.get(Calendar.MONTH) &&
                current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) &&
                current.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
            int cnt = maxDate.get(Calendar.DAY_OF_MONTH) - minDate.get(Calendar.DAY_OF_MONTH) + 1;
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = minDate.get(Calendar.DAY_OF_MONTH) + i;
                ret[i].label = ret[i].value + "日";
            }
        } else if (current.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) &&
                current.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
            // minDate supplies the month length here because current shares its year and month.
            int cnt = minDate.getActualMaximum(Calendar.DAY_OF_MONTH) - minDate.get(Calendar.DAY_OF_MONTH) + 1;
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = minDate.get(Calendar.DAY_OF_MONTH) + i;
                ret[i].label = ret[i].value + "日";
            }
        } else if (current.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) &&
                current.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
            int cnt = maxDate.get(Calendar.DAY_OF_MONTH);
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i] = new PickerItem();
                ret[i].value = i + 1;
                ret[i].label = ret[i].value + "日";
            }
        } else {
            // A month away from both bounds lists every day, using current's own length, for
            // example 30 for April.
            int cnt = current.getActualMaximum(Calendar.DAY_OF_MONTH);
            ret = new PickerItem[cnt];
            for (int i = 0; i < cnt; i++) {
                ret[i] = new PickerItem();
                ret[i].value = i + 1;
                ret[i].label = ret[i].value + "日";
            }
        }
        return ret;

    }

    public View getContentView() {
        return rootView;
    }

    /**
     * Returns this for chaining. Hiding days removes the day wheel from the layout and gives the
     * year and month wheels equal widths in a 180 dp tall row.
     */
    public ExpiryDatePickerDialog setShowDay(boolean showDay) {
        this.showDay = showDay;
        dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);
        if (!showDay) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    DisplayUtils.dpToPx(context, 180), 1);
            yearWheel.setLayoutParams(lp);
            monthWheel.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * Must run before the confirm button is pressed, because the confirm listener dismisses the
     * stored dialog.
     */
    public void attach(ExpiryCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
