/*
 * One step of the paged order list. doRequest asks for page p.getNextParam() of the model's type
 * and status, and parseResult turns "order" into summaries. parseNextPagination then counts what
 * is loaded so far against "total" to build the next page's pagination.
 */
package com.brimelia.order;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.SimpleHttpPageLoadTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.entry.OrderSummary;

import java.util.List;

import telvalix.model.pagemodel.TotalNumPagePagination;

/**
 * Loads one page of the user's orders of the model's type and status. The answer holds the page
 * under "order" and the number of all matching orders under "total".
 */
public class LoadPageOrderTask extends SimpleHttpPageLoadTask<OrderSummary, TotalNumPagePagination, OrderModel> {

    public LoadPageOrderTask(OrderModel model, TotalNumPagePagination pagination) {
        super(model, pagination);
    }

    @Override
    protected String doRequest(OrderModel model, TotalNumPagePagination p) throws BrimeliaInfoException {
        // The page number is sent as text.
        return HttpClient.getInstance().getMyOrderList(model.getToken(), model.getUid(), model.getOrderType(),
                model.getOrderStatus(), String.valueOf(p.getNextParam()));
    }

    @Override
    protected List<OrderSummary> parseResult(JsonResult jo) {
        return Json2Object.createJavaListBean(jo.getDataAsJsonObject().getString("order"), OrderSummary.class);
    }

    @Override
    protected TotalNumPagePagination parseNextPagination(JsonResult jo, TotalNumPagePagination pagination) {
        // The page is parsed a second time here, only to count it.
        List<OrderSummary> page = parseResult(jo);
        // A first page starts the count at zero; later pages add to what the model already holds.
        // Example: 20 held, a page of 10 and a total of 35 give 30 loaded, and the next page
        // number is one higher.
        int loaded = pagination.isFirstPage() || getModel().getData() == null ? 0 : getModel().getData().size();
        loaded += page == null ? 0 : page.size();
        return new TotalNumPagePagination(jo.getDataAsJsonObject().getIntValue("total"), loaded,
                pagination.getNextParam() + 1);
    }
}
