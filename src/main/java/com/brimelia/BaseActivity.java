/*
 * Abstract base for plain activities that wires shared behaviour into the lifecycle: onResume and
 * onPause report the page named by getPageTitleFonUMeng to MobclickAgent analytics and, in debug
 * mode, add and remove a floating bug-report button on the window. It also swallows a touch-down
 * that comes too soon after the last accepted one, and plays a slide animation on each
 * startActivity call. It keeps one lazily built network-error dialog and one loading dialog per
 * activity. User, token and executor lookups go through the UserApplication singleton.
 */
package com.brimelia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.user.entity.BrimeliaUser;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

import brimelia.reportbug.ReportBugAty;
import brimelia.reportbug.view.FloatView;

public abstract class BaseActivity extends Activity {

    private SharedPreferences preferences;
    /**
     * Caches the "base" preferences file from the static getConfig(Context) on first use, so both
     * routes read and write the same file.
     */
    public SharedPreferences getConfig() {
        if (preferences == null) {
            preferences = getConfig(this);
        }

        return preferences;
    }
    protected void onCreate(Bundle savedInstanceState) {
        // Measures only the time spent in super.onCreate and prints it to standard output;
        // subclass work after this call is not counted.
        long t=System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        t=System.currentTimeMillis()-t;
          System.out.println("onCreate dur:"+t);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected BrimeliaUser getCurrentUser(){
        return UserApplication.instance.getCurrentUser();
    }
    /**
     * Returns an empty string rather than null when no user is signed in, so callers can pass the
     * result on without a null check.
     */
    protected String getToken(){
        BrimeliaUser user = getCurrentUser();
        return  user==null?"":user.getToken();
    }


    public static final SharedPreferences getConfig(Context context) {
        return context.getSharedPreferences("base", Context.MODE_PRIVATE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getPageTitleFonUMeng());
        // A new float view is built on each resume and removed again in onPause, so the button
        // shows only while this activity is in front.
        showBugFloatView();
    }
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getPageTitleFonUMeng());
        closeBugFloatView();

    }
    private FloatView mFloatView;
    private void closeBugFloatView() {
        try {
            // Removes the view only if it is still attached; any window-manager error is ignored
            // so it cannot break onPause.
            if(mFloatView != null && mFloatView.getParent() != null){
                WindowManager mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
                mWindowManager.removeView(mFloatView);
            }
        }catch (Exception e){
            /**ignore*/
        }
    }

    private void showBugFloatView() {
        try {
            if (UserApplication.getInstance().isDebugMode()) {
                // The layout params come from a static field on FloatView, so every activity adds
                // its button with the same shared params object.
                WindowManager.LayoutParams wmParams = FloatView.wmParams;
                WindowManager mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
                mFloatView = new FloatView(this);
                mFloatView.setImageResource(R.drawable.ic_dev_bug_report_float);
                mFloatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mWindowManager.addView(mFloatView, wmParams);
                // Tapping the button opens the bug-report screen with this activity as the
                // starting context.
                mFloatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportBugAty.start(BaseActivity.this);
                    }
                });
            }
        }catch (Exception e){
            /**ignore*/
        }


    }

    public abstract String getPageTitleFonUMeng();
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies the slide-left transition after each startActivity call that goes through this
        // override.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private BrimeliaCustomerDialog netErrorDialog;
    private boolean needCloseAtyWhenNetError;

    /**
     * The dialog is built once, from the first msg; later calls change its title, message and
     * button only while it is hidden. The cancel listener reads needCloseAtyWhenNetError at cancel
     * time, so the latest closeAty wins: call with true, then with false while it is still
     * showing, and cancelling leaves the activity open.
     */
    public void showNetErrorDialog(boolean closeAty, DialogMsg msg) {
        needCloseAtyWhenNetError = closeAty;
        if (netErrorDialog == null) {
            netErrorDialog = BrimeliaAlertDialog.createNetExceptionDialogConfirmDialog(this, msg);
            netErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (needCloseAtyWhenNetError) {
                        finish();
                    }
                }
            });
        }
        if (!netErrorDialog.isShowing()) {
            netErrorDialog.setTitle(msg.getTitle());
            netErrorDialog.setMessage(msg.getMsg());
            netErrorDialog.setPositiveButton(msg.getPosBtn());
            netErrorDialog.show();
        }
    }

    private LoadDialogIosStyle defaultLoadDialog;

    public LoadDialogIosStyle getDefaultLoadDialog() {
        return getDefaultLoadDialog(null);
    }

    protected ExecutorService getAppExecutor() {
        return UserApplication.getInstance().getExecutor();
    }

    /**
     * Returns one shared loading dialog; a null or empty msg keeps the message set before, e.g.
     * getDefaultLoadDialog("Saving") then getDefaultLoadDialog() still shows "Saving".
     */
    public LoadDialogIosStyle getDefaultLoadDialog(String msg) {
        if (defaultLoadDialog == null) {
            defaultLoadDialog = new LoadDialogIosStyle(this);
        }
        if (!TextUtils.isEmpty(msg)) {
            defaultLoadDialog.setMessage(msg);
        }
        return defaultLoadDialog;
    }

    public void logEvent(String id) {
        MobclickAgent.onEvent(this, id);
    }
    /** 两点击事件的时间差 */
    public static final long fastClickThreshold = 160;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; returning true consumes the press so no view sees it, while
        // later move and up events pass through as usual.
        if(ev.getAction()==MotionEvent.ACTION_DOWN&&isFastDoubleClick()){

            return true;
        }
        return super.dispatchTouchEvent(ev);

    }
    private long lastClickTime;
    /**
     * lastClickTime moves only when a press is accepted, so rejected presses do not extend the
     * window: presses at 0, 100 and 200 ms are accepted, rejected (100 <= 160) and accepted (200 >
     * 160). A negative difference, as after the clock moves back, counts as accepted, and the
     * first press, measured from 0, is accepted too.
     */
    public boolean isFastDoubleClick() {
        long time=System.currentTimeMillis();
        long timeD=time-lastClickTime;
        if(0<=timeD&&timeD<=fastClickThreshold){
            return true;
        }else{

            lastClickTime=time;
            return false;
        }

    }
}
