/*
 * Shows the price check for each hotel in an order and the time left before the checked prices
 * expire, and lets the user continue to order confirmation once every hotel check has finished.
 * Shared task singletons feed an animated expandable list: the hotel task's callbacks and onResume
 * both re-run the same refresh steps (expand, price total, rest time, progress bar, button state).
 * While prices are being checked, a progress bar crawls across the screen, then is swapped for a
 * countdown driven by the order creator. Replacing a hotel from a child screen swaps its query in
 * place, and an expired countdown sends the user back to re-run the check.
 */
package com.brimelia.confim.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.jalvazo.risenumbertest.lib.RiseNumberTextView;
import com.brimelia.net.NetworkUtils;
import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.confim.adapter.HotelConfimExpandAdapter;
import com.brimelia.confim.sortcomparator.HotelSortComparator;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.net.json.Json2Object;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.ui.OrderConfimActivity;
import com.brimelia.pay.ShopCartActivity;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.hotel.entity.Hotel;
import com.brimelia.route.hotel.entity.HotelDetail;
import com.brimelia.uitls.BrimeliaSimpleAnimationListener;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.PxToDputil;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.widget.AnimatedExpandableListView;
import com.brimelia.widget.BrimeliaCheckNetTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import telvalix.model.error.TaskError;
import telvalix.task.multi.MultiTask;
import telvalix.task.multi.MultiTaskQuery;
import telvalix.task.multi.ticket.HotelCheckQuery;
import telvalix.task.multi.ticket.HotelCheckTask;
import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * Each hotel takes a block of four list groups, so group position / 4 is its index in the hotel
 * task's queries; group 4n is expanded automatically and group 4n+2 toggles group 4n+1.
 */
public class HotelConfimActivity extends BaseActivity
        implements View.OnClickListener {
    private AnimatedExpandableListView lv_hotel_confim;
    private UserApplication app;
    private int mScreenWidth;

    /**
     * Hotel indices whose room list has been expanded at least once, so each hotel adds to
     * expCountForEvent only once.
     */
    private SparseBooleanArray expTag = new SparseBooleanArray();
    private int expCountForEvent;
    private BrimeliaCheckNetTextView tv_bottom_next_step;
    private RiseNumberTextView tv_bottom_total_cost;
    private HotelConfimExpandAdapter hotelConfimExpandAdapter;
    private TextSwitcher ts_rest_time_desc;
    private View view_verification_progress;
    /**
     * Progress bar animation, which is only built when isNeedCheckNetWork is true;
     * checkIsNeedCancelCountDownAnim checks for null before cancelling it.
     */
    private AnimatorSet progressAnimSet;
    private TranslateAnimation progressTranslateAnimation_Right_Out;
    /**
     * Becomes true once the progress bar has finished; until then restTimeInit keeps showing the
     * "updating price" text when the network check is on.
     */
    private boolean isAnimEnd = false;
    private boolean isNeedCheckNetWork = false;
    private OrderCreater creater;
    /*验价超时时间（秒），配置缺失时默认 90 秒*/
    private int orderLiveTime = (int) (BrimeliaConfigModel.get().getData() == null ? 90 : BrimeliaConfigModel.get().getData().getTimeoutPriceVerify());
    private LinearLayout payAtHotelLl;

    private HotelCheckTask hotelCheckTask;
    private TicketCheckTask ticketCheckTask;

    /**
     * CLEAR_TOP makes an instance already in the back stack come to the front and drops the
     * screens above it; the flag chooses whether the price check progress animation runs.
     */
    public static void start(Context context, boolean isNeedCheckNetWork) {
        Intent intent = new Intent(context, HotelConfimActivity.class);
        intent.putExtra("isNeedCheckNetWork", isNeedCheckNetWork);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The hotel task must hold at least one query, otherwise the user goes straight to order
     * confirmation. init must run before showPayAtHotelHint because initdata is where payAtHotelLl
     * is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_confim);
        logEvent("order_create_hotel_check_view");
        app = (UserApplication) getApplication();
        app.activities.add(this);
        hotelCheckTask = HotelCheckTask.get();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        if (hotelCheckTask == null || (hotelCheckTask.getQuerys() == null ||
                hotelCheckTask.getQuerys().size() == 0)) {
            Intent intent = new Intent(this, OrderConfimActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        isNeedCheckNetWork = getIntent().getBooleanExtra("isNeedCheckNetWork", false);
        ticketCheckTask = TicketCheckTask.get();
        creater = OrderCreater.get(false);
        startQueryCountDown();
        init();
        showPayAtHotelHint();

        if (isNeedCheckNetWork) {
            checkNetWork();
            startAnim();
        }
    }



    /**
     * Runs the same refresh steps as the hotel task's onStop callback, so the screen is correct
     * after returning from a child activity even if the tasks finished in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showRestTime();
        checkIsNeedCancelCountDownAnim();
        hotelConfimExpandAdapter.notifyDataSetChanged();
        expandAllView();
        setHotelTotalPrice();
    }

    /**
     * Slot 0 means every hotel check has ended. If the long progress animation is still running,
     * it is stopped and the bar is moved from its current screen x to 0. When that move ends,
     * startRestTimeListener swaps in the countdown text.
     */
    private void checkIsNeedCancelCountDownAnim() {

        boolean[] VerificationOkAndisSuccess = isVerificationOkAndisSuccess();
        if (VerificationOkAndisSuccess[0] && progressAnimSet != null) {
            if (progressAnimSet.isRunning()) {
                progressAnimSet.cancel();
                int[] location = new int[2];
                view_verification_progress.getLocationOnScreen(location);
                ObjectAnimator progressCancelAnim = ObjectAnimator.ofFloat(view_verification_progress,
                        "translationX", location[0], 0);
                progressCancelAnim.addListener(startRestTimeListener);
                progressCancelAnim.start();

            }

        }
    }

    public void startAnimInit() {
        view_verification_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Phase one slides the bar from fully off-screen left to 10% short of full over orderLiveTime
     * seconds, with strong deceleration. For example, with a 1080 px screen and 90 s it goes from
     * -1080 to -108 px over 90 000 ms. Phase two runs for Integer.MAX_VALUE ms with a steep
     * interpolator, so the bar keeps creeping without visibly reaching the end until it is
     * cancelled or finishes.
     */
    public void startAnim() {
        startAnimInit();
        progressAnimSet = new AnimatorSet();
        progressAnimSet = new AnimatorSet();
        ObjectAnimator anim_0P_90P = ObjectAnimator.ofFloat(view_verification_progress, "translationX",
                -mScreenWidth,-(float)(mScreenWidth*0.1));
        anim_0P_90P.setDuration(1000 * orderLiveTime);
        anim_0P_90P.setInterpolator(new DecelerateInterpolator(3f));
        ObjectAnimator anim_90P_100P = ObjectAnimator.ofFloat(view_verification_progress,
                "translationX", -(float)(mScreenWidth*0.1), 0);
        anim_90P_100P.setDuration(Integer.MAX_VALUE);
        anim_90P_100P.setInterpolator(new DecelerateInterpolator(4000f));

        progressAnimSet.play(anim_0P_90P).before(anim_90P_100P);
        progressAnimSet.start();
        anim_90P_100P.addListener(startRestTimeListener);

        // The text switcher's out animation slides the "updating price" text right while fading it
        // out; the in animation fades the countdown text in from the left. Both run for one second
        // and keep their end state.
        TranslateAnimation tvVerificationDescTranslateAnim_Right_Out =
                (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.transtate_x_right_out_self_width);
        AlphaAnimation tvVerificationDescAlphaAnim = new AlphaAnimation(1, 0);

        AnimationSet tv_VerificationDescAnimationSet = new AnimationSet(true);
        tv_VerificationDescAnimationSet.setDuration(1000);
        tv_VerificationDescAnimationSet.addAnimation(tvVerificationDescTranslateAnim_Right_Out);
        tv_VerificationDescAnimationSet.addAnimation(tvVerificationDescAlphaAnim);
        tv_VerificationDescAnimationSet.setFillAfter(true);
        tv_VerificationDescAnimationSet.setFillBefore(false);

        AnimationSet tv_RestTimeDescAbunatuibSet = new AnimationSet(true);
        AlphaAnimation tv_RestTimeAlphaAnim = new AlphaAnimation(0, 1);
        TranslateAnimation tvRestTimeDescTranslateAnim =
                (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.transtate_x_left_in_self_width);
        tv_RestTimeDescAbunatuibSet.setDuration(1000);
        tv_RestTimeDescAbunatuibSet.addAnimation(tv_RestTimeAlphaAnim);
        tv_RestTimeDescAbunatuibSet.addAnimation(tvRestTimeDescTranslateAnim);
        tv_RestTimeDescAbunatuibSet.setFillAfter(true);
        tv_RestTimeDescAbunatuibSet.setFillBefore(false);

        // Slides the progress bar out to the right once it has finished; it is started from
        // startRestTimeListener.
        progressTranslateAnimation_Right_Out = (TranslateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.transtate_x_right_out_self_width);
        progressTranslateAnimation_Right_Out.setDuration(1000);
        progressTranslateAnimation_Right_Out.setFillAfter(true);
        progressTranslateAnimation_Right_Out.setFillBefore(false);
        ts_rest_time_desc.setOutAnimation(tv_VerificationDescAnimationSet);
        ts_rest_time_desc.setInAnimation(tv_RestTimeDescAbunatuibSet);
        tv_RestTimeDescAbunatuibSet.setAnimationListener(new BrimeliaSimpleAnimationListener() {
            @Override
            public void onAnimEnd(Animation animation) {

            }
        });
    }

    private void startQueryCountDown() {
    }

    /**
     * A total of 0 means no hotel has a successful finished check yet (see getTotalCost), so a
     * placeholder is shown instead of animating to zero.
     */
    private synchronized void setHotelTotalPrice() {
        int pricetotal = getTotalCost();
        if (pricetotal == 0) {
            tv_bottom_total_cost.setText("- -");
        } else {
            startTotalPriceAnimation(pricetotal);
        }
    }

    /**
     * Shared by the long second phase of the progress bar and by the short catch-up animation.
     * Either one ending marks the bar as done, shows the countdown with the switcher animation,
     * and slides the bar away.
     */
    private Animator.AnimatorListener startRestTimeListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimEnd = true;
            RestTimeInitWithAnim();
            view_verification_progress.startAnimation(progressTranslateAnimation_Right_Out);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Unlike restTimeInit, uses setText, so the switcher plays its in/out animations. Example:
     * timeToLive 125 gives minutes 125 / 60 = 2 and seconds 125 % 60 = 5, each passed through
     * getNumberFormat_XX.
     */
    private void RestTimeInitWithAnim() {
        if (creater != null) {
            int timeToLive = creater.getTimeToLive();
            String mm = TimeUtils.getNumberFormat_XX(timeToLive / 60);
            String ss = TimeUtils.getNumberFormat_XX(timeToLive % 60);
            ts_rest_time_desc.setText("距离价格失效还有   " + mm + ":" + ss);
            isAnimEnd = true;
        }
    }

    /**
     * Cancels any running count and restarts from the number shown now, so repeated refreshes
     * animate from the last value instead of from zero.
     */
    private void startTotalPriceAnimation(int pricetotal) {
        tv_bottom_total_cost.cancel();
        tv_bottom_total_cost.setStartNumber((int) tv_bottom_total_cost.getNumber());
        tv_bottom_total_cost.withNumber(pricetotal);
        tv_bottom_total_cost.setDuration(1000);
        tv_bottom_total_cost.start();
    }

    /**
     * Adds up only hotels whose result exists, whose check has ended and whose status is "0",
     * using the room at the result's selected index. For example, two hotels priced 600 and 400,
     * where the second check failed, give 600.
     */
    private int getTotalCost() {
        int totalprice = 0;
        List<MultiTaskQuery<RouteHotelVerification, HotelVerificationData>> querys = hotelCheckTask.getQuerys();
        for (MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery : querys) {
            HotelVerificationData hotelVerificationData = multiTaskQuery.getResult();

            if (hotelVerificationData != null) {
                boolean VerificationEnd = hotelVerificationData.isVerificationEnd();
                if (VerificationEnd) {
                    String status = hotelVerificationData.getStatus();
                    if ("0".equals(status)) {
                        int index = hotelVerificationData.getIndex();
                        RecommdRoom recommdRoom = hotelVerificationData.getRecommd_roomList().get(index);
                        if (recommdRoom != null) {
                            int days_count = recommdRoom.getDays_count();
                            int room_count = recommdRoom.getRoom_count();
                            int showTotalPrice = recommdRoom.getShowTotalPrice(days_count, room_count);
                            totalprice += showTotalPrice;
                        }
                    }
                }
            }
        }
        return totalprice;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Registers this activity with the order creator. Each tick refreshes the countdown text
     * without animation. When time runs out, a dialog that back and outside touches cannot close
     * appears; its button calls cancel, which fires the cancel listener and restarts the price
     * check flow.
     */
    private void startRestTime() {
        creater.setOnOrderCreateRestTimeUpate(new OrderCreater.OnOrderCreateRestTimeUpateListener() {
            @Override
            public void onUpate() {
                restTimeInit();
            }

            @Override
            public void onRestTimeStop() {
                BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(HotelConfimActivity.this);
                dialog.setMessage("可能部分旅行产品信息已过期，请更新信息并重新确认。");
                dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                dialog.setCancelable(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        backToReStartExamineAty();
                    }
                });
                dialog.show();
            }
        }, this);
    }

    private void init() {
        initlayout();
        initdata();
        initlistener();

    }

    /**
     * Puts TravelerActivity back on top of the stack, clearing what is above it, with
     * ExamineLoadingActivity started over it, so checking resumes from the traveler step.
     */
    private void backToReStartExamineAty() {
        finish();
        Intent intent1 = new Intent(this, TravelerActivity.class);
        Intent intent2 = new Intent(this, ExamineLoadingActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent[] intents = {intent1, intent2};
        startActivities(intents);
    }

    /**
     * The adapter calls back here to refresh the total and to pick the icon for a toggle row. The
     * icon reflects the expand state of the group just before the row (groupposition - 1).
     */
    private void initlistener() {
        HotelConfimExpandAdapter.TotalPriceListener totalPriceListener = new HotelConfimExpandAdapter.TotalPriceListener() {
            @Override
            public void RefreshPrice() {
                setHotelTotalPrice();
            }
        };
        hotelConfimExpandAdapter.setTotalPriceListener(totalPriceListener);

        HotelConfimExpandAdapter.ExpandableTextListener expandabTextListener = new HotelConfimExpandAdapter.ExpandableTextListener() {

            @Override
            public void setExpandabText(ImageView imageview, int groupposition) {

                boolean onClickViewVisable = hotelConfimExpandAdapter.getOnClickViewVisable(groupposition - 1);
                if (!onClickViewVisable) {
                    imageview.setBackgroundResource(R.drawable.icon_verification_non_expand_onclick);

                } else if ((lv_hotel_confim.isGroupExpanded(groupposition - 1))) {
                    imageview.setBackgroundResource(R.drawable.icon_pullup);
                } else {
                    imageview.setBackgroundResource(R.drawable.icon_pull_down);
                }
            }
        };
        hotelConfimExpandAdapter.setExpandabTextListener(expandabTextListener);
        // Returning true for every group consumes the click, so the list never expands or
        // collapses by itself; only the 4n+2 rows toggle, and they act on group 4n+1. Example:
        // group 6 toggles group 5 for hotel 6 / 4 = 1.
        lv_hotel_confim.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (groupPosition % 4 != 0 && (groupPosition % 4 == 2)) {
                    boolean onClickViewVisable = hotelConfimExpandAdapter.getOnClickViewVisable(groupPosition - 1);
                    if (onClickViewVisable) {
                        // When the hotel's header group has scrolled above the top, the list first
                        // scrolls back to it with a 10 dp offset, so the collapse does not leave
                        // the user lost mid-list.
                        if (lv_hotel_confim.isGroupExpanded(groupPosition - 1)) {
                            int firstVisiblePosition = lv_hotel_confim.getFirstVisiblePosition();
                            int groupAndChildTotalCount =    getGroupAndChildTotalCount(groupPosition - 2);
                            if ((groupAndChildTotalCount + 1) <= firstVisiblePosition) {
                                int dip2px = PxToDputil.dip2px(HotelConfimActivity.this, 10);
                                lv_hotel_confim.smoothScrollToPositionFromTop(groupAndChildTotalCount, -dip2px);
                            }
                            lv_hotel_confim.collapseGroupWithAnimation(groupPosition - 1);
                            // After collapsing, the selected room is moved to the front and the
                            // other rooms are sorted by HotelSortComparator, and the index is
                            // reset to 0 so it still points at the same room.
                            HotelVerificationData hotelVerificationData = hotelCheckTask.getQuerys().get
                                    (groupPosition / 4).getResult();
                            List<RecommdRoom> recommd_roomList = hotelVerificationData.getRecommd_roomList();
                            int mindex = hotelVerificationData.getIndex();
                            RecommdRoom removetemp = recommd_roomList.remove(mindex);
                            HotelSortComparator hotelSortComparator = new HotelSortComparator();
                            Collections.sort(recommd_roomList, hotelSortComparator);
                            recommd_roomList.add(0, removetemp);
                            hotelVerificationData.setIndex(0);
                            hotelConfimExpandAdapter.notifyDataSetChanged();
                        } else {

                            addExpCount(groupPosition / 4);
                            lv_hotel_confim.expandGroupWithAnimation(groupPosition - 1);
                        }
                    }
                }
                return true;
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                    case R.id.image_back:
                        finish();
                        break;

                    // Slot 0 must be true (every hotel check ended) before moving on. If it is,
                    // but neither any hotel nor any ticket check succeeded, a dialog sends the
                    // user back to the shopping cart; otherwise order confirmation opens.
                    case R.id.tv_bottom_next_step:
                        boolean[] isVerificationOk = isVerificationOkAndisSuccess();
                        boolean VerificationOK = isVerificationOk[0];
                        boolean HotelVerificationSuccess = isVerificationOk[1];
                        boolean TrafficVerificationSuccess = isVerificationOk[2];
                        if (ticketCheckTask != null) {
                            List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>>
                                    taskQueries = ticketCheckTask.getQuerys();
                            for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> multiTaskQuery :
                                    taskQueries) {
                                boolean checkSuccess = ((TickCheckQuery) multiTaskQuery).isCheckSuccess();
                                if (checkSuccess) {
                                    TrafficVerificationSuccess = true;
                                }

                            }


                        }
                        if (hotelCheckTask != null) {
                            List<MultiTaskQuery<RouteHotelVerification, HotelVerificationData>> querys = hotelCheckTask.getQuerys();
                            for (MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery : querys) {
                                HotelVerificationData data = multiTaskQuery.getResult();
                                if (data == null) {
                                    VerificationOK = false;
                                    break;
                                }

                                if ("0".equals(data.getStatus())) {
                                    HotelVerificationSuccess = true;


                                }
                            }

                        }
                        if (VerificationOK) {
                            if (!HotelVerificationSuccess && !TrafficVerificationSuccess) {
                                final BrimeliaCustomerDialog miojidialog = new BrimeliaCustomerDialog(HotelConfimActivity.this);

                                miojidialog.setCancelable(false);
                                miojidialog.setMessage("抱歉，所有购买项价格都刷新失败，请稍候在试");
                                miojidialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        miojidialog.cancel();

                                    }
                                });
                                miojidialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        backToShopCarAct();
                                    }
                                });
                                miojidialog.show();
                                return;
                            } else if (VerificationOK) {
                                intent = new Intent(HotelConfimActivity.this, OrderConfimActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            UserApplication.getInstance().showToast(HotelConfimActivity.this, "正在验价中");
                        }

                        break;
                }
            }
        };
        findViewById(R.id.image_back).setOnClickListener(onClickListener);
        tv_bottom_next_step.isNeedFinishCurrentActivity(false);
        tv_bottom_next_step.setOnClickListener(onClickListener);
    }

    /**
     * Builds the list header (hotel count and pay-at-hotel row) and the adapter, and subscribes to
     * the hotel task. Every finished query triggers a full refresh, and onStop re-checks the
     * network first.
     */
    private void initdata() {

        int travelerCount = creater.getTravelerCount();
        if (hotelCheckTask != null&& hotelCheckTask.getParams()!=null) {

            View headerhotel = View.inflate(this, R.layout.header_hotelconfim, null);
            payAtHotelLl = (LinearLayout) headerhotel.findViewById(R.id.ll_pay_at_hotel);
            TextView tv_hotelcount = (TextView) headerhotel.findViewById(R.id.tv_hotelcount);
            if (hotelCheckTask != null) {
                tv_hotelcount.setText("(" + hotelCheckTask.getParams().size() + "家酒店)");
            }
            hotelConfimExpandAdapter = new HotelConfimExpandAdapter(this, findViewById(
                    R.id.root), hotelCheckTask, travelerCount);
            hotelCheckTask.setOnMutiTaskQueryListener(new MultiTask.OnMutiTaskQueryListener() {
                @Override
                public void onStart(int index) {
                    hotelConfimExpandAdapter.notifyDataSetChanged();
                }

                @Override
                public void onStop(int index) {
                    checkNetWork();
                    expandAllView();
                    showRestTime();
                    setHotelTotalPrice();
                    checkIsNeedCancelCountDownAnim();
                    setNextStepBottomState();
                    hotelConfimExpandAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(TaskError error) {
                    ErrorHandle.handle(HotelConfimActivity.this, error, true);
                }

                @Override
                public void onUpdate(int index) {

                }
            });
            lv_hotel_confim.addHeaderView(headerhotel);
            lv_hotel_confim.setAdapter(hotelConfimExpandAdapter);
            lv_hotel_confim.setGroupIndicator(null);
            hotelConfimExpandAdapter.notifyDataSetChanged();
        }
    }

    private boolean checkNetWorkState() {
        return NetworkUtils.isNetworkAvailable(HotelConfimActivity.this);
    }


    /**
     * Auto-expands the first group of each four-group block when it has children. Only a block
     * whose tagged view is on screen and not already animating is expanded with animation; an
     * off-screen block is expanded directly.
     */
    private void expandAllView() {
        int groupCount = hotelConfimExpandAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i % 4 == 0) {
                if (!lv_hotel_confim.isGroupExpanded(i)) {
                    View findViewWithTag = lv_hotel_confim.findViewWithTag(i);
                    int realChildrenCount = hotelConfimExpandAdapter.getRealChildrenCount(i);
                    boolean groupAnimating = hotelConfimExpandAdapter.isGroupAnimating(i);
                    if (findViewWithTag != null) {
                        if (realChildrenCount > 0 && !groupAnimating) {
                            lv_hotel_confim.expandGroupWithAnimation(i);
                        }
                    } else {
                        if (realChildrenCount > 0) {
                            lv_hotel_confim.expandGroup(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only shows the network error dialog when no connection is available; nothing happens
     * otherwise.
     */
    private void checkNetWork() {
        boolean checkNetworkAvailable = checkNetWorkState();
        if (!checkNetworkAvailable) {
            BrimeliaAlertDialog.getInstance().showNetExceptionDialogConfirmToFinish(HotelConfimActivity.this,
                    DialogMsg.createByResId(R.string.Ept_msg_Net_Exception,
                            HotelConfimActivity.this), true);
        }
    }

    /**
     * Without the network check, the countdown text is set and the listener is registered at once.
     * With it, a connection and at least one hotel query are needed. If there are ticket queries,
     * the same happens. Otherwise the creator's countdown is started (once) and the listener
     * registered only after every hotel check has ended.
     */
    private void showRestTime() {
        if (!isNeedCheckNetWork) {
            restTimeInit();
            startRestTime();
        } else {
            boolean checkNetWorkState = checkNetWorkState();
            if ((hotelCheckTask != null && checkNetWorkState)) {
                if (hotelCheckTask.getQuerys().size() != 0) {
                    if (ticketCheckTask != null && ticketCheckTask.getQuerys().size() != 0) {
                        restTimeInit();
                        startRestTime();
                    } else {
                        boolean[] isVerificationOk = isVerificationOkAndisSuccess();
                        boolean VerificationOK = isVerificationOk[0];
                        restTimeInit();
                        if (VerificationOK) {
                            if (!creater.isStart()) {
                                creater.start();
                            }
                            startRestTime();
                        }
                    }
                }
            }
        }
    }

    /**
     * Request 101 returns a replacement hotel chosen by the user. It is turned into a new price
     * check query and a new order product for the same position, and the button state is
     * re-evaluated because the new query has no result yet.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    int item = data.getExtras().getInt("item");
                    HotelDetail hotelDetail = (HotelDetail) data.getExtras().getSerializable(
                            "selectedHotelDetail");
                    Hotel hotel = (Hotel) data.getExtras().getSerializable("selectedHotel");
                    int currentRoom = data.getExtras().getInt("currentRoom");
                    int roomNum = data.getExtras().getInt("roomNum");
                    // The date comes from the existing query parameters at the returned position,
                    // so the replacement keeps the original stay.
                    String date = hotelCheckTask.getParams().get(item).getDate();
                    RouteHotel routeHotel = hotelDetail.currentToRouteHotel(currentRoom, roomNum,
                            date, hotel);
                    // Read with a -1 default, unlike item above, so a missing position is reported
                    // as a failure instead of replacing hotel 0.
                    int bigTicketPosition = data.getIntExtra("item", -1);
                    RouteHotelVerification routehotelverification = new RouteHotelVerification();
                    routehotelverification.setType("v207");
                    // The route date holds check-in and check-out joined by "-": a value "A-B"
                    // gives check-in A and check-out B.
                    String[] dates = routeHotel.getDate().split("-");
                    routehotelverification.setName(routeHotel.getName());
                    routehotelverification.setCity(routeHotel.getCname());
                    routehotelverification.setLname(routeHotel.getLname());
                    routehotelverification.setDate(dates[0]);
                    routehotelverification.setIcon(routeHotel.getUrl());
                    routehotelverification.setHid(routeHotel.getID());
                    routehotelverification.setCheckIn(dates[0]);
                    routehotelverification.setCheckOut(dates[1]);
                    routehotelverification.setRoom_count(routeHotel.getRoom_count());
                    ArrayList<String> stringlist = new ArrayList<String>();
                    stringlist.add(routeHotel.getRoom_scheme());
                    routehotelverification.setSelectRoom(stringlist);
                    routehotelverification.setCid(routeHotel.getCid());
                    routehotelverification.setSource(routeHotel.getSource_get_price());
                    // The product is copied from the route hotel through a JSON round trip, then
                    // tagged with the chosen detail and marked as replaced.
                    HotelProduct h = Json2Object.createJavaBean(
                            JSONObject.toJSONString(routeHotel), HotelProduct.class);
                    h.setTag(hotelDetail);
                    h.setReplaced(true);
                    h.setCity(routehotelverification.getCity());
                    h.setCid(routeHotel.getCid());
                    h.setStatus(routeHotel.getStat());
                    h.setCost(String.valueOf(routeHotel.getCost()));
                    if (hotelCheckTask != null) {
                        if (bigTicketPosition >= 0) {
                            hotelCheckTask.replaceQuery(bigTicketPosition, routehotelverification);
                            setNextStepBottomState();
                            if (creater != null) {
                                creater.replaceHotel(item, h);
                            }
                        } else {
                            UserApplication.getInstance().showToast(this,"替换失败");
                        }
                    }
                    break;


            }
        }
    }

    /**
     * The next step button is disabled here until the hotel checks end. Each TextView in the text
     * switcher is inflated from layout_rest_time, and the first text shown is the "updating price"
     * message.
     */
    private void initlayout() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hotel_confim_title);
        lv_hotel_confim = (AnimatedExpandableListView) findViewById(R.id.lv_hotel_confim);
        tv_bottom_total_cost = (RiseNumberTextView) findViewById(R.id.tv_bottom_total_cost);
        tv_bottom_next_step = (BrimeliaCheckNetTextView) findViewById(R.id.tv_bottom_next_step);
        setNextStepBottomState();
        lv_hotel_confim.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ts_rest_time_desc = (TextSwitcher) findViewById(R.id.ts_rest_time_desc);
        ts_rest_time_desc.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView root = (TextView) View.inflate(HotelConfimActivity.this,
                        R.layout.layout_rest_time,
                        null);
                return root;
            }
        });
        ts_rest_time_desc.setText("正在更新价格");
        view_verification_progress = findViewById(R.id.view_verification_progress);
    }

    @Override public String getPageTitleFonUMeng() {
        return "酒店确认";
    }

    /**
     * Returns the flat list position of a group, counting the header view as one row. Example:
     * groupPosition 4, with groups 0 and 2 expanded and holding 3 and 1 children, gives 4 + (4 +
     * 1) = 9.
     */
    public int getGroupAndChildTotalCount(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) {
            boolean groupExpanded = lv_hotel_confim.isGroupExpanded(i);
            if (groupExpanded) {
                count += hotelConfimExpandAdapter.getRealChildrenCount(i);
            }
        }
        count += (groupPosition + 1);
        return count;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }

    }

    /**
     * Counts each hotel once, however many times its room list is expanded.
     */
    private void addExpCount(int position) {
        if (!expTag.get(position, false)) {
            expCountForEvent++;
            expTag.put(position, true);
        }
    }

    public void showPayAtHotelHint() {
        payAtHotelLl.setVisibility(View.VISIBLE);
    }

    /**
     * Returns {all hotel checks ended, any hotel succeeded, any ticket check succeeded}. A hotel
     * with no result yet returns at once with slot 0 false, so the hotel success flag only covers
     * queries seen before that one.
     */
    public boolean[] isVerificationOkAndisSuccess() {
        boolean[] isVerificationOkAndSuccess = new boolean[]{true, false, false};
        if (ticketCheckTask != null) {
            List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> taskQueries = ticketCheckTask
                    .getQuerys();
            for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> multiTaskQuery : taskQueries) {
                boolean checkSuccess = ((TickCheckQuery) multiTaskQuery).isCheckSuccess();
                if (checkSuccess) {
                    isVerificationOkAndSuccess[2] = true;
                }

            }
        }
        if (hotelCheckTask != null) {
            List<MultiTaskQuery<RouteHotelVerification, HotelVerificationData>> querys = hotelCheckTask.getQuerys();
            for (MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery : querys) {
                HotelVerificationData data = multiTaskQuery.getResult();
                if (data == null) {
                    isVerificationOkAndSuccess[0] = false;
                    return isVerificationOkAndSuccess;
                }
                boolean queryEnd = ((HotelCheckQuery) multiTaskQuery).isQueryEnd();
                if (!queryEnd && isVerificationOkAndSuccess[0]) {
                    isVerificationOkAndSuccess[0] = false;
                }
                if ("0".equals(data.getStatus())) {
                    isVerificationOkAndSuccess[1] = true;


                }
            }

        }
        return isVerificationOkAndSuccess;
    }

    /**
     * Goes back to the shopping cart, reusing an instance already in the stack.
     */
    private void backToShopCarAct() {
        finish();
        Intent intent = new Intent(this, ShopCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The button's enabled state follows slot 0 only, so it is enabled even when every check
     * failed; the click handler deals with that case.
     */
    private void setNextStepBottomState() {

        boolean[] isVerificationOk = isVerificationOkAndisSuccess();
        boolean VerificationOK = isVerificationOk[0];
        tv_bottom_next_step.setEnabled(VerificationOK);
    }

    /**
     * Sets the text without animation. While the network-check progress bar is still running, the
     * "updating price" text stays in place of the countdown.
     */
    private void restTimeInit() {
        if (creater != null) {
            int timeToLive = creater.getTimeToLive();
            String mm = TimeUtils.getNumberFormat_XX(timeToLive / 60);
            String ss = TimeUtils.getNumberFormat_XX(timeToLive % 60);
            if (isNeedCheckNetWork && (!isAnimEnd)) {
                ts_rest_time_desc.setCurrentText("正在更新价格");
            } else {
                ts_rest_time_desc.setCurrentText("距离价格失效还有   " + mm + ":" + ss);
            }
        }
    }

}
