// Stand-in for UnionPay's payment screen (the payment SDK is not served). A billing stand-in: it
// answers unpaid ("pay_result" = "fail") at once; only a test's own call to setPaid may make it
// answer "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        PayActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", paid && getIntent().getStringExtra("tn") != null ? "success" : "fail");
        setResult(RESULT_OK, data);
        finish();
    }
}
