// Stand-in for Alipay's PayTask (the payment SDK is not served). A billing stand-in: every payment
// answers unpaid (resultStatus 4000, the payment failed); only a test's own call to setPaid may
// make it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    /**
     * The activity is ignored; no payment screen is ever shown.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public String pay(String payInfo) {
        String status = paid ? "9000" : "4000";
        return "resultStatus={" + status + "};memo={" + (paid ? "" : "not paid") + "};result={" + (paid ? payInfo : "") + "}";
    }
}
