/*
 * Base for support-library fragment activities with much the same behaviour as BaseActivity: a 160
 * ms touch-down filter, the shared cancelable dialog, a cached common dialog, analytics page
 * tracking and a debug-only floating report button. onResume adds the button and onPause removes
 * it through refresh, so each resume creates a fresh view. Its requireLogin uses
 * LoginActivity.startLogin and does not finish this activity.
 */
package co.brimelia.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.DialogText;
import com.brimelia.user.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import common.android.reportbug.view.FloatView;

import java.util.Map;

public abstract class BaseFragmentActivity extends FragmentActivity implements ActivityHost {


    /**
     * Read by BaseFragmentCancelListener when the common dialog is cancelled; each
     * showCommonDialog call overwrites it.
     */
    boolean finishOnCancel;
    private AlertDialog cancelDialog;
    private DialogInterface.OnCancelListener cancelDialogListener;
    private CustomAlertDialog commonDialog;


    /**
     * Time in ms of the last accepted touch-down; it starts at 0, so the first touch always
     * passes.
     */
    private long lastClickTime;
    /**
     * Static, so the window is shared by every instance and a change affects them all.
     */
    private static long clickInterval = 160;
    private FloatView floatView;

    /**
     * Removes the float view only while it is attached (has a parent); any exception from the
     * window manager is caught and dropped.
     */
    private void refresh(){
        try {
            if((floatView!=null)&&(floatView.getParent()!=null)) {
                WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(floatView);
            }
        }catch(Exception e){

        }
    }


    /**
     * Used as the analytics page name in onResume and onPause, so it should return the same value
     * each time.
     */
    public abstract String getPageName();

    @Override
    public void showCancelableDialog(DialogInterface.OnCancelListener listener) {
        // Listeners are compared by reference; a different one dismisses any visible old dialog
        // and builds a new one bound to it.
        if(cancelDialog==null||cancelDialogListener!=listener){
            if(cancelDialog!=null&&cancelDialog.isShowing()){
                cancelDialog.dismiss();
            }
            cancelDialogListener=listener;
            cancelDialog=new AlertDialogBuilder(this).setCancelable(false).setMessage(R.string.brimelia_login_message).setPositiveButton(R.string.brimelia_confirm_text, new BaseFragmentDialogClickListener(this,listener)).create();
        }
        // Set on every call so a reused dialog reports cancels to the current listener.
        cancelDialog.setOnCancelListener(listener);
        if(!cancelDialog.isShowing()){
            cancelDialog.show();
        }
    }

    public void trackPageStart(String pageName) {
        MobclickAgent.onEvent(this, pageName);
    }

    public void trackEvent(String eventName, Map<String, String> values) {
        MobclickAgent.onEvent(this, eventName, values);
    }


    /**
     * Built from text only on the first call; later calls reuse that dialog and only update
     * finishOnCancel.
     */
    public void showCommonDialog(boolean finishOnCancel,DialogText text) {
        this.finishOnCancel=finishOnCancel;
        if(commonDialog==null){
            commonDialog = DialogManager.buildDialog(this,text);
            commonDialog.setOnCancelListener(new BaseFragmentCancelListener(this));
        }
        if(!commonDialog.isShowing()){
            commonDialog.show2();
        }
    }


    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long difftime = currentTime - lastClickTime;
        // Inclusive range from 0 to clickInterval; lastClickTime moves only when a touch is
        // accepted. Example: accepted at 5000, a touch at 5160 (gap 160) is swallowed, one at 5161
        // passes and becomes the new reference.
        if (difftime >= 0&&difftime<=clickInterval) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // a touch-down that follows the previous one too quickly is swallowed
        if (action == MotionEvent.ACTION_DOWN && isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void requireLogin() {
        launchLogin();
    }

    private void launchLogin() {

        LoginActivity.startLogin(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getPageName());
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
        showFloatView();
    }

    private void showFloatView() {
        try {
            // A new view is created and added on each resume, which relies on refresh in onPause
            // having removed the last one.
            if(UserApplication.getInstance().isDebugMode()) {
                WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                floatView = new FloatView(this);
                floatView.setImageResource(R.drawable.report_float_icon);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                floatView.measure(w, h);
                wm.addView(floatView, FloatView.layoutParams);
                // Tapping the floating view opens the bug report screen.
                floatView.setOnClickListener(new BaseFragmentReportClickListener(this));
            }
        }catch(Exception e){

        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }



}
