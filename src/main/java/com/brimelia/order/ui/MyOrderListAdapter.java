/*
 * Turns a list of OrderSummary items into order-list rows, each bound through a static view holder
 * that shows the booking state, up to two product groups, the price and two action buttons. Unpaid
 * orders with time left register a countdown listener that rewrites the pay button on each update,
 * and the list's recycler listener unregisters it when a row goes to the scrap heap. When a
 * countdown reaches zero the order id goes into a map owned by the adapter, so later bindings with
 * status 4 still show the disabled "支付 00:00" button. Both row buttons share one click listener:
 * pay text starts payment and any other text opens the refund chooser. A full refund runs an async
 * task and updates the row, while partial refunds and deletions go to the registered
 * OnOrderOptionsListener.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.SimpleListAdapter;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogWrapper;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.order.AbsRefundOrder;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.Order;
import com.brimelia.order.entry.OrderSummary;
import com.brimelia.order.entry.Product;
import com.brimelia.order.entry.TrafficJoinInfo;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.pay.test.PayTest;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.widget.MultiEllipsizeTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyOrderListAdapter extends SimpleListAdapter<OrderSummary> {
    /* 支付倒计时已结束的订单，其支付按钮显示为不可用的 "支付 00:00" */
    private Map<String, Boolean> payBtnHolder = new HashMap<String, Boolean>();
    /**
     * Registered on the ListView in the constructor. When a row is scrapped, it unregisters that
     * row's countdown listener from the order the row last showed, so the old order's timer stops
     * writing into a view that is about to be reused. It relies on every row view carrying a
     * HolderView tag, which getView sets.
     */
    private AbsListView.RecyclerListener listRecyListener = new AbsListView.RecyclerListener() {
        @Override
        public void onMovedToScrapHeap(View view) {
            HolderView hold = (HolderView) view.getTag();
            hold.orderSummary.unregist(hold.OrderTimeUpdatelistener);
        }
    };
    /**
     * Activity used for the dialogs, the analytics event, starting payment and creating the refund
     * task.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Receives deletions and partial refunds. It may be null, and every use checks for that first.
     */
    private OnOrderOptionsListener onOrderDeleteListener;

    /**
     * The ListView passed in must be the one this adapter feeds, because the recycler listener
     * that unregisters countdowns is attached to it.
     */
    public MyOrderListAdapter(Activity context, ListView listView) {
        super(context);
        listView.setRecyclerListener(listRecyListener);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Forgets every expired-countdown mark. After this, status-4 orders bind with the pay button
     * hidden instead of the disabled "支付 00:00" button.
     */
    public void clearPayHolder() {
        payBtnHolder.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HolderView holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_info, null);
            holder = new HolderView(convertView, viewClickListener);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        OrderSummary data = getItem(position);
        if (data.getCdInSec() == 0)
            notifyDataSetChanged();
        holder.setData(data, payBtnHolder);
        return convertView;
    }

    public void setOnOrderOptionsListener(OnOrderOptionsListener onOrderDeleteListener) {
        this.onOrderDeleteListener = onOrderDeleteListener;
    }

    /**
     * Shows a list dialog with two choices. Position 0 is a full refund, which goes through the
     * confirmRefund dialog. Position 1 is a partial refund, which only forwards the order id to
     * the listener. The dialog is dismissed before either action runs.
     */
    private void showContact(final OrderSummary summary) {
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        Map<String, String> item = new HashMap<String, String>();
        item.put("item", "全部退订");
        listData.add(item);
        Map<String, String> item2 = new HashMap<String, String>();
        item2.put("item", "部分退订");
        listData.add(item2);
        SimpleAdapter adapter = new SimpleAdapter(getContext(), listData, R.layout.item_alertdialog_style1, new String[]{"item"}, new int[]{R.id.tv_item});

        AlertDialog dialog = new DialogWrapper(getContext()).setListAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        confirmRefund(summary);
                        break;
                    case 1:
                        if (onOrderDeleteListener != null) {
                            onOrderDeleteListener.onOrderPartRefund(summary.getId());
                        }
                        break;
                    default:

                        break;
                }

            }
        }).setCancelableOnTouchOutside(true).isBottomSpaceShown(false)
                .setListDivider(context.getResources().getDrawable(R.drawable.divider_alertdialog_items), (int) context.getResources().getDimension(R.dimen.line_height)).create();
        dialog.show();
    }

    /**
     * Asks for confirmation first. Only the positive button starts a RefundOrder, with refund
     * status 1 and the order's traveler ids, on the application executor. The negative button just
     * dismisses.
     */
    private void confirmRefund(final OrderSummary summary) {
        BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(context);
        dialog.setCancelable(true);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    RefundOrder refundOrder = new RefundOrder(summary.getId(), summary.getTravelersId(), 1);
                    refundOrder.executeOnExecutor(UserApplication.getInstance().getExecutor());
                }
            }
        };
        dialog.setMessage("是否确定全部退订？").setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
    }

    /**
     * If no order in the current data has this id, for example because the list was replaced while
     * the task ran, nothing happens. Otherwise the status is stored and the list redraws, so a
     * status-3 row hides its 退订 button once the refund status is non-zero.
     */
    public void changeOrderRefundStatus(String orderId, int refundStatus) {
        OrderSummary orderSummary = getOrderById(orderId);
        if (orderSummary != null) {
            orderSummary.setRefundStatus(refundStatus);
            notifyDataSetChanged();
        }
    }

    /**
     * Does a linear scan and returns the first order whose id equals the argument. It returns null
     * when the data is null or nothing matches. Each stored order is expected to have a non-null
     * id.
     */
    private OrderSummary getOrderById(String orderId) {
        List<OrderSummary> data = getData();
        if (data != null) {
            for (OrderSummary order : data) {
                if (order.getId().equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * Async refund tied to this adapter. On a true result it writes the refund status it was
     * created with back into the matching summary and shows a success message. On a false result
     * nothing changes.
     */
    private class RefundOrder extends AbsRefundOrder {
        public RefundOrder(String orderId, List<String> travelIds, int refundStatus) {
            super(MyOrderListAdapter.this.context, orderId, travelIds, refundStatus);
        }

        @Override
        protected void onResult(Boolean result) {
            if (result) {
                String id = getOrderId();
                changeOrderRefundStatus(id, getRefundStatus());
                UserApplication.getInstance().showMessage("订单退订成功");
            }
        }
    }

    /**
     * Caches a row's child views and the order currently bound to it. It is static, so it holds no
     * adapter reference; the shared expired-pay map arrives through setData instead.
     */
    private static class HolderView {
        private Map<String, Boolean> payBtnHolder;
        /**
         * Called by the bound order on each countdown update. The seconds are split by second / 60
         * and second % 60, so 125 gives 2 and 5, and each part is passed through
         * TimeUtils.getNumberFormat_XX. At zero or below, the listener records the id in the
         * shared map and switches the row to the expired look in place, without waiting for a
         * rebind.
         */
        private Order.OnOrderUpdateListener OrderTimeUpdatelistener = new Order.OnOrderUpdateListener() {
            @Override
            public void onUpdate() {
                int second = orderSummary.getCdInSec();
                String mm = TimeUtils.getNumberFormat_XX(second / 60);
                String ss = TimeUtils.getNumberFormat_XX(second % 60);
                tvChange.setText("支付 " + mm + ":" + ss);
                if (second <= 0) {
                    payBtnHolder.put(orderSummary.getId(), true);
                    tvBook_State.setText("已失效");
                    tvChange.setText("支付 00:00");
                    tvChange.setEnabled(false);
                    tvDelete.setVisibility(View.VISIBLE);
                }
            }
        };
        /**
         * The order bound now. The timer listener reads it, and the recycler listener uses it to
         * unregister.
         */
        OrderSummary orderSummary;
        LinearLayout ll_flight;
        LinearLayout ll_taxi;
        RelativeLayout re_orderTitle;
        TextView tvDaTe;
        TextView tvBook_State;
        TextView tvTitle_Flight;
        TextView tvTitle_Taxi;
        MultiEllipsizeTextView tvTaxi_Company;
        MultiEllipsizeTextView tvFrom_Name;
        TextView tvTotal_Num;
        TextView tvPay_Money;
        TextView tvPay_Now;
        TextView tvDelete;
        TextView tvChange;
        ImageView ivIcon_Flight;
        ImageView ivIcon_Taxi;
        ImageView line_Flight;
        ImageView line_Taxi;

        /**
         * Both action buttons get the adapter's shared click listener. The tags set on them in
         * setData tell that listener which order to act on.
         */
        public HolderView(View view, android.view.View.OnClickListener listener) {
            ll_flight = (LinearLayout) view.findViewById(R.id.ll_flight);
            ll_taxi = (LinearLayout) view.findViewById(R.id.ll_taxi);
            re_orderTitle = (RelativeLayout) view.findViewById(R.id.re_order_title);
            tvDaTe = (TextView) view.findViewById(R.id.tv_date);
            tvBook_State = (TextView) view.findViewById(R.id.book_state);
            tvTitle_Flight = (TextView) view.findViewById(R.id.tv_title_flight);
            tvTitle_Taxi = (TextView) view.findViewById(R.id.tv_title_taxi);
            tvTaxi_Company = (MultiEllipsizeTextView) view.findViewById(R.id.tv_company);
            tvFrom_Name = (MultiEllipsizeTextView) view.findViewById(R.id.tv_from_city);
            tvTotal_Num = (TextView) view.findViewById(R.id.tv_total_num);
            tvPay_Money = (TextView) view.findViewById(R.id.tv_pay_money);
            tvPay_Now = (TextView) view.findViewById(R.id.tv_pay_now);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvChange = (TextView) view.findViewById(R.id.tv_change);

            tvDelete.setOnClickListener(listener);
            tvChange.setOnClickListener(listener);
            ivIcon_Flight = (ImageView) view.findViewById(R.id.iv_plane);
            ivIcon_Taxi = (ImageView) view.findViewById(R.id.iv_taxi);

            line_Flight = (ImageView) view.findViewById(R.id.line_flight);
            line_Taxi = (ImageView) view.findViewById(R.id.line_taxi);

        }

        /**
         * The view may be reused from another order, so the two product blocks and three buttons
         * are reset to GONE first. refreshItem and showItems then turn on only what this order
         * needs.
         */
        public void setData(OrderSummary itemData, Map<String, Boolean> payBtnHolder) {
            this.orderSummary = itemData;
            this.payBtnHolder = payBtnHolder;

            ll_flight.setVisibility(View.GONE);
            ll_taxi.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
            tvPay_Now.setVisibility(View.GONE);

            String state = itemData.getStatus();

            // The delete button's tag holds the id string and the change button's tag holds the
            // whole summary; the click listener casts to exactly these types.
            tvDelete.setTag(itemData.getId());
            tvChange.setTag(itemData);
            // Only unpaid orders (status "0") with time left get the timer. The status is parsed
            // with Integer.valueOf, so a non-numeric status throws NumberFormatException.
            if (Integer.valueOf(itemData.getStatus()) == 0 && itemData.getCdInSec() > 0) {
                itemData.regist(OrderTimeUpdatelistener);
            }

            int saveTime = itemData.getSaveTime();
            // saveTime is converted from seconds, and the first element of the formatted date
            // array becomes the row date.
            String date = DateFormatUtil.getDateStringByDate(DateFormatUtil.getDateByTimeinSec(saveTime))[0];

            List<List<Product>> productSummaryList = itemData.getProductsWithTrans();
            tvDaTe.setText(date);
            // Only two groups are drawn, so more than two shows a "共N项" count and both separator
            // lines; for example, 3 groups gives "共3项". Two groups show only the line after the
            // first group, and one group shows neither line. With zero groups the lines keep
            // whatever the previous binding set.
            if (productSummaryList.size() > 2) {
                tvTotal_Num.setText("共" + productSummaryList.size() + "项");
                tvTotal_Num.setVisibility(View.VISIBLE);
                line_Flight.setVisibility(View.VISIBLE);
                line_Taxi.setVisibility(View.VISIBLE);
            } else {
                tvTotal_Num.setVisibility(View.GONE);
                if (productSummaryList.size() == 2) {
                    line_Flight.setVisibility(View.VISIBLE);
                    line_Taxi.setVisibility(View.GONE);
                }
                if (productSummaryList.size() == 1) {
                    line_Flight.setVisibility(View.GONE);
                    line_Taxi.setVisibility(View.GONE);
                }
            }
            tvPay_Money.setText("￥" + itemData.getPrice());
            refreshItem(productSummaryList, state, itemData);
        }

        /**
         * Maps the numeric status to a label and a set of buttons. Status 0 (unpaid) gets a
         * countdown pay button. Statuses 1, 2 and 5 get no actions; INVISIBLE keeps the change
         * button's space. Status 3 offers a refund only while the refund status is 0. Statuses 4
         * and 6 are expired and refunded.
         */
        private void refreshItem(List<List<Product>> productSummaryList, String state,
                                 OrderSummary itemData) {
            int status = Integer.valueOf(state);
            // Re-enabled because a recycled view may still be disabled from an expired order it
            // showed before.
            tvChange.setEnabled(true);
            switch (status) {
                case 0:
                    tvBook_State.setText("待支付");
                    showItems(productSummaryList);
                    int second = orderSummary.getCdInSec();
                    int m = second / 60;
                    int s = second % 60;
                    System.out.println("live time " + second + "m" + m + " s" + s);
                    String mm = TimeUtils.getNumberFormat_XX(m);
                    String ss = TimeUtils.getNumberFormat_XX(s);
                    tvChange.setText("支付 " + mm + ":" + ss);
                    // When the countdown formats as 00:00 here, the pay button is hidden, unlike
                    // the timer path, which leaves it visible but disabled. Delete is shown for
                    // unpaid orders either way.
                    if ("00".equals(mm) && "00".equals(ss)) {
                        tvChange.setEnabled(false);
                        tvChange.setVisibility(View.GONE);

                    } else {
                        tvChange.setVisibility(View.VISIBLE);
                    }
                    tvDelete.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    tvBook_State.setText("已支付");
                    showItems(productSummaryList);
                    tvChange.setText("退订");
                    tvDelete.setVisibility(View.GONE);
                    tvChange.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    tvBook_State.setText("预订中");
                    showItems(productSummaryList);
                    tvChange.setText("退订");
                    tvChange.setVisibility(View.INVISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    break;

                case 3:
                    tvBook_State.setText("已完成");
                    showItems(productSummaryList);
                    tvChange.setText("退订");
                    tvDelete.setVisibility(View.INVISIBLE);
                    tvChange.setVisibility(itemData.getRefundStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
                    break;

                case 4:
                    tvBook_State.setText("已失效");
                    showItems(productSummaryList);
                    // The map tells apart orders that expired on screen since it was last cleared,
                    // which show a disabled "支付 00:00", from orders that were already expired when
                    // bound, which show no pay button.
                    if (payBtnHolder.containsKey(itemData.getId())) {
                        tvChange.setText("支付 00:00");
                        tvChange.setEnabled(false);
                        tvChange.setVisibility(View.VISIBLE);
                    } else {
                        tvChange.setVisibility(View.GONE);
                    }
                    tvDelete.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    tvBook_State.setText("退订中");
                    showItems(productSummaryList);
                    tvChange.setVisibility(View.INVISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    break;

                case 6:
                    tvBook_State.setText("退订完成");//退订完成
                    showItems(productSummaryList);
                    tvChange.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            // Type "0" overrides any status and shows no actions: the change button becomes
            // INVISIBLE and delete becomes GONE.
            if ("0".equals(itemData.getType())) {
                tvChange.setVisibility(View.INVISIBLE);
                tvDelete.setVisibility(View.GONE);
            }
        }

        /**
         * Draws at most the first two product groups, with group 0 in the flight block and group 1
         * in the taxi block. A group with several products is cast item by item to TrafficProduct,
         * and its icon comes from TrafficJoinInfo; a single product supplies its own item icon.
         * The icon resource then picks which setView overload fills the block.
         */
        private void showItems(List<List<Product>> productSummaryList) {
            TrafficJoinInfo trafficJoinInfo;
            int TypeIcon;
            // Reassigned only for groups with more than one product, so the multi-product branches
            // below always read the list built in the same iteration.
            List<TrafficProduct> tpList = null;
            for (int i = 0; i < productSummaryList.size(); i++) {
                if (i > 1) {//只显示前两项
                    break;
                }
                List<Product> psList = productSummaryList.get(i);
                if (psList.size() > 1) {
                    tpList = new ArrayList<TrafficProduct>();
                    for (int j = 0; j < psList.size(); j++) {
                        tpList.add((TrafficProduct) psList.get(j));
                    }
                    trafficJoinInfo = TrafficJoinInfo.create(tpList);
                    TypeIcon = trafficJoinInfo.getIconResId();
                } else {
                    TypeIcon = psList.get(0).getItemTypeIcon();
                }

                if (i == 0) {
                    ivIcon_Flight.setImageResource(TypeIcon);
                    switch (TypeIcon) {
                        // The hotel icon means the group's first product is cast to HotelProduct.
                        case R.drawable.icon_hotel://hotel
                            HotelProduct hp = (HotelProduct) psList.get(0);
                            setView(hp, i);
                            break;
                        case R.drawable.plane_deep_icon_84x84:
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        case R.drawable.train_deep_icon_84x84:
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        case R.drawable.bus_deep_icon_84x84:
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        // A single product with an unrecognised icon leaves this block hidden,
                        // since setData set it to GONE. Multi-product groups are still drawn.
                        default:

                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            }
                            break;
                    }

                }
                //第二项显示的是酒店或者交通
                if (i == 1) {
                    ivIcon_Taxi.setImageResource(TypeIcon);
                    switch (TypeIcon) {
                        case R.drawable.icon_hotel://hotel
                            HotelProduct hp = (HotelProduct) psList.get(0);
                            setView(hp, i);
                            break;
                        // The second block also accepts the taxi icon and handles it the same way
                        // as bus.
                        case R.drawable.icon_taxi:
                        case R.drawable.bus_deep_icon_84x84:
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        case R.drawable.plane_deep_icon_84x84://plane
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        case R.drawable.train_deep_icon_84x84:
                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            } else {//交通单一订单
                                TrafficProduct tp = (TrafficProduct) psList.get(0);
                                setView(tp, i);
                            }
                            break;
                        default:

                            if (psList.size() > 1) {//交通订单集合
                                setView(tpList, i);
                            }
                            break;
                    }

                }


            }

        }


        /**
         * Fills a block with a joined trip. Each product's company code becomes one summary line,
         * in order. The title is the first product's date plus the start and end city from
         * TrafficJoinInfo. A flag of 0 or 1 picks the block, and any other value draws nothing.
         */
        private void setView(List<TrafficProduct> psList, int flag) {
            //设置交通内容
            String[] itemSummary = new String[psList.size()];
            for (int i = 0; i < psList.size(); i++) {
                itemSummary[i] = psList.get(i).getTraffiComCode();
            }
            TrafficProduct tp = psList.get(0);
            // Takes the first 8 characters of the start time, formats them, keeps characters 5 to
            // 10, turns "-" into 月 and appends 日. The start time needs at least 8 characters and
            // the formatted text at least 10, or substring throws.
            String dateString = DateFormatUtil.formatDate(tp.getStartTime().substring(0, 8)).substring(5, 10).replace("-", "月") + "日";

            TrafficJoinInfo trafficJoinInfo = TrafficJoinInfo.create(psList);
            if (flag == 0) {
                tvTitle_Flight.setText(dateString + " " + trafficJoinInfo.getStartCity() + "-" + trafficJoinInfo.getEndCity());
                tvFrom_Name.setText(itemSummary);
                ll_flight.setVisibility(View.VISIBLE);
            } else if (flag == 1) {
                tvTitle_Taxi.setText(dateString + " " + trafficJoinInfo.getStartCity() + "-" + trafficJoinInfo.getEndCity());
                tvTaxi_Company.setText(itemSummary);
                ll_taxi.setVisibility(View.VISIBLE);
            }


        }

        /**
         * A single trip uses the product's own title and one summary line holding its company
         * code.
         */
        private void setView(TrafficProduct tp, int flag) {
            //itemSummary子简介，title 标题
            //设置交通内容
            String[] itemSummary = new String[1];
            itemSummary[0] = tp.getTraffiComCode();
            if (flag == 0) {
                tvTitle_Flight.setText(tp.getItemTitle());
                tvFrom_Name.setText(itemSummary);
                ll_flight.setVisibility(View.VISIBLE);
            } else if (flag == 1) {
                tvTitle_Taxi.setText(tp.getItemTitle());
                tvTaxi_Company.setText(itemSummary);
                ll_taxi.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Any flag other than 0 fills the second block, unlike the traffic overloads, which draw
         * nothing for flags other than 0 and 1.
         */
        private void setView(HotelProduct hp, int flag) {
            //设置酒店内容
            String[] itemSummary = new String[1];
            if (flag == 0) {
                itemSummary[0] = hp.getItemSummary();
                tvTitle_Flight.setText(hp.getItemTitle());
                tvFrom_Name.setText(itemSummary);
                ll_flight.setVisibility(View.VISIBLE);

            } else {
                itemSummary[0] = hp.getItemSummary();
                tvTitle_Taxi.setText(hp.getItemTitle());
                tvTaxi_Company.setText(itemSummary);
                ll_taxi.setVisibility(View.VISIBLE);

            }


        }

    }

    /**
     * Shared by every row's delete and change buttons and dispatched by view id, so these ids must
     * stay unique within the row layout.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_change: {
                    String text = ((TextView) v).getText().toString();
                    OrderSummary summary = (OrderSummary) v.getTag();
                    // The action depends on the button text: anything containing 支付 starts
                    // payment, and 退订 opens the refund chooser. Android delivers no clicks to the
                    // disabled expired pay button.
                    if (!TextUtils.isEmpty(text) && text.contains("支付")) {
                        // Logs the analytics event before payment starts for the order id.
                        MobclickAgent.onEvent(context, "order_preview_list_pay_click");
                        // 再次支付
                        PayTest.start(context, summary.getId());
                    } else {
                        showContact(summary);
                    }
                }
                break;
                case R.id.tv_delete:
                    String orderId = (String) v.getTag();
                    // Forwarded only when a listener is set and the tag holds a non-empty id.
                    if (onOrderDeleteListener != null && !TextUtils.isEmpty(orderId)) {
                        onOrderDeleteListener.onOrderDelete(orderId);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Host callbacks. onOrderDelete comes from the delete button, and onOrderPartRefund comes from
     * the second choice in the refund dialog. The adapter does not remove the order from its own
     * data for either call.
     */
    public interface OnOrderOptionsListener {
        void onOrderDelete(String orderId);
        void onOrderPartRefund(String orderId);
    }


}
