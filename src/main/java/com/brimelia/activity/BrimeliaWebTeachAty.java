/*
 * Shows the bundled teach.html in a WebView with a back button and a start button. Both buttons
 * close the screen, and only start sets a result first.
 */
package com.brimelia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;

/**
 * The guide to planning a trip (assets/teach.html). Its button returns RESULT_OK, which the trip
 * list answers by opening a new trip.
 */
public class BrimeliaWebTeachAty extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_web_teach);
        ((WebView) findViewById(R.id.web_teach_view)).loadUrl("file:///android_asset/teach.html");
        findViewById(R.id.web_teach_back).setOnClickListener(this);
        findViewById(R.id.web_teach_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.web_teach_start) {
            // The back button sets no result, so the caller sees the default RESULT_CANCELED and
            // opens nothing.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public String getPageName() {
        return "行程教学";
    }
}
