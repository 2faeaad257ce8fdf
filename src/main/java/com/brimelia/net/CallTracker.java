/*
 * Receives the OkHttp Call that executeRequest creates, before that call executes.
 */
package com.brimelia.net;

import com.squareup.okhttp.Call;

public class CallTracker {

    private Call call;

    protected void setCall(Call call) {
        this.call = call;
    }

}
