/*
 * Lets the user edit one day's activities in one city. The launching intent supplies the date, the
 * day's time range, the already-selected items and their total duration. Three pages (sights,
 * food, shopping) in a ViewPager report edits through addViewActiviti and removeViewActiviti. Each
 * edit adjusts the per-category counters and the planned duration, then refreshes the summary
 * widgets. The confirm button is disabled while the planned duration exceeds the chosen range.
 * Confirming returns the added and removed items as JSON together with the date and range, and
 * back returns result code 2.
 */
package com.brimelia.incity.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.BaseFragmentActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LeftRightStringPickersDialog;
import com.brimelia.dialog.TimeBucketPickerDialog;
import com.brimelia.incity.entity.Info;
import com.brimelia.incity.entity.ViewSelected;
import com.brimelia.net.json.Json2Object;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.user.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CityInfoListActivity extends BaseFragmentActivity {

    /**
     * Values of the "dayType" extra. showTimeDialog uses them to decide which start and end times
     * the picker offers.
     */
    public static final int CITY_DAY_ONE = 0;
    public static final int CITY_DAY_CENTER = 1;
    public static final int CITY_DAY_END = 2;

    private CityInfoListAdapter mFragmentAdapter;
    private UserApplication app;
    private TextView cityName, tagsOfView, tagsOfRestaunt, tagsOfShopping;
    private TextView viewCheckedCount, restaurantCheckedCount,
            shoppingCheckedCount;
    private TextView backBtn;
    private TextView city_viewTime;// 记录城市当天的时间
    private ViewPager viewPage;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Items already chosen before entry, parsed from the "view" extra. They decide whether an
     * edited Info counts as a removal or a new addition.
     */
    private List<ViewSelected> selectedView;
    /**
     * Date string from the "daytime" extra. It is used for the isInDay counts and returned as
     * "targetDate".
     */
    String dateTime;

    private int totalDurInTheDay;// 进入前默认传递的当日时间

    /**
     * Puts in the extras that initData reads back. The selected list is serialized to JSON only
     * when non-null, so a null list leaves "view" absent.
     */
    public static final void startForResult(Activity context, int requestCode,
            String targetDate, List<ViewSelected> selectedViews,
            int selectedTotalDurIntheDay, String timeInDayFrom2End,
            int dayType, String cityName, String cityId) {
        Intent intent = new Intent(context, CityInfoListActivity.class);
        intent.putExtra("daytime", targetDate);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("totalDur", selectedTotalDurIntheDay);
        intent.putExtra("timeInday", timeInDayFrom2End);
        intent.putExtra("dayType", dayType);
        if (selectedViews != null) {
            intent.putExtra("view", Json2Object.createJsonString(selectedViews));
        }
        context.startActivityForResult(intent, requestCode);
    }

    private ImageView mTabLineIv;
    /**
     * Display width in pixels, set in initTabLineWidth. It sizes and positions the tab indicator
     * line.
     */
    private int screenWidth;

    private TextView vWidgetView;
    private TextView vWidgetFood;
    private TextView vWidgetShop;
    private TextView vWidgetDur;

    private TextView vWarmNotice;

    private View vOkAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_info_of_city_activity);
        init();
    }

    /**
     * %1$s is the category label and %2$d the count, rendered through Html.fromHtml. For example,
     * "景点" and 3 give "景点<br><big>3</big>个".
     */
    private static final String ALL_COUNT_DES_FORMAT = "%1$s<br><big>%2$d</big>个";

    /**
     * Order matters. Every step uses views found in initLayout. The two update calls need editDur,
     * the before-entry counts and the range text set in initData. initTabLineWidth divides by the
     * size of mTagList, which initData fills.
     */
    private void init() {
        initLayout();
        initData();
        updateTravelActivitiWeidget();
        updateDayDurOverViews();
        initTabLineWidth();
        initListener();
    }

    /**
     * Defaults to 0, which is CITY_DAY_ONE, when the extra is missing.
     */
    private int dayType;

    private void initLayout() {

        vOkAdd = findViewById(R.id.add);

        viewPage = (ViewPager) findViewById(R.id.view_page);
        tagsOfView = (TextView) findViewById(R.id.tags_of_view);
        tagsOfRestaunt = (TextView) findViewById(R.id.tags_of_restaunt);
        tagsOfShopping = (TextView) findViewById(R.id.tags_of_shopping);
        viewCheckedCount = (TextView) findViewById(R.id.view_count);
        restaurantCheckedCount = (TextView) findViewById(R.id.restaurant_count);
        shoppingCheckedCount = (TextView) findViewById(R.id.shopping_count);
        cityName = (TextView) findViewById(R.id.city_name);
        backBtn = (TextView) findViewById(R.id.back);
        city_viewTime = (TextView) findViewById(R.id.city_view_time);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);

        vWidgetView = (TextView) findViewById(R.id.widget_view_count);
        vWidgetFood = (TextView) findViewById(R.id.widget_food_count);
        vWidgetShop = (TextView) findViewById(R.id.widget_shop_count);

        vWidgetDur = (TextView) findViewById(R.id.widget_dur);

        vWarmNotice = (TextView) findViewById(R.id.day_dur_warn_tv);

    }

    private void initData() {
        dateTime = getIntent().getExtras().getString("daytime");
        final String name = getIntent().getExtras().getString("cityName");
        final String cityId = getIntent().getStringExtra("cityId");
        totalDurInTheDay = getIntent().getIntExtra("totalDur", 0);// 获取当日时间
        // editDur starts at the incoming total and then moves up or down with each add or remove.
        this.editDur = totalDurInTheDay;

        dayType = getIntent().getIntExtra("dayType", 0);// 当天属于的什么day
        final String selectedTimeInDay = getIntent().getStringExtra("timeInday");
        // The range text is later split on "-", so it must have the form "HH:mm-HH:mm".
        vWidgetDur.setText(selectedTimeInDay);

        app = (UserApplication) getApplication();

        cityName.setText(name);

        // Takes characters 5 to 9 of the formatted date, replaces the hyphen with 月 and appends 日.
        // A string shaped like yyyy-MM-dd... therefore becomes MM月dd日. The formatted string must
        // be at least 10 characters long.
        final String cityDate = DateFormatUtil
                .formatDate(dateTime)
                .substring(5, 10)
                .replace("-", "月")
                + "日";
        city_viewTime.setText(cityDate);

        // The result is cast to ArrayList, so the parser has to return that concrete type.
        selectedView = (ArrayList<ViewSelected>) Json2Object
                .createJavaListBean(getIntent().getStringExtra("view"),
                        ViewSelected.class);

        // Sorts the incoming items by type code into three lists: 2 for sights, 8 for food, 256
        // for shopping. Only items that fall on dateTime raise the before-entry count for their
        // category; other type codes are ignored.
        for (int i = 0; i < selectedView.size(); i++) {
            final ViewSelected item = selectedView.get(i);
            switch (item.getType()) {
            case 2:
                checkView.add(item);
                if (item.isInDay(dateTime)) {
                    editbeforeViewCountInToday++;
                }
                break;
            case 8:
                checkRestaunt.add(item);
                if (item.isInDay(dateTime)) {
                    editBeforeFoodCountInToday++;
                }
                break;

            case 256:
                checkShop.add(item);
                if (item.isInDay(dateTime)) {
                    editBeforeShopCountIntoday++;
                }
                break;
            default:
                break;
            }
        }

        // Page order is 0 sights, 1 food, 2 shopping. The tag list, the MyOnClickListener indices
        // and the resultCode-1 mapping in onActivityResult all rely on this order.
        mFragmentList.add(new ViewSpotsFragment(cityId));
        mFragmentList.add(new FoodFragment(cityId));
        mFragmentList.add(new ShopFragment(cityId));

        mTagList.add(tagsOfView);
        mTagList.add(tagsOfRestaunt);
        mTagList.add(tagsOfShopping);

        mFragmentAdapter = new CityInfoListAdapter(getSupportFragmentManager(),
                mFragmentList);

        viewPage.setAdapter(mFragmentAdapter);
        viewPage.setCurrentItem(0);
        // A limit of 3 is at least the number of pages, so all three fragments stay alive while
        // paging.
        viewPage.setOffscreenPageLimit(3);
        // Highlights the tab of the initial page, since onPageSelected is not triggered here.
        mTagList.get(viewPage.getCurrentItem()).setTextColor(getResources().getColor(R.color.ff5252));
    }

    /**
     * Tab labels indexed like the pages. The list size also sets how the screen width is divided
     * for the indicator.
     */
    List<TextView> mTagList = new ArrayList<TextView>();

    List<ViewSelected> checkView = new ArrayList<ViewSelected>();
    List<ViewSelected> checkRestaunt = new ArrayList<ViewSelected>();
    List<ViewSelected> checkShop = new ArrayList<ViewSelected>();

    /**
     * update List by edit Activiti
     */
    private List<Info> addedInfos = new ArrayList<Info>();
    /**
     * deletedInfos holds items that were selected before entry and have since been removed.
     * addedInfos holds items that were not selected before entry and have been added. Both are
     * returned as JSON on confirm.
     */
    private List<Info> deletedInfos = new ArrayList<Info>();

    boolean firstshow = true;

    private void initListener() {

        tagsOfView.setOnClickListener(new MyOnClickListener(0));
        tagsOfRestaunt.setOnClickListener(new MyOnClickListener(1));
        tagsOfShopping.setOnClickListener(new MyOnClickListener(2));
        vWidgetDur.setOnClickListener(onClickListener);

        backBtn.setOnClickListener(onClickListener);
        vOkAdd.setOnClickListener(onClickListener);

        viewPage.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Net adds minus removes per category since entry. Each is added to the matching before-entry
     * count for the summary widgets.
     */
    private int editdViewChangeCount = 0;
    private int editFoodChangeCount = 0;
    private int editShoppChangeCount = 0;

    private int editBeforeShopCountIntoday;// 进入前当前天购物点个数
    private int editBeforeFoodCountInToday;// 进入前当前天美食点个数
    private int editbeforeViewCountInToday;// 进入前当前天景点个数
    /**
     * The planned total for the day. It is compared directly with the range length that DateUtils
     * computes from the widget text.
     */
    private int editDur;// 选中停留时间

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back returns result code 2 with an empty intent, so no edits are passed on.
            switch (v.getId()) {
            case R.id.back:
                final Intent intent = new Intent();
                setResult(2, intent);
                finish();
                break;

            case R.id.add:
                // 确定
                Intent intent_confirm = new Intent();
                // Serializes both edit lists as they are at this moment, including empty lists.
                intent_confirm.putExtra("view",
                        Json2Object.createJsonString(addedInfos));
                intent_confirm.putExtra("removedViews",
                        Json2Object.createJsonString(deletedInfos));
                intent_confirm.putExtra("targetDate", dateTime);

                // The possibly edited range text is returned under "time".
                intent_confirm.putExtra("time", vWidgetDur.getText().toString());
                setResult(RESULT_OK, intent_confirm);
                finish();
                break;

            case R.id.widget_dur:
                showTimeDialog(vWidgetDur.getText().toString());
                break;

            default:
                break;
            }

        }
    };

    /**
     * Splits the "start-end" text. On the first day the start is fixed and the end runs from the
     * start to 24:00. On a middle day both pickers cover the whole day. On the last day the start
     * runs from 00:00 to the current end and the end is fixed. The text must contain a hyphen so
     * that startEnd[1] exists.
     */
    private void showTimeDialog(final String timeRange) {
        final String[] startEnd = timeRange.split("-");
        List<String> startPickedItems = null;
        List<String> endPickedItems = null;

        switch (dayType) {
        case CITY_DAY_ONE:
            startPickedItems = TimeBucketPickerDialog
                    .createSingleTimeItems(startEnd[0]);
            endPickedItems = TimeBucketPickerDialog.createTimeItemsIn(
                    startEnd[0], "24:00", true);
            break;
        case CITY_DAY_CENTER:
            startPickedItems = TimeBucketPickerDialog
                    .createAllTimeItemsInDay();
            // The same list instance serves both pickers.
            endPickedItems = startPickedItems;
            break;
        case CITY_DAY_END:
            startPickedItems = TimeBucketPickerDialog.createTimeItemsIn(
                    "00:00", startEnd[1], true);
            endPickedItems = TimeBucketPickerDialog
                    .createSingleTimeItems(startEnd[1]);
            break;
        }

        final TimeBucketPickerDialog dialog = new TimeBucketPickerDialog(this,
                startPickedItems, endPickedItems, startEnd[0], startEnd[1]);
        dialog.setOnPickersSelectedListener(onTimeBucketSetListener);
        dialog.setCancelable(true);
        dialog.show();
    }

    // 选定时间段后的监听
    private LeftRightStringPickersDialog.OnPickersSelectedListener onTimeBucketSetListener = new LeftRightStringPickersDialog.OnPickersSelectedListener() {

        @Override
        public void onPickerSelected(String start, String end) {

            // Rebuilds the "start-end" form that showTimeDialog and updateDayDurOverViews split.
            // Re-checking afterwards can enable or disable confirm under the new range.
            StringBuffer buffer = new StringBuffer();
            buffer.append(start).append("-").append(end);
            vWidgetDur.setText(buffer.toString());

            updateDayDurOverViews();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Remembers the previously shown page so the indicator animation starts from its tab.
        int currentIndex = 0;

        @Override
        public void onPageSelected(int position) {

            resetTextView();
            // 处理动画
            Animation animation = new TranslateAnimation(screenWidth
                    / mTagList.size() * currentIndex, screenWidth * position
                    / mTagList.size(), 0, 0);
            currentIndex = position;
            // fillAfter keeps the line at its end position once the 300 ms animation finishes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mTabLineIv.startAnimation(animation);

            // 处理字体颜色
            mTagList.get(viewPage.getCurrentItem()).setTextColor(getResources().getColor(R.color.ff5252));

        }

        @Override
        public void onPageScrolled(int position, float arg1, int offset) {

        }

        @Override
        public void onPageScrollStateChanged(final int arg0) {

        }
    };

    /**
     * init Tab line width
     */
    private void initTabLineWidth() {
        // Reads the real display width, which is then split evenly among the tabs.
        final DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // Each tab's share of the width; for example, 1080 / 3 gives 360.
        lp.width = screenWidth / mTagList.size();
        mTabLineIv.setLayoutParams(lp);

        // Shifts the image content by one tab width through its image matrix.
        Matrix matrix = new Matrix();
        matrix.postTranslate(lp.width, 0);
        mTabLineIv.setImageMatrix(matrix);
    }

    /**
     * Resets all tabs to grey before onPageSelected recolours the current one.
     */
    private void resetTextView() {
        tagsOfView.setTextColor(getResources().getColor(R.color.c444444));
        tagsOfRestaunt.setTextColor(getResources().getColor(R.color.c444444));
        tagsOfShopping.setTextColor(getResources().getColor(R.color.c444444));
    }

    /**
     * A tab tap only changes the page. Highlighting and animation then run in onPageSelected.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int pageIndex) {
            index = pageIndex;
        }

        @Override
        public void onClick(View v) {
            viewPage.setCurrentItem(index);
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1, 2 and 3 are forwarded to the fragment at index resultCode - 1: 1 goes to
        // sights, 2 to food, 3 to shopping. Any other code reaches only super.
        if (resultCode == 1
                || resultCode == 2
                || resultCode == 3) {
            mFragmentList.get(resultCode - 1).onActivityResult(requestCode,
                    resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * add infos
     * 
     * @return
     */
    protected List<Info> getAddedInfos() {
        // Returns the live list rather than a copy, so callers see and affect later edits.
        return addedInfos;
    }

    protected List<Info> getDeletedInfos() {
        return deletedInfos;
    }

    /**
     * Remove view in activiti
     * 
     * @param info
     */
    protected void removeViewActiviti(Info info) {
        // An item selected before entry is recorded as deleted. Otherwise it was added during this
        // visit and is simply dropped from addedInfos. Either way the count falls by one, the
        // duration falls and the widgets refresh.
        if (isViewInfoInSelected(info)) {
            deletedInfos.add(info);
        } else {
            addedInfos.remove(info);
        }
        updateEditChangNotifyByEditActiviti(info, -1);
        updateEditTotalDurByEditActiviti(info, false);
        updateTravelActivitiWeidget();
    }

    /**
     * Add view in activiti
     * 
     * @param info
     */
    protected void addViewActiviti(Info info) {
        // Re-adding an item selected before entry cancels its deletion instead of listing it as
        // new. A new Info added twice appears twice in addedInfos and is counted twice.
        if (isViewInfoInSelected(info)) {
            deletedInfos.remove(info);
        } else {
            addedInfos.add(info);
        }
        updateEditChangNotifyByEditActiviti(info, 1);
        updateEditTotalDurByEditActiviti(info, true);
        updateTravelActivitiWeidget();
    }

    private boolean isViewInfoInSelected(Info info) {
        // Items are matched by id, not by object identity.
        for (ViewSelected item : selectedView) {
            if (info.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    private ViewSelected getViewInSelected(Info info) {
        // Returns the first selected item with the same id, or null when there is none.
        for (ViewSelected item : selectedView) {
            if (info.getId().equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 编辑加减总时长
     * 
     * @param info
     * @param isAdd
     */
    private void updateEditTotalDurByEditActiviti(Info info, boolean isAdd) {

        // A previously selected item adds or removes its stored duration, and a new one uses the
        // Info's minimum duration. For example, a new Info with a minimum of 3600 raises editDur
        // by 3600 on add and lowers it by 3600 on remove.
        final ViewSelected item = getViewInSelected(info);
        if (item != null) {
            editDur += isAdd ? item.getDur() : -(item.getDur());
        } else {
            editDur += isAdd ? info.getMinDur() : -(info.getMinDur());
        }

        updateDayDurOverViews();
    }

    private void updateDayDurOverViews() {
        // Parses the range text again on every call, so it must stay in the "start-end" form.
        final String[] times = this.vWidgetDur.getText().toString().split("-");
        final int selectedDayDur = DateUtils.getTimeInsecWith2TimeStrHHmm(times[0],
                times[1]);

        // For example, if the range length is 10800 and editDur is 14400, the excess of 3600 is
        // formatted into the warning and confirm is disabled. An editDur equal to the range length
        // is allowed.
        if (editDur > selectedDayDur) {
            String hour = DateUtils.getFloatHourTime(editDur - selectedDayDur,
                    1);
            vWarmNotice.setText(String.format(
                    getString(R.string.day_dur_over_warn), hour));
            vWarmNotice.setVisibility(View.VISIBLE);
            vOkAdd.setEnabled(false);

        } else {
            vOkAdd.setEnabled(true);
            vWarmNotice.setVisibility(View.GONE);
        }
    }

    private void updateTravelActivitiWeidget() {
        // Each total is the before-entry count for this date plus the net change from edits.
        final int allViewCount = editbeforeViewCountInToday + editdViewChangeCount;
        final int allFoodCount = editBeforeFoodCountInToday + editFoodChangeCount;
        final int allShopCount = editBeforeShopCountIntoday + editShoppChangeCount;

        vWidgetView.setText(Html.fromHtml(String.format(ALL_COUNT_DES_FORMAT,
                "景点", allViewCount)));
        vWidgetFood.setText(Html.fromHtml(String.format(ALL_COUNT_DES_FORMAT,
                "美食", allFoodCount)));
        vWidgetShop.setText(Html.fromHtml(String.format(ALL_COUNT_DES_FORMAT,
                "购物", allShopCount)));

    }

    /**
     * 编辑之后修改通知
     * 
     * @param info
     * 
     * @param changeValue
     *            +1加一 -1减一
     */
    private void updateEditChangNotifyByEditActiviti(Info info, int changeValue) {
        // Info types here use 1 for sights, 2 for food and 3 for shopping, unlike the 2, 8 and 256
        // codes of the selected items. Any other type changes no counter and no label. The
        // matching label gets the new count but stays hidden.
        int changedAfterCount = 0;
        TextView vChangeType = null;

        switch (info.getType()) {
        case 2:
            editFoodChangeCount += changeValue;
            changedAfterCount = editFoodChangeCount;
            vChangeType = restaurantCheckedCount;
            break;
        case 3:
            editShoppChangeCount += changeValue;
            changedAfterCount = editShoppChangeCount;
            vChangeType = shoppingCheckedCount;
            break;
        case 1:
            editdViewChangeCount += changeValue;
            changedAfterCount = editdViewChangeCount;
            vChangeType = viewCheckedCount;
        default:
            break;
        }

        if (vChangeType != null) {
            vChangeType.setText(String.valueOf(changedAfterCount));
            vChangeType.setVisibility(View.GONE);
        }

    }

    @Override
    public String getPageTitleFonUMeng() {
        return "市内活动列表（景点、美食、购物）";
    }
}
