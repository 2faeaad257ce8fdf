/*
 * BusyTask that builds its request from the page model and pagination given at construction and
 * ignores the execute parameters. A successful response becomes a PageTaskResult through the outer
 * loader's parse methods. The login check keeps its default of on.
 */
package com.brimelia.common.task;

import com.brimelia.net.json.JsonResult;

import common.model.pagemodel.PageModel;
import common.model.pagemodel.PageTaskResult;
import telvalix.model.pagemodel.Pagination;

import java.util.List;
import java.util.Map;

class PageTaskDelegate extends BusyTask {
    final PageAsyncTask outer;
    final PageModel model;
    final Pagination pagination;

    PageTaskDelegate(PageAsyncTask outer,PageModel model,Pagination pagination) {
        this.outer = outer;
        this.model = model;
        this.pagination = pagination;
    }

    @Override
    protected Object convert(JsonResult result) {
        return buildPageResult(result);
    }

    @Override
    protected String buildRequestUrl(Object... params) {
        return outer.buildUrl(model,pagination);
    }
    /**
     * Never returns null, so BusyTask never turns a page into a code 5 error; items are set only
     * when parseData returns non-null, while pagination and extra data are set as given.
     */
    protected PageTaskResult buildPageResult(JsonResult result) {
        PageTaskResult r = new PageTaskResult();
        List data = outer.parseData(result);
        Pagination pagination = outer.parsePagination(result,this.pagination);
        Map otherData = outer.parseOtherData(result);
        if (data != null) {
            r.setData(data);
        }
        r.setPagination(pagination);
        r.setOtherData(otherData);
        return  r;
    }
}
