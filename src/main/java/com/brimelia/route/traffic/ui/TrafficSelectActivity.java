/*
 * Lets the user edit a TrafficQuery filter: sort order, departure and arrival time windows,
 * transfer count, trip duration range, cabin classes and preferred airlines. The query comes in
 * under the "trafficQuery" extra and is saved as a JSON snapshot, then used to fill the widgets.
 * Listeners write each change straight back into that same object. Airline choice goes to
 * TrafficSelectCompActivity through startActivityForResult, and the query it returns replaces the
 * current one. Confirm encodes the cabin checkboxes into t_class and returns the query with
 * RESULT_OK; back rebuilds the query from the snapshot and finishes without setting a result.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.dialog.BrimeliaSingleChooseDialog;
import com.brimelia.net.json.Json2Object;
import com.brimelia.route.traffic.entity.TrafficQuery;
import com.brimelia.widget.RangeChangeListener;
import com.brimelia.widget.RangeSeekBar;

import java.util.Arrays;

/**
 * 交通筛选
 * 
 */
public class TrafficSelectActivity extends BaseActivity {
    /*
     * 页面数据
     */
    /* 跳转码 */
    private static final int REQUEST_COMP = 5;

    /*
     * 页面元素
     */
    /* 排序方式 */
    private LinearLayout ll_sortWays;
    /* 出发时间范围 */
    private LinearLayout ll_startTime;
    /* 到达时间范围 */
    private LinearLayout ll_endTime;
    /* 常用航空公司 */
    private RelativeLayout ll_likeAirCom;
    /* 确定按钮 */
    private TextView confirmBtn;
    /* 返回按钮 */
    private TextView backBtn;
    /* 排序的方式 select */
    private TextView trafficSortingSelectText;
    /* 出发时间 */
    private TextView startTime;
    /* 到达时间 */
    private TextView endTime;
    /* 常用航空公司 */
    private TextView planeCom;
    /* 转机次数 */
    private RadioGroup radioGroup;
    /* 头等舱 */
    private CheckBox firstClass;
    /* 经济舱 */
    private CheckBox secondClass;
    /* 数据 */
    private TrafficQuery trafficQuery;
    /* 进入页面时的原数据（JSON） */
    private String oldTrafficQuery;
    /* 排序方式 数组 */
    private String[] sort_ary;
    /* 时间段 数组 */
    private String[] time_strs;
    /* 自定义拖动条 */
    RangeSeekBar<Integer> rangeSeekBar;

    /**
     * 接口 st 值 ----> 排序方式文字下标的转换，-1 表示没有对应的文字
     */
    private int[] sort_args = {1, 2, 5, -1, 0, -1, -1, -1, 3, 4};
    /**
     * 排序方式文字下标 ----> 接口 st 值
     */
    private Integer[] sort_St = {4, 0, 1, 8, 9, 2};
    /**
     * 中转次数 0不限，1直飞，2—中转1次，3—中转2次
     */
    private int[] radio_ids = {R.id.transit_unlimited, R.id.transit_direct, R.id.transit_one,
            R.id.transit_two};
    /**
     * 时间段 指定的出发时间范围 0：00:00-24:00,1：6:00-12:00,2：12:00-14:00,3：
     * 14:00-18:00,4：18:00-6:00
     */
    private Integer[][] depart_time_min_max = {{null, null}, {6, 12}, {12, 14}, {14, 18}, {18, 6}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_select_activity);
        // Both string arrays must be loaded before init(), because initData and the dialogs index
        // into them.
        sort_ary = getResources().getStringArray(R.array.traffic_sorting_select);
        time_strs = getResources().getStringArray(R.array.traffic_time_select);
        init();
    }

    /**
     * Order matters: views must be found before initData writes into them. Listeners are attached
     * last because rangeSeekBar is only created in initData, and because radioGroup.check in
     * initData then runs without firing onCheckedChangeListener.
     */
    private void init() {
        initLayout();
        initData();
        initLinListener();
    }

    // 初始化页面控件
    private void initLayout() {
        ll_sortWays = (LinearLayout) findViewById(R.id.traffic_sorting_ways);
        ll_startTime = (LinearLayout) findViewById(R.id.start_time_layout);
        ll_endTime = (LinearLayout) findViewById(R.id.end_time_layout);
        ll_likeAirCom = (RelativeLayout) findViewById(R.id.start_comp_layout);
        confirmBtn = (TextView) findViewById(R.id.selected);
        backBtn = (TextView) findViewById(R.id.back);
        trafficSortingSelectText = (TextView) findViewById(R.id.traffic_sorting_select_text);
        startTime = (TextView) findViewById(R.id.start_time);
        endTime = (TextView) findViewById(R.id.end_time);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        firstClass = (CheckBox) findViewById(R.id.first_class);
        secondClass = (CheckBox) findViewById(R.id.second_class);
        trafficSeekbarLayout = (LinearLayout) findViewById(R.id.traffic_seekbar_layout);
        planeCom = (TextView) findViewById(R.id.traffic_select_favo_plane_com);

    }

    /**
     * Container that initData adds the duration seek bar into; it is assigned in initLayout.
     */
    private LinearLayout trafficSeekbarLayout;

    private void initData() {
        // Precondition: the launching intent carries a Serializable TrafficQuery under
        // "trafficQuery". getExtras() returns null when the intent has no extras.
        trafficQuery = (TrafficQuery) this.getIntent().getExtras().getSerializable("trafficQuery");
        // The listeners change trafficQuery in place, so the entry state is kept as a JSON string
        // and parsed back into a separate object on cancel.
        oldTrafficQuery = Json2Object.createJsonString(trafficQuery);
        // 交通时长拖动条
        rangeSeekBar = new RangeSeekBar<Integer>(this);
        // The bar's limits come from the intent extras, falling back to 1 to 20. Saved durations
        // in the query only set the selection, so the outer bound stays the full range.
        int durRangeMin = getIntent().getIntExtra("durRangeMin", 1);
        int durRangeMax = getIntent().getIntExtra("durRangeMax", 20);
        rangeSeekBar.setRangeValues(durRangeMin, durRangeMax);
        // A null saved duration puts the thumb at the bar's own bound: with mindur null and no
        // extra, the lower thumb starts at 1.
        rangeSeekBar.setSelectedMinValue(trafficQuery.getMindur() == null ? durRangeMin : trafficQuery.getMindur());
        rangeSeekBar.setSelectedMaxValue(trafficQuery.getMaxdur() == null ? durRangeMax : trafficQuery.getMaxdur());
        trafficSeekbarLayout.addView(rangeSeekBar);
        // 排序方式
        if (trafficQuery.getSt() == null)
            trafficQuery.setSt(4);// 没有排序默认给4，综合排序
        // sort_args is the inverse of sort_St, mapping st to a label index. For example, st 4
        // gives sort_args[4] = 0, so sort_ary[0] is shown, and choosing index 0 in the dialog
        // gives sort_St[0] = 4 again. Likewise st 8 maps to 3 and back.
        trafficSortingSelectText.setText(sort_ary[sort_args[trafficQuery.getSt()]]);

        // 转机次数
        radioGroup.check(trafficQuery.getTransfer() == null ? radio_ids[0] : radio_ids[trafficQuery
                .getTransfer()]);

        // 起飞时间
        Integer mindeptime = trafficQuery.getMindepttime();
        Integer maxdeptime = trafficQuery.getMaxdepttime();
        // Each accepted pair is one row of depart_time_min_max, so row i is shown as time_strs[i].
        // For example, 18 and 6 is the overnight window and shows time_strs[4]. Any other pair
        // shows a text asking the user to choose again.
        if (mindeptime == null && maxdeptime == null) {
            startTime.setText(time_strs[0]);
        } else if (mindeptime == 6 && maxdeptime == 12) {
            startTime.setText(time_strs[1]);
        } else if (mindeptime == 12 && maxdeptime == 14) {
            startTime.setText(time_strs[2]);
        } else if (mindeptime == 14 && maxdeptime == 18) {
            startTime.setText(time_strs[3]);
        } else if (mindeptime == 18 && maxdeptime == 6) {
            startTime.setText(time_strs[4]);
        } else {
            startTime.setText("设置了未知时间段,请重新选择");
        }
        // 到达时间
        Integer mindestime = trafficQuery.getMindesttime();
        Integer maxdestime = trafficQuery.getMaxdesttime();
        // Arrival times are matched against the same table and labels as departure times.
        if (mindestime == null && maxdestime == null) {
            endTime.setText(time_strs[0]);
        } else if (mindestime == 6 && maxdestime == 12) {
            endTime.setText(time_strs[1]);
        } else if (mindestime == 12 && maxdestime == 14) {
            endTime.setText(time_strs[2]);
        } else if (mindestime == 14 && maxdestime == 18) {
            endTime.setText(time_strs[3]);
        } else if (mindestime == 18 && maxdestime == 6) {
            endTime.setText(time_strs[4]);
        } else {
            endTime.setText("设置了未知时间段,请重新选择");
        }
        // 常用航空公司
        if (TextUtils.isEmpty(trafficQuery.getSelect_com())) {
            planeCom.setText(trafficQuery.getSelect_com());
        } else {
            if ("|".equals(trafficQuery.getSelect_com().substring(0, 1))) {
                // 跳过第一个|
                planeCom
                        .setText(trafficQuery.getSelect_com().substring(1).replace("|", "、"));
            } else {
                planeCom.setText(trafficQuery.getSelect_com().replace("|", "、"));
            }
        }
        // 飞机类别
        if (trafficQuery.getT_class() == null) {
            firstClass.setChecked(false);
            secondClass.setChecked(false);
        } else {
            if (trafficQuery.getT_class().equals("1|3")) {
                // 都选中
                firstClass.setChecked(true);
                secondClass.setChecked(true);
            } else if (trafficQuery.getT_class().equals("3")) {
                firstClass.setChecked(true);
                secondClass.setChecked(false);
            } else if (trafficQuery.getT_class().equals("1")) {
                firstClass.setChecked(false);
                secondClass.setChecked(true);
            } else {
                // 不选择飞机类别
                trafficQuery.setT_class(null);
                firstClass.setChecked(false);
                secondClass.setChecked(false);
            }
        }
    }

    /* 初始化控件监听器 */
    private void initLinListener() {
        // All six clickable views share one listener, which dispatches on the view id.
        ll_sortWays.setOnClickListener(onClickListener);
        ll_startTime.setOnClickListener(onClickListener);
        ll_endTime.setOnClickListener(onClickListener);
        ll_likeAirCom.setOnClickListener(onClickListener);
        confirmBtn.setOnClickListener(onClickListener);
        backBtn.setOnClickListener(onClickListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        rangeSeekBar.setOnRangeSeekBarChangeListener(onRangeSeekBarChangeListener);
    }

    /* 按钮点击监听器 */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.selected:// 确定筛选
                    confirmClick();
                    break;
                case R.id.back:
                    // 退出前恢复原数据
                    trafficQuery = Json2Object.createJavaBean(oldTrafficQuery, TrafficQuery.class);
                    finish();
                    break;
                case R.id.traffic_sorting_ways:
                    showSortWaysDialog();
                    break;
                case R.id.start_time_layout:
                    showStartTimeDialog();
                    break;
                case R.id.end_time_layout:
                    showEndTimeDialog();
                    break;
                case R.id.start_comp_layout:
                    showLikeCom();
                    break;
                default:
                    break;
            }
        }
    };
    /* 单选转机次数监听器 */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Transfer codes are null for unlimited, 1 for direct, 2 for one stop and 3 for two
            // stops. They line up with the radio_ids indices that initData reads.
            if (R.id.transit_unlimited == checkedId) {
                trafficQuery.setTransfer(null);// 转机不限
            } else if (R.id.transit_direct == checkedId) {
                trafficQuery.setTransfer(1);// 直飞
            } else if (R.id.transit_one == checkedId) {
                trafficQuery.setTransfer(2);// 中转1次
            } else if (R.id.transit_two == checkedId) {
                trafficQuery.setTransfer(3);// 中转2次
            }
        }

    };
    // 拖拉滚动条监听器
    private RangeChangeListener<Integer> onRangeSeekBarChangeListener = new RangeChangeListener<Integer>() {

        @Override
        public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue,
                Integer maxValue) {
            // Both ends are written on every change, so once the bar moves, mindur and maxdur are
            // both non-null even if one thumb never moved.
            trafficQuery.setMindur(minValue);// 给个最小最大值的范围
            trafficQuery.setMaxdur(maxValue);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful airline result is handled. The whole trafficQuery is swapped for the
        // returned object, not merged field by field. The label is then rebuilt with the same rule
        // as initData.
        if (requestCode == REQUEST_COMP && resultCode == RESULT_OK) {
            trafficQuery = (TrafficQuery) data.getExtras().getSerializable("trafficQuery");
            if (TextUtils.isEmpty(trafficQuery.getSelect_com())) {
                planeCom.setText(trafficQuery.getSelect_com());
            } else {
                if ("|".equals(trafficQuery.getSelect_com().substring(0, 1))) {
                    // 跳过第一个|
                    planeCom.setText(trafficQuery.getSelect_com().substring(1).replace("|", "、"));
                } else {
                    planeCom.setText(trafficQuery.getSelect_com().replace("|", "、"));
                }
            }
        }
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 确定按钮点事件
     */
    protected void confirmClick() {
        // The cabin checkboxes have no listener; they are read only here, at confirm time, so
        // toggling them without confirming changes nothing.
        if (firstClass.isChecked() && secondClass.isChecked()) {
            trafficQuery.setT_class("1|3");
        } else if (firstClass.isChecked() && !secondClass.isChecked()) {
            trafficQuery.setT_class("3");
        } else if (!firstClass.isChecked() && secondClass.isChecked()) {
            trafficQuery.setT_class("1");
        } else {
            trafficQuery.setT_class(null);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result goes back under the same "trafficQuery" key the caller used for input.
        bundle.putSerializable("trafficQuery", trafficQuery);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 常用航空公司
     */
    protected void showLikeCom() {
        Intent intent = new Intent();
        intent.setClass(this, TrafficSelectCompActivity.class);
        Bundle bundle = new Bundle();
        // The in-progress query is passed on, so the airline screen starts from the edits made
        // here, not from the snapshot.
        bundle.putSerializable("trafficQuery", trafficQuery);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, REQUEST_COMP);
    }

    /**
     * 到达时间段筛选
     */
    protected void showEndTimeDialog() {
        final BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog(this);
        singleDialog.setTitle("到达时间");
        // The current label text is passed as the preselected item, so preselection works by
        // matching the label's text.
        singleDialog.setItems(Arrays.<String>asList(time_strs), endTime.getText().toString());
        singleDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endTime.setText(time_strs[which]);
                // Indices above 4 fall back to row 0 (null, null), meaning no time limit. Rows 0
                // to 4 are copied directly: which 3 sets 14 and 18.
                if (which > 4) {
                    trafficQuery.setMindesttime(depart_time_min_max[0][0]);
                    trafficQuery.setMaxdesttime(depart_time_min_max[0][1]);
                } else {
                    trafficQuery.setMindesttime(depart_time_min_max[which][0]);
                    trafficQuery.setMaxdesttime(depart_time_min_max[which][1]);
                }
                dialog.dismiss();
            }
        });
        singleDialog.show();
    }

    /**
     * 出发时间段筛选
     */
    protected void showStartTimeDialog() {
        final BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog(this);
        singleDialog.setTitle("出发时间");
        singleDialog.setItems(Arrays.<String>asList(time_strs), startTime.getText().toString());
        singleDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startTime.setText(time_strs[which]);
                // Same mapping as the arrival dialog, written to the departure fields instead.
                if (which > 4) {
                    trafficQuery.setMindepttime(depart_time_min_max[0][0]);
                    trafficQuery.setMaxdepttime(depart_time_min_max[0][1]);
                } else {
                    trafficQuery.setMindepttime(depart_time_min_max[which][0]);
                    trafficQuery.setMaxdepttime(depart_time_min_max[which][1]);
                }
                dialog.dismiss();
            }
        });
        singleDialog.show();
    }

    /**
     * 排序方式
     * 
     * */
    protected void showSortWaysDialog() {
        final BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog(this);
        singleDialog.setTitle("排序方式");
        singleDialog.setItems(Arrays.<String>asList(sort_ary), trafficSortingSelectText.getText()
                .toString());
        singleDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                trafficSortingSelectText.setText(sort_ary[which]);
                // sort_St turns the dialog index into the st value, e.g. which 3 gives st 8. The
                // page id is reset to 0 whenever the sort changes.
                trafficQuery.setSt(sort_St[which]);
                trafficQuery.setPageid(0);
                dialog.dismiss();
            }
        });
        singleDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key also restores the snapshot, like the on-screen back button, and no
        // result is set on this path either.
        trafficQuery = Json2Object.createJavaBean(oldTrafficQuery, TrafficQuery.class);
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "交通筛选";
    }
}
