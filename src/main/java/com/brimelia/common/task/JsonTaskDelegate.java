/*
 * Adapts a JsonAsyncTask to BusyTask by forwarding parsing, conversion and request building to it,
 * and uses the task's handleErrors flag to decide whether a logged-in user is required. Raw types
 * let one delegate serve a task of any type parameters.
 */
package com.brimelia.common.task;

import com.brimelia.net.json.JsonResult;

class JsonTaskDelegate extends BusyTask {
    final JsonAsyncTask task;

    JsonTaskDelegate(JsonAsyncTask task) {
        this.task = task;
    }

    @Override
    protected JsonResult parseJson(String json) {
        return task.parseJson(json);
    }

    @Override
    protected Object convert(JsonResult result) {
        return task.convertResult(result);
    }

    @Override
    protected String buildRequestUrl(Object... params) throws com.brimelia.BrimeliaInfoException {
        return task.buildRequestUrl(params);
    }

    @Override
    protected boolean shouldCheckNetwork() {
        return task.isHandleErrors();
    }

}
