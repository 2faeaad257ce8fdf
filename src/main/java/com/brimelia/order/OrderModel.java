/*
 * Caches paged order-list models per token, user id, status and list type in an LRU cache limited
 * to twelve entries; each model loads pages through LoadPageOrderTask. get returns the cached
 * model, or builds one when canCreate is true. The static update and delete methods walk every
 * cached model, change or remove the matching order summary, release its timer and notify
 * listeners. The two status updates then refresh the current user's cached detail model for that
 * order, if one exists, without creating one.
 */
package com.brimelia.order;

import android.text.TextUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.order.entry.OrderSummary;
import com.brimelia.user.entity.BrimeliaUser;

import java.util.Collection;
import java.util.List;

import brimelia.cache.KeyBuffer;
import brimelia.cache.LruLimitedCountMemoryCache;

import telvalix.model.pagemodel.PageModel;
import telvalix.model.pagemodel.PageTask;
import telvalix.model.pagemodel.TotalNumPagePagination;

/*******************************
 * 订单列表
 */

public class OrderModel extends PageModel<OrderSummary, TotalNumPagePagination>
{

    private String token;
    private String uid;
    private String orderStatus;
    private String orderType; //订单切换类型

    private OrderModel(String token, String uid, String orderStatus,String orderType)
    {
        this.token = token;
        this.uid = uid;
        this.orderStatus = orderStatus;
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getToken()
    {
        return token;
    }

    public String getUid()
    {
        return uid;
    }

    public String getOrderStatus()
    {
        return orderStatus;
    }

    public String key()
    {
        return key(token, uid, orderStatus,orderType);
    }

    @Override protected TotalNumPagePagination getRefreshPagination()
    {
        // A refresh restarts from the first-page pagination constant.
        return TotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
    }

    @Override protected PageTask<OrderSummary, TotalNumPagePagination, OrderModel> createPageTask(
            TotalNumPagePagination page)
    {
        return new LoadPageOrderTask(this, page);
    }

    /**
     * 根据传入的订单id 删除本地订单
     */
    protected void deleteOrderByOrderId(String orderId)
    {
        // Nothing happens when the order is absent or no data is loaded. Otherwise the list is
        // edited in place, passed back through setData, and the summary's timer is released.
        OrderSummary order = getOrderById(orderId);
        List<OrderSummary> orders = getData();
        if(order!=null && orders!= null){
            orders.remove(order);
            setData(orders);
            order.releaseTimer();
        }
    }

    /**
     * 通过ID获取本地信息
     * @param orderId
     * @return orderSummary
     */
    protected OrderSummary getOrderById(String orderId)
    {
        List<OrderSummary> orders = getData();
        // A null or empty id, or no loaded data, returns null without a scan; otherwise the first
        // summary whose id equals orderId is returned.
        if(!TextUtils.isEmpty(orderId) && orders!=null )
        {
            for(OrderSummary temOrder : orders)
            {
                if(temOrder.getId().equals(orderId))
                {
                    return temOrder;
                }
            }
        }
        return null;
    }

    private static final String key(String token, String uid, String orderStatus,String orderType)
    {
        KeyBuffer keyBuffer = new KeyBuffer();
        // The parts go in as uid, status, token, type, unlike the parameter order; lookups depend
        // only on this order staying fixed.
        keyBuffer.append(OrderModel.class).append(uid).append(orderStatus).append(token).append(orderType);
        return keyBuffer.get();
    }

    private final static int MAX_COUNT = 12;

    private static final LruLimitedCountMemoryCache<String, OrderModel> CACHE = new LruLimitedCountMemoryCache<String, OrderModel>(
            MAX_COUNT);

    /**
     * 获取订单列表实例
     * @param token
     * @param uid
     * @param orderStatus
     * @return
     */
    public static final OrderModel get(String token, String uid, String orderStatus,String orderType)
    {
        return get(token, uid, orderStatus, orderType, true);
    }

    /**
     * 获取订单列表实例
     * @param token
     * @param uid
     * @param orderStatus
     * @param canCreate 是否需要创建.
     * @return
     */
    public static final OrderModel get(String token, String uid, String orderStatus,String orderType, boolean canCreate)
    {
        String key = key(token, uid, orderStatus,orderType);

        OrderModel model = CACHE.get(key);

        // With canCreate false, a missing entry yields null, which lets the static updates below
        // work on cached lists only.
        if (model == null && canCreate) // 守卫
        {
            model = new OrderModel(token, uid, orderStatus,orderType);
            CACHE.put(key, model);
        }
        return model;
    }

    /**
     * 更新整个model中对应的状态
     * @param orderId
     * @param orderStatus
     */
    public static final void updateOrderStatus(String orderId , String orderStatus){
        // Every cached list is checked, because one order can appear in lists cached under
        // different statuses or types.
        Collection<String> keys = CACHE.keys();
        for(String key : keys){
            OrderModel orderModel = CACHE.get(key);
            OrderSummary orderSummary = orderModel.getOrderById(orderId);
            if(orderSummary != null)
            {
                orderSummary.setStatus(orderStatus);
                orderSummary.releaseTimer();
                orderModel.notifyDataChanged();
            }
        }
        // With no signed-in user nothing more happens; otherwise get with canCreate false means
        // only an existing detail model is refreshed.
        BrimeliaUser brimeliaUser =  UserApplication.getInstance().getCurrentUser();
        if(brimeliaUser != null){
            OrderDetailsModel oDetailsModel = OrderDetailsModel
                    .get(brimeliaUser.getToken(),
                            brimeliaUser.getUid(), orderId,false);
            if(oDetailsModel != null){
                oDetailsModel.refresh();
            }
        }
    }

    /**
     * 更新整个model中对应订单的退款状态
     */
    public static final void updateOrderRefundStatus(String orderId , int refundStatus){
        Collection<String> keys = CACHE.keys();
        for(String key : keys){
            OrderModel orderModel = CACHE.get(key);
            OrderSummary orderSummary = orderModel.getOrderById(orderId);
            if(orderSummary != null)
            {
                orderSummary.setRefundStatus(refundStatus);
                // Besides the refund status, each matching summary's status is overwritten and its
                // timer released before listeners are notified.
                orderSummary.setStatus("5");
                orderSummary.releaseTimer();
                orderModel.notifyDataChanged();
            }
        }
        BrimeliaUser brimeliaUser =  UserApplication.getInstance().getCurrentUser();
        if(brimeliaUser != null){
            OrderDetailsModel oDetailsModel = OrderDetailsModel
                                                    .get(brimeliaUser.getToken(),
                                                         brimeliaUser.getUid(), orderId,false);
            if(oDetailsModel != null){
                oDetailsModel.refresh();
            }
        }
    }

    /**
     * 将根据orderId删除整个model中的订单信息列表
     * @param orderId
     */
    public static final void deleteOrderFromModel(String orderId){
        // Each cached model handles the removal through deleteOrderByOrderId, which leaves models
        // without the order unchanged; unlike the status updates, no detail model is refreshed
        // here.
        Collection<String> keys = CACHE.keys();
        for(String key : keys){
            OrderModel orderModel = CACHE.get(key);
            orderModel.deleteOrderByOrderId(orderId);
        }
    }
}
