package com.brimelia.order;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.entry.OrderDetail;

import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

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
            if (jsonResult == null) {
                taskResult.setError(new TaskError("数据错误。"));
            } else if (jsonResult.isError()) {
                TaskError error = new TaskError(0, jsonResult.getErrorMsg());
                error.setCode(jsonResult.getCode());
                taskResult.setError(error);
            } else {
                taskResult.setData(Json2Object.createJavaBean(jsonResult.getData(), OrderDetail.class));
            }
        } catch (Exception e) {
            taskResult.setError(new TaskError(e.getMessage()));
        }
        return taskResult;
    }
}
