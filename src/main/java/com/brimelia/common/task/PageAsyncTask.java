/*
 * Page loader whose loadPage fetches one page through a PageTaskDelegate. The subclass builds the
 * URL from the model and current pagination, then splits the JSON into items, the new pagination
 * and optional extra data. The error from the shared BusyTask flow is copied onto the returned
 * page result.
 */
package com.brimelia.common.task;

import com.brimelia.net.json.JsonResult;

import common.model.busy.BusyTaskResult;
import common.model.pagemodel.PageLoader;
import common.model.pagemodel.PageModel;
import common.model.pagemodel.PageTaskResult;
import telvalix.model.pagemodel.Pagination;

import java.util.List;
import java.util.Map;

public abstract class PageAsyncTask<P extends Pagination, D, M extends PageModel<D, P>> extends
        PageLoader<D, P, M> {

    public PageAsyncTask(M model,P m) {
        super(model,m);
    }

    protected abstract List<D> parseData(JsonResult result);

    protected abstract P parsePagination(JsonResult result, P oldP);

    /**
     * Returns null by default, meaning there is no extra data.
     */
    protected Map<String, Object> parseOtherData(JsonResult result) {
        return null;
    }
    protected abstract String buildUrl(final M model, P p);

    @Override
    protected PageTaskResult<D, P> loadPage(M model,P p) {
        PageTaskDelegate delegate = new PageTaskDelegate(this,model,p);
        BusyTaskResult<PageTaskResult<D, P>> result = delegate.execute(model,p);
        PageTaskResult<D, P> r = result.getData();
        // A failed run has no data, so an empty PageTaskResult is created to carry the error.
        if (r == null) {
            r = new PageTaskResult<>();
        }
        r.setError(result.getError());
        return r;
    }
}
