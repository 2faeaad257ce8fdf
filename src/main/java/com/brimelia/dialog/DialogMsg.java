/*
 * Builds a title, message and positive button label from one "|"-separated string, given directly
 * or as a string resource.
 */
package com.brimelia.dialog;

import android.content.Context;

public class DialogMsg {

    private String title = "";
    private String msg = "";
    private String posBtn = "";

    public static final DialogMsg createByResId(int resId, Context ctx) {
        return createByString(ctx.getString(resId));
    }

    public static final DialogMsg createByString(String msg) {

        // split takes a regex, so the pipe is escaped; fewer than three parts throws, and extra
        // parts are ignored.
        String[] params = msg.split("\\|");

        DialogMsg ret = new DialogMsg();
        ret.title = params[0];
        ret.msg = params[1];
        ret.posBtn = params[2];

        return ret;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getPosBtn() {
        return posBtn;
    }
}
