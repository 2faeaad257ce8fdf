/*
 * Runs the order confirmation screen: it turns the stored results of the ticket and hotel check
 * tasks into lists of confirmed sources, adds up their prices, and shows them in an expandable
 * list whose header is a contact form. The in-progress OrderCreater is shared by every step: it
 * supplies the travelers, the check tasks and the countdown, and on submit it receives the
 * selected sources, contact details, service fee and coupon. The service fee arrives
 * asynchronously after the list is built, and each change of fee or coupon re-animates the bottom
 * total. Submitting validates the form, builds an OrderDetail, posts it as JSON and then opens the
 * payment screen.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalvazo.risenumbertest.lib.RiseNumberTextView;
import com.brimelia.BaseFragmentActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.GetServiceFeeTask;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.Coupon;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.entry.OrderResult;
import com.brimelia.order.entry.ServiceFee;
import com.brimelia.order.sourceentry.BusSource;
import com.brimelia.order.sourceentry.FlightSource;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.order.sourceentry.TrainSource;
import com.brimelia.pay.test.PayTest;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.CheckInputUtil;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;
import com.brimelia.widget.AnimatedExpandableListView;
import com.brimelia.widget.BrimeliaCheckNetTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.error.TaskError;
import telvalix.task.multi.MultiTaskQuery;
import telvalix.task.multi.ticket.HotelCheckTask;
import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * Works only while an OrderCreater exists; the screen closes at once without one, so every later
 * method may assume creater is set.
 */
public class OrderConfimActivity extends BaseFragmentActivity {

    /**
     * 组List
     */
    private AnimatedExpandableListView eplv_orderconfim;
    /**
     * Bottom total; the number it shows is the start point of the next price animation.
     */
    private RiseNumberTextView tv_bottom_total_cost;
    /**
     * Countdown label, rewritten by setTime on resume and on each tick from the creater.
     */
    private TextSwitcher ts_rest_time_desc;

    /**
     * 提交订单按钮
     */
    private BrimeliaCheckNetTextView payTv;
    /**
     * Number of selected travelers; every available traffic leg price is multiplied by it, hotel
     * prices are not.
     */
    private int travelerCount;

    /**
     * Application object; this activity adds itself to its shared activities list in onCreate.
     */
    private UserApplication app;

    /**
     * Created in initdata, so it is null until init has run; setServiceFee and the listeners
     * depend on that order.
     */
    private OrderConfimAdapter orderConfimAdapter;
    private LinearLayout ll_contactLayout;
    private TextView tv_notice;
    /**
     * Views from the inflated contact header, not from the activity layout; they are read on
     * submit and copied into the creater.
     */
    private EditText et_contact_name, et_contact_tel, et_contact_email, vContactAddres;
    /**
     * 流量
     */
    private List<List<Source>> listSelectTrafficSource;
    /**
     * 酒店
     */
    private List<HotelSource> listSelectHotelSource;
    /**
     * 流量
     */
    private List<List<Source>> listtrafficorder;
    /**
     * 酒店
     */
    private List<HotelSource> listhottelorder;
    /**
     * Coupons chosen through onActivityResult; it starts empty and each returned coupon is
     * appended, so choosing twice leaves two entries while only the latest discount counts.
     */
    private List<Coupon> listcoupon;

    /**
     * Both default to 0; couponDiscount is subtracted and serviceFeeCost added in
     * calculateTotalCost, and the fee stays 0 in the order if the fee request never returns.
     */
    private int couponDiscount, serviceFeeCost;

    /**
     * Built by creater.create() on submit; when it is null no pay request is sent.
     */
    private OrderDetail order;
    /**
     * Shared order builder taken from OrderCreater.get(false); it supplies travelers, travel id,
     * tickets and countdown, and receives everything the user confirms.
     */
    private OrderCreater creater;
    /**
     * May be null; TrafficDataInit then leaves the traffic lists empty.
     */
    private TicketCheckTask ticketCheckTask;
    /**
     * May be null; HotelDataInit then leaves the hotel lists empty.
     */
    private HotelCheckTask hotelCheckTask;

    /**
     * 流量总价
     */
    private int totalTrafficCost;
    /**
     * 酒店总价
     */
    private int totalHotelCost;

    /**
     * 当前选择的优惠劵
     */
    private Coupon coupon;


    /**
     * Steps run in a fixed order: layout, registration with the application, a creater check,
     * building the list, then the fee request. init must come before the fee task, because its
     * result handler writes into the adapter that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a view event for analytics each time the screen is created.
        MobclickAgent.onEvent(this, "order_create_confirm_view");
        setContentView(R.layout.activity_orderconfim);
        app = (UserApplication) getApplication();
        // Adds this screen to the application's shared activity list.
        app.activities.add(this);

        creater = OrderCreater.get(false);

        // With no creater there is nothing to confirm, so the screen closes and returns before
        // init can read it.
        if (creater == null) {
            finish();
            return;
        } else {
            // Both check tasks are fetched through static get() and read later by the data-init
            // methods; either may be null.
            ticketCheckTask = TicketCheckTask.get();
            hotelCheckTask = HotelCheckTask.get();
        }
        init();

        // The fee request runs on the application executor; until it returns, the total omits the
        // fee, and setServiceFee then animates it in.
        new GetServiceFee(creater.getTravelId(), creater.getTickets()).executeOnExecutor(getAppExecutor());
    }

    /**
     * Fee request bound to this screen: on success it feeds setServiceFee, and on failure the user
     * can only leave the screen.
     */
    private class GetServiceFee extends GetServiceFeeTask {

        public GetServiceFee(String tid, String tickets) {
            super(OrderConfimActivity.this, tid, tickets);
            // Passes true, so the base task's no-network handling closes this screen instead of
            // leaving it without a fee.
            setCloseActivityWhenNoNet(true);
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            BrimeliaCustomerDialog dialg = new BrimeliaCustomerDialog(OrderConfimActivity.this);
            dialg.setCancelable(false);
            dialg.setMessage("获取服务费失败，请稍后再试").setPositiveButton("好", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OrderConfimActivity.this.finish();
                }
            }).show();
            return true;
        }

        @Override
        protected void onResult(ServiceFee result) {
            OrderConfimActivity.this.setServiceFee(result.getServiceFee(), result.getShow());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTime();
        creater.setOnOrderCreateRestTimeUpate(new OrderCreater.OnOrderCreateRestTimeUpateListener() {
            @Override
            public void onUpate() {
                setTime();
            }

            @Override
            public void onRestTimeStop() {
                // On expiry a non-cancellable dialog is shown; its button calls cancel(), which
                // fires the cancel listener below, so the back-navigation runs only from that
                // button.
                BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(OrderConfimActivity.this);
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
                        backToExamineLoadAct();
                    }
                });
                dialog.show();

            }
        }, OrderConfimActivity.this);
    }

    /**
     * Splits the remaining time into minutes and seconds, for example 125 gives 2 and 5 before
     * formatting, then shows them after the fixed label text.
     */
    private void setTime() {
        int timeToLive = creater.getTimeToLive();
        String mm = TimeUtils.getNumberFormat_XX(timeToLive / 60);
        String ss = TimeUtils.getNumberFormat_XX(timeToLive % 60);
        // setCurrentText changes the text without running the switcher's animation.
        ts_rest_time_desc.setCurrentText("距离价格失效还有   " + mm + ":" + ss);
    }

    /**
     * Stores the fee first so calculateTotalCost includes it, then gives the adapter the fee and
     * notice text for its own display.
     */
    public void setServiceFee(int serviceFee, String brimeliaNotice) {
        serviceFeeCost = serviceFee;
        orderConfimAdapter.setServiceFee(serviceFee, brimeliaNotice);
        calculateTotalCost();
    }

    /**
     * 取消使用优惠劵
     */
    public void removeCoupon() {
        couponDiscount = 0;
        coupon = new Coupon();
        calculateTotalCost();
    }

    /**
     * 计算总价格，并启动金额变化的动画
     */
    public void calculateTotalCost() {
        int totalcost = totalHotelCost + totalTrafficCost + serviceFeeCost - couponDiscount;
        startTotalPriceAnimation(totalcost);
    }

    /**
     * 启动总价变化的动画
     *
     * @param totalcost
     */
    private void startTotalPriceAnimation(int totalcost) {
        // Starts the animation from the number currently shown, so each update rolls on from the
        // previous total rather than from zero.
        tv_bottom_total_cost.setStartNumber((int) tv_bottom_total_cost.getNumber());
        tv_bottom_total_cost.withNumber(totalcost);
        tv_bottom_total_cost.setDuration(1000);
        tv_bottom_total_cost.start();
    }

    /**
     * 计算酒店 + 机票的金额
     */
    public int calculateOrderPrice() {
        return totalHotelCost + totalTrafficCost;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Order matters: initlayout finds the list view that initdata fills, initdata creates the
     * adapter that initlistener registers on, and the order price is read only after initdata has
     * computed the totals.
     */
    private void init() {
        initlayout();
        initdata();
        initlistener();
        orderConfimAdapter.setOrderPrice(calculateOrderPrice());
    }


    private void initlistener() {
        // The adapter reports changes to the agreement state; the next-step button stays enabled
        // only while the terms are agreed.
        OrderConfimAdapter.AgreeStatusOnClick agreeStatusOnClick = new OrderConfimAdapter.AgreeStatusOnClick() {//服务条款监听

            @Override
            public void getAgreeStatus(boolean agreestatus) {//确认使用服务条款
                if (agreestatus) {
                    findViewById(R.id.tv_bottom_next_step).setEnabled(true);
                } else {
                    findViewById(R.id.tv_bottom_next_step).setEnabled(false);
                    // A toast is shown only when agreement is withdrawn, not when it is given.
                    UserApplication.getInstance().showToast(OrderConfimActivity.this, getResources().getString(R.string.payment_agreement_not_agree));
                }
            }
        };
        orderConfimAdapter.setAgreeStatusOnClick(agreeStatusOnClick);//同意/未同意服务条款监听
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {//返回上一级按钮

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Groups 0 and 1 toggle with animation; returning true for every group stops the list's
        // own expand and collapse, so any other group does nothing when clicked.
        eplv_orderconfim.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (groupPosition == 0) {
                    ControlListviewAnimation(groupPosition);
                } else if (groupPosition == 1) {
                    ControlListviewAnimation(groupPosition);
                }
                return true;
            }
        });

        findViewById(R.id.tv_bottom_next_step).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(OrderConfimActivity.this, "order_create_pay_click");
                // Because of short-circuit evaluation, the contact form is checked, and its toasts
                // shown, only after the terms are agreed.
                if (orderConfimAdapter.isAgree() && isCantactInfoComplete()) {//同意服务条款，并且填写联系人信息
                    creater.setContactName(et_contact_name.getText().toString());
                    creater.setContactEmail(et_contact_email.getText().toString());
                    creater.setContactTel(et_contact_tel.getText().toString());
                    creater.setContactAddress(vContactAddres.getText().toString());
                    // The fee is copied into the creater at submit time, so the order carries the
                    // latest fee, or 0 if none has arrived.
                    creater.setServiceFee(serviceFeeCost);
                    // coupon stays null until a coupon is returned or removeCoupon runs, and only
                    // then is a code set on the creater.
                    if (coupon != null) {
                        creater.setCoupon(coupon.getCode());
                    }
                    order = creater.create();

                    if (order != null) {
                        // Sends the fixed type string, the current user's token and the order
                        // serialized to JSON; the result is handled by BrimeLiaPayTask.onResult.
                        BrimeLiaPayTask brimeLiaPayTask = new BrimeLiaPayTask(OrderConfimActivity.this, "1704", UserApplication
                                .getInstance().getCurrentUser().getToken(), Json2Object.createJsonString(order));
                        brimeLiaPayTask.execute();//生成json串，提交订单
                    }
                }
            }
        });
    }

    /**
     * Resets totals and lists so the totals are built fresh, fills them from the check tasks,
     * hands the selected sources to the creater, then builds the adapter and the contact header.
     */
    private void initdata() {
        travelerCount = creater.getSelectedTraveler().size();
        totalTrafficCost = 0;
        totalHotelCost = 0;
        listtrafficorder = new ArrayList<List<Source>>();
        listhottelorder = new ArrayList<HotelSource>();
        listcoupon = new ArrayList<Coupon>();

        listSelectTrafficSource = new ArrayList<List<Source>>();//选择的流量班次
        listSelectHotelSource = new ArrayList<HotelSource>();//选择的酒店
        // 流量信息初始化
        TrafficDataInit();
        // 酒店信息初始化
        HotelDataInit();
        // The selected lists hold one entry per check result that is not null, with null in place
        // of each failed one, and that is what the creater receives.
        creater.setSelectedTrafficSource(listSelectTrafficSource);
        creater.setSelectedHotelSource(listSelectHotelSource);
        // The adapter receives the display lists, which hold only available items, together with
        // the totals computed just above.
        orderConfimAdapter = new OrderConfimAdapter(OrderConfimActivity.this, findViewById(R.id.rl_orderconfim),
                listtrafficorder, listhottelorder, listcoupon, travelerCount, totalHotelCost, totalTrafficCost,
                eplv_orderconfim);//初始化订单列表

        // 设置联系人信息item
        ll_contactLayout = (LinearLayout) LayoutInflater.from(OrderConfimActivity.this).inflate(R.layout.item_ordercontact, null);
        et_contact_name = (EditText) ll_contactLayout.findViewById(R.id.et_contactname);
        et_contact_tel = (EditText) ll_contactLayout.findViewById(R.id.et_contacttel);
        et_contact_email = (EditText) ll_contactLayout.findViewById(R.id.et_contactyouxiang);
        vContactAddres = (EditText) ll_contactLayout.findViewById(R.id.et_contact_address);
        // 联系人名称输入监听,如果用户输入了不正确的名字返回给用户提示
        et_contact_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Names are checked only when the field loses focus and is not empty; this only
                // shows a toast and does not block input, and the real gate is
                // isCantactInfoComplete.
                if (!hasFocus) {
                    EditText et_name = (EditText) v;
                    if (!et_name.getText().toString().equals("")) {
                        // Return code 1 and 2 each map to their own message; any other code is
                        // accepted without a toast.
                        int returnCode = CheckInputUtil.isName(et_name.getText().toString());
                        if (returnCode == 1) {
                            UserApplication.getInstance().showToast(OrderConfimActivity.this,
                                    getResources().getString(R.string.contact_name_invalid_symbol));
                        } else if (returnCode == 2) {
                            UserApplication.getInstance().showToast(OrderConfimActivity.this,
                                    getResources().getString(R.string.contact_name_correct_name_required));
                        }
                    }
                }
            }
        });
        // 联系人邮箱输入监听,如果用户输入了不正确的邮箱返回给用户提示
        et_contact_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText et_email = (EditText) v;
                    if (!et_email.getText().toString().equals("")) {
                        // Email is checked only on focus loss and only if the field is not empty;
                        // a bad address only shows a toast.
                        if (!CheckInputUtil.isEmail(et_email.getText().toString())) {
                            UserApplication.getInstance().showToast(OrderConfimActivity.this,
                                    getResources().getString(R.string.toast_email_incorect));
                        }
                    }
                }
            }
        });

        et_contact_tel.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText et = (EditText) v;
                    if (!et.getText().toString().equals("")) {
                        // Only the length is checked here: any 11-character text passes, digits or
                        // not.
                        if (et.getText().toString().length() != 11) {
                            UserApplication.getInstance().showToast(OrderConfimActivity.this,
                                    getResources().getString(R.string.toast_contact_incorrect));
                        }
                    }
                }
            }
        });
        // The header is added before setAdapter, which older list views require.
        eplv_orderconfim.addHeaderView(ll_contactLayout);
        eplv_orderconfim.setAdapter(orderConfimAdapter);
        // Removes the default group arrow; expand and collapse are driven only by the group click
        // listener.
        eplv_orderconfim.setGroupIndicator(null);

    }

    /**
     * 判断联系人信息是否完善
     *
     * @return
     */
    public boolean isCantactInfoComplete() {
        boolean complete = false;
        if (isEditTextEmpty(et_contact_name)) {
            UserApplication.getInstance().showToast(OrderConfimActivity.this,
                    getResources().getString(R.string.contact_name_incomplete));
        } else {
            int returnCode = CheckInputUtil.isName(et_contact_name.getText().toString());
            if (returnCode == 1) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.contact_name_invalid_symbol));
            } else if (returnCode == 2) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.contact_name_correct_name_required));
            } else if (isEditTextEmpty(et_contact_tel)) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.contact_tel_incomplete));
            } else if (et_contact_tel.getText().toString().length() != 11) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.toast_contact_incorrect));
            } else if (isEditTextEmpty(et_contact_email)) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.contact_email_incomplete));
            } else if (!CheckInputUtil.isEmail(et_contact_email.getText().toString())) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this,
                        getResources().getString(R.string.toast_email_incorect));
            } else if (isEditTextEmpty(vContactAddres)) {
                UserApplication.getInstance().showToast(OrderConfimActivity.this, "请填写邮寄地址");
            } else {
                complete = true;
            }
        }
        return complete;
    }

    /**
     * A null field counts as empty, so a missing view fails the check instead of throwing.
     */
    private boolean isEditTextEmpty(EditText e) {
        return e == null || e.getText().toString().equals("");
    }

    /**
     * For each hotel query with a result: status "0" builds a HotelSource from the chosen
     * recommended room and adds it to both lists and to totalHotelCost; any other status adds null
     * to the selected list only. Queries with a null result add nothing.
     */
    private void HotelDataInit() {
        listSelectHotelSource.clear();
        if (hotelCheckTask != null) {
            List<MultiTaskQuery<RouteHotelVerification, HotelVerificationData>> querys = hotelCheckTask.getQuerys();
            for (MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery : querys) {
                HotelVerificationData hotelVerificationData = multiTaskQuery.getResult();
                RouteHotelVerification routeHotelVerification = multiTaskQuery.getParam();
                HotelSource hotelSource = new HotelSource();
                if (hotelVerificationData != null) {
                    String status = hotelVerificationData.getStatus();
                    if ("0".equals(status)) {// 校验成功状态
                        hotelSource.setStatus(0);

                        int index = hotelVerificationData.getIndex();
                        // The result's index picks the room from its recommended list and must lie
                        // within it.
                        RecommdRoom recommdRoom = hotelVerificationData.getRecommd_roomList().get(index);
                        int days_count = recommdRoom.getDays_count();
                        int room_count = recommdRoom.getRoom_count();
                        hotelSource.setNorm_ch_room_type(recommdRoom.getNorm_ch_room_type());

                        // The source flag is written onto the room object from the result, not
                        // onto the HotelSource.
                        recommdRoom.setShowSource(routeHotelVerification.getShowSource());
                        hotelSource.setIcon(routeHotelVerification.getIcon());
                        hotelSource.setCheckindate(routeHotelVerification.getCheckIn());
                        hotelSource.setCheckoutdate(routeHotelVerification.getCheckOut());
                        hotelSource.setCity(recommdRoom.getCity());
                        hotelSource.setCurrency(recommdRoom.getCurrency());
                        hotelSource.setDayCount(String.valueOf(recommdRoom.getDays_count()));
                        hotelSource.setHasBreakfastAsString(recommdRoom.getHas_breakfast());
                        hotelSource.setHotelName(recommdRoom.getHotel_name());
                        hotelSource.setEnName(recommdRoom.getHotel_name_en());
                        hotelSource.setBreadfastFreeAsString(recommdRoom.getIs_break_free());
                        hotelSource.setCancelFreeAsString(recommdRoom.getIs_cancel_free());
                        hotelSource.setMd5(recommdRoom.getMd5());
                        hotelSource.setOccu(String.valueOf(recommdRoom.getOccu()));
                        hotelSource.setOri_price(String.valueOf(recommdRoom.getOri_price()));
                        hotelSource.setPayment(recommdRoom.getPayment());
                        hotelSource.setPrice(String.valueOf(recommdRoom.getPrice()));
                        hotelSource.setRestCount(String.valueOf(recommdRoom.getRest_count()));
                        hotelSource.setRoomCount(String.valueOf(recommdRoom.getRoom_count()));
                        hotelSource.setRoomtype(recommdRoom.getRoomtype());
                        hotelSource.setService(recommdRoom.getService());
                        hotelSource.setSource(recommdRoom.getSource());
                        hotelSource.setName(recommdRoom.getSource_name());
                        hotelSource.setSourceid(recommdRoom.getSourceid());
                        hotelSource.setTax(String.valueOf(recommdRoom.getTax()));
                        hotelSource.setTel(recommdRoom.getTel());
                        hotelSource.setVerifyType(String.valueOf(recommdRoom.getVerify_type()));
                        hotelSource.setChangeInfo(recommdRoom.getChangeInfo());

                        hotelSource.setTotalPrice(recommdRoom.getTotalPrice());
                        // The displayed total comes from the room's nights and room count, for
                        // example 2 nights and 1 room; it is added once per hotel and not
                        // multiplied by travelers.
                        int showTotalPrice = recommdRoom.getShowTotalPrice(days_count, room_count);
                        totalHotelCost += showTotalPrice;

                        listhottelorder.add(hotelSource);
                        listSelectHotelSource.add(hotelSource);
                    } else {
                        // The status-1 source is not stored anywhere; only the null placeholder
                        // records the failure.
                        hotelSource.setStatus(1);
                        listSelectHotelSource.add(null);
                    }
                }

            }
        }
    }

    /**
     * For each ticket query with a result: a successful check adds a new list to the selected
     * sources and walks the legs, pairing result i with param i. Each leg with status "0" becomes
     * a flight, train or bus source, and its price is added per traveler.
     */
    private void TrafficDataInit() {
        listSelectTrafficSource.clear();
        if (ticketCheckTask != null) {
            List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> querys = ticketCheckTask
                    .getQuerys();
            for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> multiTaskQuery : querys) {
                List<TrafficVerificationQuery> TrafficVerificationQuerys = multiTaskQuery.getParam();
                List<TrafficVerificationData> result = multiTaskQuery.getResult();
                List<Source> trafficsource = null;
                List<Source> trafficSourceAdapterList = null;
                // Every query from the ticket task is cast to TickCheckQuery, so each must be one.
                boolean checkSuccess = ((TickCheckQuery) multiTaskQuery).isCheckSuccess();

                if (result != null) {
                    // 流量验证是成功的
                    if (checkSuccess) {
                        trafficsource = new ArrayList<Source>();
                        listSelectTrafficSource.add(trafficsource);
                        // Reset per query and overwritten by the price of each leg that matches a
                        // case.
                        int trafficprice = 0;
                        for (int i = 0; i < result.size(); i++) {
                            TrafficVerificationData trafficVerificationData = result.get(i);
                            String type = TrafficVerificationQuerys.get(i).getMode();
                            TrafficVerificationQuery parentFlight = TrafficVerificationQuerys.get(i);
                            String status = trafficVerificationData.getStatus();
                            if ("0".equals(status)) {// 票处于可用状态
                                // The display list is created only when leg 0 is available; if leg
                                // 0 is not, later legs go only into the selected list and not into
                                // the display.
                                if (i == 0) {
                                    trafficSourceAdapterList = new ArrayList<Source>();
                                    listtrafficorder.add(trafficSourceAdapterList);
                                }
                                String com;
                                // A null query gives an empty carrier code instead of stopping.
                                if (parentFlight == null) {
                                    com = "";
                                } else {
                                    com = parentFlight.getCom();
                                }
                                int index = trafficVerificationData.getIndex();
                                // The mode string chooses the source type; Java's switch on a
                                // String needs it to be non-null.
                                switch (type) {
                                    case "flight":
                                        // The result's index picks one offer out of the leg's
                                        // flight list, just as the train and bus cases pick from
                                        // their own lists.
                                        FlightVerificationInfo flightVerificationInfo = trafficVerificationData.getFlightverificationinfolist().get(index);
                                        FlightSource flightSource = new FlightSource();
                                        flightSource.setStatus(0);
                                        flightSource.setShowSource(flightVerificationInfo.getShowSource());
                                        trafficprice = flightVerificationInfo.getPrice();
                                        flightSource.setCom(com);
                                        flightSource.setCabin(flightVerificationInfo.getCabin_cn());
                                        flightSource.setDeptCode(flightVerificationInfo.getDept_ccode());
                                        flightSource.setDestCode(flightVerificationInfo.getDest_ccode());
                                        flightSource.setDursub(flightVerificationInfo.getDur_sub());
                                        flightSource.setFlightno(flightVerificationInfo.getFlight_no());
                                        flightSource.setMd5(flightVerificationInfo.getMd5());
                                        flightSource.setPrice(String.valueOf(flightVerificationInfo.getPrice()));
                                        flightSource.setPriceCode(flightVerificationInfo.getPrice_code());
                                        flightSource.setRestCount(String.valueOf(flightVerificationInfo.getRestTicket()));
                                        flightSource.setSize(flightVerificationInfo.getSize());
                                        flightSource.setSource(flightVerificationInfo.getSource());
                                        flightSource.setStopoverCity(flightVerificationInfo.getStopcity());
                                        flightSource.setStopoverCityCode(flightVerificationInfo.getStopid());
                                        flightSource.setStopoverAirportName(flightVerificationInfo.getStopname());
                                        flightSource.setStopoverTime(flightVerificationInfo.getStoptime());

                                        flightSource.setVerifyType(String.valueOf(flightVerificationInfo.getVerify_type()));
                                        flightSource.setChangeInfo(flightVerificationInfo.getChangeInfo());
                                        flightSource.setName(flightVerificationInfo.getSource_name());
                                        flightSource.setTel(flightVerificationInfo.getTel());

                                        trafficsource.add(flightSource);
                                        if (trafficSourceAdapterList != null) {
                                            trafficSourceAdapterList.add(flightSource);
                                        }
                                        break;
                                    case "train":
                                        TrainVerificationInfo trainVerificationInfo = trafficVerificationData.getTrainverificationinfolist().get(index);
                                        TrainSource trainSource = new TrainSource();
                                        trainSource.setStatus(0);
                                        trainSource.setShowSource(trainVerificationInfo.getShowSource());
                                        trafficprice = trainVerificationInfo.getPrice();
                                        trainSource.setCabincan(trainVerificationInfo.getCabin_cn());
                                        trainSource.setCom(com);
                                        trainSource.setDeptCode(trainVerificationInfo.getDept_ccode());
                                        trainSource.setDestCode(trainVerificationInfo.getDest_ccode());
                                        trainSource.setDubSub(trainVerificationInfo.getDur_sub());
                                        trainSource.setMd5(trainVerificationInfo.getMd5());
                                        trainSource.setPrice(String.valueOf(trainVerificationInfo.getPrice()));
                                        trainSource.setPriceCode(trainVerificationInfo.getPrice_code());
                                        trainSource.setSource(trainVerificationInfo.getSource());
                                        trainSource.setName(trainVerificationInfo.getSource_name());
                                        trainSource.setStopoverCity(trainVerificationInfo.getStopcity());
                                        trainSource.setStopoverCityCode(trainVerificationInfo.getStopid());
                                        trainSource.setStopoverTrainStationName(trainVerificationInfo.getStopname());
                                        trainSource.setStopoverTime(trainVerificationInfo.getStoptime());
                                        trainSource.setTel(trainVerificationInfo.getTel());
                                        trainSource.setTrainNo(trainVerificationInfo.getTrain_no());

                                        trainSource.setVerifyType(String.valueOf(trainVerificationInfo.getVerify_type()));
                                        trainSource.setChangeInfo(trainVerificationInfo.getChangeInfo());

                                        trafficsource.add(trainSource);
                                        if (trafficSourceAdapterList != null) {
                                            trafficSourceAdapterList.add(trainSource);
                                        }
                                        break;
                                    case "bus":
                                        BusVerificationInfo busVerificationInfo = trafficVerificationData.getBusverificationlist().get(index);
                                        BusSource busSource = new BusSource();
                                        busSource.setShowSource(busVerificationInfo.getShowSource());
                                        busSource.setStatus(0);
                                        trafficprice = busVerificationInfo.getPrice();
                                        busSource.setCom(com);
                                        busSource.setCabin_cn(busVerificationInfo.getCabin_cn());
                                        busSource.setDept_ccode(busVerificationInfo.getDept_ccode());
                                        busSource.setDest_ccode(busVerificationInfo.getDest_ccode());
                                        busSource.setDur_sub(busVerificationInfo.getDur_sub());
                                        busSource.setMd5(busVerificationInfo.getMd5());
                                        busSource.setPrice(String.valueOf(busVerificationInfo.getPrice()));
                                        busSource.setPrice_code(busVerificationInfo.getPrice_code());
                                        busSource.setSource(busVerificationInfo.getSource());
                                        busSource.setName(busVerificationInfo.getSource_name());
                                        busSource.setStopcity(busVerificationInfo.getStopcity());
                                        busSource.setStopid(busVerificationInfo.getStopid());
                                        busSource.setStopname(busVerificationInfo.getStopname());
                                        busSource.setStoptime(busVerificationInfo.getStoptime());
                                        busSource.setTel(busVerificationInfo.getTel());

                                        busSource.setVerify_type(busVerificationInfo.getVerify_type());
                                        busSource.setChangeInfo(busVerificationInfo.getChangeInfo());

                                        trafficsource.add(busSource);
                                        if (trafficSourceAdapterList != null) {
                                            trafficSourceAdapterList.add(busSource);
                                        }
                                        break;
                                }

                                // The price is multiplied by the traveler count, so
                                // totalTrafficCost is a sum over all passengers. For example, 2
                                // travelers with a leg priced 500 add 1000.
                                totalTrafficCost += travelerCount * trafficprice;
                            }
                        }
                    } else {
                        // A failed check adds a null placeholder to the selected list, and the
                        // display list gets nothing.
                        listSelectTrafficSource.add(trafficsource);

                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == 301) {
            coupon = (Coupon) data.getSerializableExtra("result");
            listcoupon.add(coupon);
            orderConfimAdapter.notifyDataSetChanged();
            couponDiscount = coupon.getCouponFee();
            calculateTotalCost();
        }
    }

    /**
     * The switcher's factory must be set before setTime calls setCurrentText, since the switcher
     * builds its text views from it.
     */
    private void initlayout() {
        eplv_orderconfim = (AnimatedExpandableListView) findViewById(R.id.eplv_orderconfim);
        ts_rest_time_desc = (TextSwitcher) findViewById(R.id.ts_rest_time_desc);
        ts_rest_time_desc.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView root = (TextView) View.inflate(OrderConfimActivity.this, R.layout.layout_rest_time, null);
                return root;
            }
        });
        tv_bottom_total_cost = (RiseNumberTextView) findViewById(R.id.tv_bottom_total_cost);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.order_confim_title);
        payTv = (BrimeliaCheckNetTextView) findViewById(R.id.tv_bottom_next_step);
        //提示信息
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        // Passes false, so the network-check button keeps this screen open.
        payTv.isNeedFinishCurrentActivity(false);
        payTv.setText("提交订单");
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "订单确认";
    }

    /**
     * 控制List组是否缩小
     */
    private void ControlListviewAnimation(int groupPosition) {
        if (eplv_orderconfim.isGroupExpanded(groupPosition)) {
            eplv_orderconfim.collapseGroupWithAnimation(groupPosition);
        } else {
            eplv_orderconfim.expandGroupWithAnimation(groupPosition);
        }
    }

    /**
     * Closes this screen and starts two screens at once: the examine screen opens on top of the
     * traveler screen, and CLEAR_TOP with SINGLE_TOP reuses an existing traveler screen and clears
     * those above it, so going back from the examine screen returns to travelers.
     */
    private void backToExamineLoadAct() {
        finish();
        Intent travelerIntent = new Intent(OrderConfimActivity.this, TravelerActivity.class);
        Intent examineIntent = new Intent(OrderConfimActivity.this, ExamineLoadingActivity.class);
        travelerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivities(new Intent[]{travelerIntent, examineIntent});
    }

    /**
     * Posts the order; the constructor stores the type, token and JSON, doRequest sends them,
     * parseResult reads the reply, and onResult opens payment.
     */
    private class BrimeLiaPayTask extends BrimeliaAsyncTask<String, String, OrderResult> {
        private String type;
        private String token;
        private String query;

        public BrimeLiaPayTask(Activity context, String type, String token, String query) {
            super(context);
            this.type = type;
            this.token = token;
            this.query = query;
        }

        @Override
        protected OrderResult parseResult(JsonResult jsonResult) {
            // Only the data part of the reply is turned into an OrderResult.
            return Json2Object.createJavaBean(jsonResult.getData(), OrderResult.class);
        }

        @Override
        protected void onResult(final OrderResult result) {
            // An empty ticketed list opens payment at once; otherwise the user is told that
            // duplicate tickets were removed, and payment opens only after the button is pressed.
            List<Integer> ticketed = result.getTicketed();
            final String orderid = result.getId();
            if (ticketed.size() == 0) {
                PayTest.start(OrderConfimActivity.this, orderid, false);
            } else {
                BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(OrderConfimActivity.this);
                dialog.setTitle("妙计提醒");
                dialog.setMessage("部分票务已存在于其它订单中，妙计已自动删除重复项。");
                dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayTest.start(OrderConfimActivity.this, orderid, false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        @Override
        protected String doRequest(String... params) throws BrimeliaInfoException {
            return HttpClient.getInstance().BrimeliaOrderPay(type, token, query);
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            boolean handled;
            // Only error code 2 with API code 6 shows the server's own message here and counts as
            // handled; every other error goes to the base class.
            if (2 == error.getCode() && error.getApiCode() == 6) {
                BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(OrderConfimActivity.this);
                dialog.setMessage(error.getMsg());
                dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                handled = true;
            } else {
                handled = super.customHandleError(error);
            }
            return handled;
        }

    }
}
