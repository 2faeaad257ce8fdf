/*
 * Abstract async task that sends a delete-trip request. The first execute parameter goes to
 * NetworkClient.fetchWithValue to form the request, and any JSON result converts to true. An error
 * does not finish the activity, and a progress title is shown.
 */
package com.brimelia.myhistravel;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;

public abstract class DeleteTripTask extends NewJsonAsyncTask<String, Void, Boolean> {

    /**
     * Set and read back through setIndex and getIndex; the request and result code here do not
     * read it.
     */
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
    protected String buildRequestUrl(String... params) throws com.brimelia.BrimeliaInfoException {
        // The first param is the request passed to fetchWithValue.
        return deleteTripRoute(params);
    }

    protected String deleteTripRoute(String... params) {
        // Only the first parameter is used; running the task with no parameters throws
        // ArrayIndexOutOfBoundsException.
        String s = params[0];
        return NetworkClient.getInstance().fetchWithValue(s);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected Boolean convertResult(JsonResult json) {
        return parseResult(json);
    }

    public int getIndex() {
        return index;
    }

}
