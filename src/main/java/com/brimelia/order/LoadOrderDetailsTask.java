/*
 * Runs in the background for an OrderDetailsModel. It fetches the order with the model's token,
 * uid and order id, parses the answer, and returns either an OrderDetail or a TaskError in one
 * BusyTaskResult. The data is read twice: once as a bean for the plain fields, and once as raw
 * JSON so that ChildOrder.customBean can build each child order.
 */
package com.brimelia.order;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.alibaba.fastjson.JSONArray;
import com.brimelia.order.entry.ChildOrder;
import com.brimelia.order.entry.OrderDetail;

import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the details of the model's order; every failure ends up as an error on the result.
 */
public class LoadOrderDetailsTask extends BusyTask<OrderDetail, OrderDetailsModel> {

    public LoadOrderDetailsTask(OrderDetailsModel model) {
        super(model);
    }

    @Override
    protected BusyTaskResult<OrderDetail> doingBackground(OrderDetailsModel model) {
        BusyTaskResult<OrderDetail> taskResult = new BusyTaskResult<OrderDetail>();
        try {
            String res = HttpClient.getInstance().getOrderDetails(model.getToken(), model.getUid(), model.getOrderId());
            JsonResult jsonResult = Json2Object.createJavaBean(res, JsonResult.class);
            // Answer text that does not parse into a JsonResult gets a generic error message.
            if (jsonResult == null) {
                taskResult.setError(new TaskError("数据错误。"));
            } else if (jsonResult.isError()) {
                // Both the server's message and its code are passed on in the error.
                TaskError error = new TaskError(0, jsonResult.getErrorMsg());
                error.setCode(jsonResult.getCode());
                taskResult.setError(error);
            } else {
                OrderDetail detail = Json2Object.createJavaBean(jsonResult.getData(), OrderDetail.class);
                // the child orders' products and sources are typed by their mode, which only
                // ChildOrder.customBean reads
                List<ChildOrder> childOrders = new ArrayList<ChildOrder>();
                // A missing "sorders" gives an empty child list, not null.
                JSONArray sorders = Json2Object.parseObject(jsonResult.getData()).getJSONArray("sorders");
                for (int i = 0; sorders != null && i < sorders.size(); i++) {
                    childOrders.add(ChildOrder.customBean(sorders.getJSONObject(i)));
                }
                detail.setChildOrders(childOrders);
                taskResult.setData(detail);
            }
        } catch (Exception e) {
            taskResult.setError(new TaskError(e.getMessage()));
        }
        return taskResult;
    }
}
