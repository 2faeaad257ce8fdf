/*
 * Keeps one order-detail model per token, user id and order id in an LRU cache limited to four
 * entries. get builds the key and returns the cached model; it creates and stores a new model only
 * when canCreate is true, and a new model starts loading at once through LoadOrderDetailsTask.
 * remove drops a cached entry, so the next get loads afresh.
 */
package com.brimelia.order;

import com.brimelia.order.entry.OrderDetail;

import brimelia.cache.KeyBuffer;
import brimelia.cache.LruLimitedCountMemoryCache;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyTask;

public class OrderDetailsModel extends BusyModel<OrderDetail>
{
    private String token;
    private String uid;

    private String orderId;

    private OrderDetailsModel(String token, String uid, String orderId)
    {
        this.token = token;
        this.uid = uid;
        this.orderId = orderId;

        // Loading starts in the constructor after all three fields are set, because the task is
        // handed this model.
        callBusyTaskTorefresh();
    }

    public String getToken()
    {
        return token;
    }

    public String getUid()
    {
        return uid;
    }

    public String getOrderId()
    {
        return orderId;
    }

    @Override
    protected BusyTask<OrderDetail, OrderDetailsModel> createBusyTask()
    {
        return new LoadOrderDetailsTask(this);

    }

    private String key()
    {
        return key(token, uid, orderId);
    }

    public static String key(String token, String uid, String orderId)
    {
        KeyBuffer keyBuffer = new KeyBuffer();
        // The class comes first in the key, followed by token, uid and order id.
        keyBuffer.append(OrderDetailsModel.class).append(token).append(uid).append(orderId);
        return keyBuffer.get();
    }
    public static final void remove(String token, String uid, String orderId)
    {
        String key = key(token, uid, orderId);

        if (CACHE.get(key) != null)
        {
            CACHE.remove(key);
        }
    }

    private final static int MAX_COUNT = 4;

    private static final LruLimitedCountMemoryCache<String, OrderDetailsModel> CACHE = new LruLimitedCountMemoryCache<String, OrderDetailsModel>(
            MAX_COUNT);

    public static final OrderDetailsModel get(String token, String uid, String orderId, boolean canCreate)
    {
        String key = key(token, uid, orderId);

        OrderDetailsModel model = CACHE.get(key);

        // With canCreate false, a missing entry yields null, so a caller such as OrderModel can
        // check for a cached model without starting a load.
        if (model == null && canCreate) // 守卫
        {
            model = new OrderDetailsModel(token, uid, orderId);
            CACHE.put(key, model);
        }
        return model;

    }

    public static OrderDetailsModel get(String token, String uid, String orderId)
    {
        return get(token, uid, orderId, true);
    }
}
