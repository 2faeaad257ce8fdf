/*
 * Lists the user's orders for one status and type filter, using an OrderModel that loads them page
 * by page. The model is fetched and refreshed in onCreate. While the fragment is resumed it
 * listens on the default EventBus, and status and data events from its own model redraw the
 * loading state and the rows. Pull-to-refresh and load-more call straight into the model, and
 * tapping a row opens the order details screen. The adapter's delete action goes through a confirm
 * dialog and DelTask, and its partial-refund action opens a refund screen whose result updates
 * that row in place.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brimelia.BaseFragment;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.order.DelOrderTask;
import com.brimelia.order.OrderModel;
import com.brimelia.order.entry.OrderSummary;
import com.brimelia.user.util.MyLog;
import com.telneza.widget.PullListView;

import de.greenrobot.event.EventBus;

import telvalix.model.ModelDateChangeEvent;
import telvalix.model.ModelStatusChangeEvent;
import telvalix.model.error.TaskError;
import telvalix.model.pagemodel.PageModelStatus;

/**
 * 订单列表页fg
 *
 */
public class OrderListFg extends BaseFragment {
    /**
     * Request code for the partial-refund screen; onActivityResult only handles results that carry
     * it.
     */
    public static final int REQ_REFUND_ORDER = 0x22;
    private View view;
    private PullListView pullListView;
    private MyOrderListAdapter adapter;
    private String orderStatus,orderType;
    private OrderModel model;
    private MyOrderListAdapter.OnOrderOptionsListener onOrderOptionsListener = new MyOrderListAdapter.OnOrderOptionsListener() {
        @Override
        public void onOrderDelete(String orderId) {
            showConfirmDel(orderId);
        }

        @Override
        public void onOrderPartRefund(String orderId) {
            startActivityForResult(OrderChangeSelectActivity.startIntent(getActivity(), orderId), REQ_REFUND_ORDER);
        }
    };
    private AdapterView.OnItemClickListener onOrderClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderSummary item = (OrderSummary) parent.getAdapter().getItem(position);
            OrderDetailsAty.start(getActivity(), item.getId());
        }
    };
    private PullListView.IXListViewListener pullListener = new PullListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            model.refresh();
        }

        @Override
        public void onLoadMore() {
            model.loadNextPage();
        }
    };

    /** For the system, which recreates the fragment with it; onCreate takes the filters back from the saved state. */
    public OrderListFg() {
    }

    /**
     * These filters are also written into the saved state, so an instance the system recreates
     * with the empty constructor gets the same ones back.
     */
    public OrderListFg(String orderStatus,String orderType) {
        this.orderType = orderType;
        this.orderStatus = orderStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filters must be restored before OrderModel.get below, since they select which orders
        // the model loads.
        if (savedInstanceState != null) {
            orderStatus = savedInstanceState.getString("orderStatus");
            orderType = savedInstanceState.getString("orderType");
        }
        // The model is created and refreshed once per instance, so loading starts before the view
        // exists; onResume then catches the list up with whatever state the model has reached.
        if (model==null){
            model = OrderModel.get(getToken(),getUser().getUid(), orderStatus, orderType);
            model.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_order_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderStatus", orderStatus);
        outState.putString("orderType", orderType);
    }

    @Override
    public void onResume() {
        // Events only arrive between onResume and onPause, so both views are resynced here from
        // the model to cover changes made while paused.
        EventBus.getDefault().register(this);
        setModelStatusView();
        setDateByModel();
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_REFUND_ORDER && resultCode == Activity.RESULT_OK) {
            // The refund screen returns the new refund status under "type" (0 when absent) and the
            // order id; the adapter updates that one row instead of reloading the list.
            int reStatus = data.getIntExtra("type", 0);
            String orderId = data.getStringExtra("orderId");
            adapter.changeOrderRefundStatus(orderId, reStatus);
        }
    }

    private void initView(View view) {
        View emptyView = view.findViewById(R.id.empty_view);
        pullListView = (PullListView) view.findViewById(R.id.order_list);
        adapter = new MyOrderListAdapter(getActivity(), pullListView);
        adapter.setOnOrderOptionsListener(onOrderOptionsListener);
        pullListView.setPullRefreshEnable(true);
        pullListView.setAdapter(adapter);
        pullListView.setXListViewListener(pullListener);
        pullListView.setOnItemClickListener(onOrderClickListener);
        pullListView.setEmptyView(emptyView);
    }

    private void showConfirmDel(final String orderId) {
        BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(getActivity());
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Either button dismisses the dialog; deletion runs only for the positive button
                // and only once the model holds data.
                if (DialogInterface.BUTTON_POSITIVE == which && model.getData()!=null) {
                    new DelTask(orderId).executeOnExecutor(UserApplication.getInstance().getExecutor());
                }
            }
        };
        dialog.setMessage("订单删除后不可恢复,确定删除吗？").
                setPositiveButton("确定", dialogListener).setNegativeButton("取消", dialogListener).show();
    }

    private void setModelStatusView(){
        // Refresh and LoadMore start the matching animation and return early. Nor, Created and
        // Error fall through to stop both animations, and any other status leaves the view
        // untouched.
        PageModelStatus status = model.getStatus();
        TaskError err;
        switch (status){
            case Refresh:
                pullListView.setRefreshState();
                adapter.clearPayHolder();
                return;
            case Nor:
            case Created: { //nor
            } break;
            case LoadMore:
                pullListView.setLoadState(); return;
            case Error:
                err = model.getError();
                // Marking the error handled stops it from being shown again when this method
                // reruns, for example from onResume or another status event.
                if (err!=null&&!err.isHandled()){
                    err.setHandled(true);
                    // An error with code 4 is shown in the net-error dialog with its message; all
                    // other errors go to ErrorHandle.
                    if (4 == err.getCode()) {
                        showNetErrorDialog(false, DialogMsg.createByString(err.getMsg()));
                    } else {
                        ErrorHandle.handle(getActivity(), err, false);
                    }
                }
                break;
            default:
                return;
        }
        //状态为nor、create、error时，停止加载动画
        pullListView.stopLoadMore();
        pullListView.stopRefresh();
    }

    private void setDateByModel(){
        adapter.setData(model.getData());
        // Load-more is offered only while the model reports another page.
        pullListView.setPullLoadEnable(model.hasNextPage());
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread; events from any producer
     * other than this fragment's model are ignored.
     */
    public void onEventMainThread(ModelStatusChangeEvent event){
        if (event.getProducer().equals(model)){
            setModelStatusView();
            MyLog.log(3,getClass(),"status change"+model.getStatus());
        }
    }
    public void onEventMainThread(ModelDateChangeEvent event){
        if (event.getProducer().equals(model)){
            setDateByModel();
            MyLog.log(3,getClass(),"date change"+model.getStatus());
        }
    }

    /**
     * Binds DelOrderTask to this fragment's activity; showConfirmDel runs it on the application's
     * executor.
     */
    private class DelTask extends DelOrderTask {

        public DelTask(String orderId) {
            super(getActivity(), orderId);
        }
    }

    @Override
    public String getPageTitleFonUMeng() {
        // An orderType of "1" gives a title that carries orderStatus; any other value, null
        // included, gets the fixed title for all orders.
        return "1".equals(orderType)?
            "妙计购订单列表status:"+orderStatus:
            "自助购订单列表（全部）";
    }
}
