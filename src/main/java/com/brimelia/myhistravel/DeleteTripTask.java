package com.brimelia.myhistravel;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;

/**
 * Subclasses get true for any JSON result that reaches convertResult. An error does not close the
 * activity.
 */
public abstract class DeleteTripTask extends NewJsonAsyncTask {

    private int index;

    public DeleteTripTask(Activity activity) {
        super(activity);
        setFinishOnError(false);
        setTitle("删除行程中...");
    }

    protected Boolean parseResult(JsonResult json) {
        return true;
    }

    @Override
    protected String buildRequestUrl(Object[] params) throws com.brimelia.BrimeliaInfoException {
        // params must be a String[] whose first element is the request passed to fetchWithFilter.
        return deleteTripRoute(((String[]) params));
    }

    protected String deleteTripRoute(String... params) {
        String s = params[0];
        return NetworkClient.getInstance().fetchWithFilter(s);
    }

    /**
     * Holds a position that the caller sets and reads back, for example the row being deleted.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected Object convertResult(JsonResult json) {
        return parseResult(json);
    }

    public int getIndex() {
        return index;
    }

}
