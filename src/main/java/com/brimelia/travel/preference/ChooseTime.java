/*
 * Lets the user pick a trip's start and end dates on a range-mode calendar, within bounds the
 * caller computes. Callers fill the launching intent with putDateExtras or putDateExtrasWithShow,
 * which store the previous selection and the start and end bounds as yyyy-MM-dd strings offset
 * from today. initViews parses them back with parseDate, seeds the calendar and date labels, and
 * attaches listener objects that are given this activity. The package-private methods resetDates,
 * clearEnd, updateDateText, showEmptyHint, hideEndLayout and confirmSelection act on the picker's
 * current selection. confirmSelection returns the first and last selected dates as the "start" and
 * "end" extras with RESULT_OK.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DateOffsetUtils;
import co.brimelia.common.util2.DateUtils;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.squareup.timessquare.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChooseTime extends BaseActivity {

    /**
     * The same pattern is used to write the extras and to parse them back, so both sides must stay
     * in step.
     */
    static String datePattern = "yyyy-MM-dd";
    /**
     * A single static formatter is shared by the putters, parseDate and the date labels.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

    CalendarPickerView calendarPicker;
    /**
     * 最小 / 大 出发日期
     */
    Date minStartDate;
    private Date maxStartDate;

    /**
     * 最大 / 小 结束日期
     */
    Date maxEndDate;
    private Date minEndDate;
    private boolean showDate;
    List<Dest> destList;
    /**
     * A value of 1 means the extras carry "destStr", which is parsed into destList;
     * putDateExtrasWithShow writes no mode, so it is read as 0.
     */
    int mode;
    /**
     * 目的地个数
     */
    private int destCount;
    View resetButton;
    View clearEndView;


    RelativeLayout calendarLayout;
    TextView emptyHint;
    LinearLayout contentLayout;
    TextView startDateText;
    TextView startTab;
    TextView endTab;
    LinearLayout endLayout;
    TextView endDateText;

    View divider;
    View initViews;


    private View.OnClickListener clickListener = new ChooseTimeClickListener(this);

    /**
     * @param startDate 上次选中的开始日期
     * @param endDate   上次选中的结束日期
     * @param minDays   最小天数
     * @param maxDays   最大天数
     * @param destCount 城市数目
     * @param destStr   目的地参数
     */
    public static void putDateExtras(Intent intent, Date startDate, Date endDate, int minDays, int maxDays,
                                     int destCount, String destStr, int mode) {
        // The previous selection travels as yyyy-MM-dd strings; initViews turns them back into
        // dates.
        String selectedStartDate = DateUtils.formatDate("yyyy-MM-dd", startDate);
        String selectedEndDate = DateUtils.formatDate("yyyy-MM-dd", endDate);
        intent.putExtra("selectedStartDate", selectedStartDate);
        intent.putExtra("selectedEndDate", selectedEndDate);

        Date now = new Date(System.currentTimeMillis());
        String today = dateFormat.format(now);
        // Bounds are day offsets from today. With minDays 1, maxDays 30 and destCount 3, the start
        // may fall from today+1 to today+26 (30 - 3 - 1) and the end from today+1 to today+30. No
        // isShowDate is written, so initViews treats it as true.
        intent.putExtra("minStartDate", DateOffsetUtils.addDays(today, minDays));
        intent.putExtra("maxStartDate", DateOffsetUtils.addDays(today, maxDays - destCount - 1));
        intent.putExtra("minEndDate", DateOffsetUtils.addDays(today, minDays));
        intent.putExtra("maxEndDate", DateOffsetUtils.addDays(today, maxDays));
        intent.putExtra("destCount", destCount);
        intent.putExtra("destStr", destStr);
        intent.putExtra("mode", mode);
    }

    /**
     * @param start     开始日期
     * @param end       结束日期
     * @param minDays   最小天数
     * @param maxDays   最大天数
     * @param destCount 城市数目
     * @param showDate  true的话就直接显示日期，false只显示calpicker
     */
    public static void putDateExtrasWithShow(Intent intent, Date start, Date end, int minDays, int maxDays,
                                             int destCount, boolean showDate) {
        String selectedStartDate = DateUtils.formatDate("yyyy-MM-dd", start);
        String selectedEndDate = DateUtils.formatDate("yyyy-MM-dd", end);
        intent.putExtra("selectedStartDate", selectedStartDate);
        intent.putExtra("selectedEndDate", selectedEndDate);
        // false makes initViews seed the calendar, then initialize it again and show only the
        // empty hint; this variant writes neither mode nor destStr.
        intent.putExtra("isShowDate", showDate);

        Date now = new Date(System.currentTimeMillis());
        String today = dateFormat.format(now);
        intent.putExtra("minStartDate", DateOffsetUtils.addDays(today, minDays));
        intent.putExtra("maxStartDate", DateOffsetUtils.addDays(today, maxDays - destCount - 1));
        intent.putExtra("minEndDate", DateOffsetUtils.addDays(today, minDays));
        intent.putExtra("maxEndDate", DateOffsetUtils.addDays(today, maxDays));
        intent.putExtra("destCount", destCount);
    }


    /**
     * Ends with the calendar and content visible and the empty hint hidden, whatever the
     * calendar's state was; only the label format depends on LocaleUtils.isOverseas.
     */
    void refreshStartDate(Date validStart) {
        if (calendarLayout.getVisibility() == View.GONE) {
            emptyHint.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }

        contentLayout.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(View.GONE);

        if (!LocaleUtils.isOverseas()) {
            String startDate = dateFormat.format(validStart);
            startDateText.setText(startDate);
        } else {
            String startDate = DateUtils.formatMonthDayYear(validStart, true, ".", ".");
            startDateText.setText(startDate);
        }
    }

    /**
     * Makes the end row visible before filling it, since hideEndLayout may have made it invisible.
     */
    void refreshEndDate(Date endDate) {
        endLayout.setVisibility(View.VISIBLE);
        if (!LocaleUtils.isOverseas()) {
            String strEndDate = DateUtils.formatDate(datePattern, endDate);
            endDateText.setText(strEndDate);
        } else {
            String strEndDate = DateUtils.formatMonthDayYear(endDate, true, ".", ".");
            endDateText.setText(strEndDate);
        }
    }


    /**
     * null gives null, which initViews reads as no previous selection; a string that does not
     * parse gives the current time instead.
     */
    public static Date parseDate(String date) {
        Date result;
        try {
            result = date == null ? null : dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = new Date();
        }
        return result;
    }


    @Override
    public String getPageName() {
        return "往返时间选择";
    }

    private void initViews() {
        calendarLayout = (RelativeLayout) findViewById(R.id.choose_time_calendar_layout);
        emptyHint = (TextView) findViewById(R.id.choose_time_empty_hint);
        emptyHint.setVisibility(View.GONE);

        contentLayout = (LinearLayout) findViewById(R.id.choose_time_content_layout);

        startDateText = (TextView) findViewById(R.id.departure_time_text);
        startTab = (TextView) findViewById(R.id.text_title_departure_date);
        endLayout = (LinearLayout) findViewById(R.id.choose_time_end_date_layout);
        endDateText = (TextView) findViewById(R.id.back_time_text);
        endTab = (TextView) findViewById(R.id.text_regress_date);

        divider = findViewById(R.id.start_end_divider);
        initViews = findViewById(R.id.init_hint_text);

        startTab.setOnClickListener(clickListener);
        endTab.setOnClickListener(clickListener);


        resetButton = findViewById(R.id.choose_time_reset);
        resetButton.setOnClickListener(clickListener);
        clearEndView = findViewById(R.id.rb_date_dimiss);
        clearEndView.setOnClickListener(clickListener);

        calendarPicker = (CalendarPickerView) findViewById(R.id.calendar_view);

        List<Date> selectedData = calendarPicker.getSelectedDates();
        if (selectedData.size() == 1) {
            resetButton.setVisibility(View.GONE);
            hideEndLayout();
        } else if (selectedData.size() > 1) {
            refreshEndDate(selectedData.get(selectedData.size() - 1));
        }

        Intent intent = getIntent();
        minStartDate = parseDate(intent.getStringExtra("minStartDate"));
        maxStartDate = parseDate(intent.getStringExtra("maxStartDate"));
        maxEndDate = parseDate(intent.getStringExtra("maxEndDate"));
        minEndDate = parseDate(intent.getStringExtra("minEndDate"));
        destCount = getIntent().getIntExtra("destCount", 0);
        mode = getIntent().getIntExtra("mode", 0);

        // Defaults to true when the extra is absent, as it is with putDateExtras.
        showDate = intent.getBooleanExtra("isShowDate", true);
        Date selectedStartDate = parseDate(intent.getStringExtra("selectedStartDate"));
        Date selectedEndDate = parseDate(intent.getStringExtra("selectedEndDate"));

        if (selectedStartDate == null && selectedEndDate == null) {
            //无数据则不显示
            calendarLayout.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            calendarLayout.setVisibility(View.VISIBLE);
            //初始化
            initCalendar().withSelectedDates(Arrays.asList(selectedStartDate, selectedEndDate));
            if (showDate) {
                if (!LocaleUtils.isOverseas()) {
                    startDateText.setText(dateFormat.format(selectedStartDate));
                    endDateText.setText(dateFormat.format(selectedEndDate));
                } else {
                    String startDate = DateUtils.formatMonthDayYear(selectedStartDate, true, ".", ".");
                    String endDate = DateUtils.formatMonthDayYear(selectedEndDate, true, ".", ".");
                    startDateText.setText(startDate);
                    endDateText.setText(endDate);
                }
            } else {
                //不显示日历 只显示pick
                initCalendar();
                //显示默认的那个页
                calendarLayout.setVisibility(View.GONE);
                // The fresh initialization just above dropped the seeded range, so the hint takes
                // the calendar's place.
                emptyHint.setVisibility(View.VISIBLE);
            }
        }
        // Both rows are shown on every path, even when the calendar is hidden.
        contentLayout.setVisibility(View.VISIBLE);
        endLayout.setVisibility(View.VISIBLE);

        minStartDate = parseDate(intent.getStringExtra("minStartDate"));
        maxStartDate = parseDate(intent.getStringExtra("maxStartDate"));
        maxEndDate = parseDate(intent.getStringExtra("maxEndDate"));
        minEndDate = parseDate(intent.getStringExtra("minEndDate"));
        destCount = getIntent().getIntExtra("destCount", 0);
        mode = getIntent().getIntExtra("mode", 0);
        // Only mode 1 carries a destination list; the JSON in "destStr" is parsed into Dest
        // objects.
        if (mode == 1) {
            String destStr = getIntent().getStringExtra("destStr");
            destList = JsonUtils.parseArray(destStr, Dest.class);
        }

        findViewById(R.id.common_back_imageView).setOnClickListener(clickListener);
        findViewById(R.id.top_save_tv2).setOnClickListener(clickListener);

        // The listeners are attached last, after the picker has been set up with its bounds and
        // any previous selection.
        calendarPicker.setOnDateSelectedListener(new ChooseTimeDateListener(this));
        calendarPicker.setOnInvalidDateSelectedListener(new ChooseTimeInvalidDateListener(this));
    }

    /**
     * The calendar in range mode from the earliest start to the latest end (inclusive).
     */
    private CalendarPickerView.FluentInitializer initCalendar() {
        Calendar last = Calendar.getInstance();
        last.setTime(maxEndDate);
        // The picker's upper bound is exclusive, so one day is added to make maxEndDate itself
        // selectable; for example, a maxEndDate of today+30 becomes a bound of today+31. Each call
        // initializes the picker again and clears its selection, which is how resetDates and
        // clearEnd start over.
        last.add(Calendar.DATE, 1);
        // minStartDate is the lower bound of the whole range, so end dates before it cannot be
        // picked either.
        return calendarPicker.init(minStartDate, last.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    /** Clears the selection: the calendar starts over within the same bounds. */
    final void resetDates() {
        initCalendar();
        hideEndLayout();
    }

    /** Keeps the start date and drops the end date. */
    final void clearEnd() {
        // In range mode the list holds every day of the range, so element 0 is the start;
        // initializing again with just that date keeps it as a one-day selection.
        List<Date> selected = calendarPicker.getSelectedDates();
        if (selected.isEmpty()) {
            resetDates();
        } else {
            initCalendar().withSelectedDate(selected.get(0));
            hideEndLayout();
        }
    }

    /** Shows the selected start and end dates. */
    final void updateDateText() {
        // The start label needs one date; the end label is filled only when the selection spans
        // more than one day, from the last element.
        List<Date> selected = calendarPicker.getSelectedDates();
        if (!selected.isEmpty()) {
            refreshStartDate(selected.get(0));
        }
        if (selected.size() > 1) {
            refreshEndDate(selected.get(selected.size() - 1));
        }
    }

    /**
     * 隐藏日历，显示HINT
     */
    final void showEmptyHint() {
        // The content is set INVISIBLE rather than GONE, so it keeps its layout space while the
        // hint is shown.
        calendarLayout.setVisibility(View.GONE);
        emptyHint.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏结束日期
     */
    final void hideEndLayout() {
        // INVISIBLE keeps the row's space, so the layout does not jump when refreshEndDate shows
        // it again.
        endLayout.setVisibility(View.INVISIBLE);
        resetButton.setVisibility(View.GONE);
    }

    /**
     * 确认选择
     */
    final void confirmSelection() {
        // Expects at least one selected date. The range list runs from start to end, so its first
        // and last elements are the chosen days, and with a one-day selection both are the same
        // date.
        List<Date> selectedDates = calendarPicker.getSelectedDates();
        Date startDate = selectedDates.get(0);
        Date endDate = selectedDates.get(selectedDates.size() - 1);
        Intent data = new Intent();
        // The dates go back as Serializable extras under "start" and "end".
        data.putExtra("start", startDate);
        data.putExtra("end", endDate);
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setResult, so the caller receives RESULT_CANCELED and no dates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


}
