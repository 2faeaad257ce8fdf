/*
 * Base for plain activities that supplies cached dialogs, analytics and push lifecycle hooks, a
 * filter for rapid touches and a login redirect. Every touch passes through dispatchTouchEvent,
 * which drops a touch-down arriving within 160 ms of the last accepted one. onResume starts the
 * analytics page, resumes push and, in debug mode, adds a floating report button to the window.
 * onPause ends the page and removes that button, so the two calls must stay paired. Dialogs are
 * kept in fields and reused, and showCancelableDialog rebuilds its dialog only when a different
 * listener is passed.
 */
package co.brimelia.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.DialogText;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.user.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import common.android.reportbug.view.FloatView;

import java.util.Map;

public abstract class BaseActivity extends Activity implements ActivityHost {



    /**
     * Read by BaseActivityCancelListener when the common dialog is cancelled, so it is
     * package-private; each showCommonDialog call overwrites it.
     */
    boolean finishOnCancel;
    private CustomAlertDialog commonDialog;

    private LoadingDialog loadingDialog;
    private SharedPreferences sharedPreferences;

    private AlertDialog cancelDialog;
    private DialogInterface.OnCancelListener cancelDialogListener;
    private AlertDialog pendingDialog;
    /**
     * Time in ms of the last touch-down that was let through; it starts at 0, so the first touch
     * always passes.
     */
    private long lastTouchTime;
    private FloatView floatView;
    private LoadingDialog waitDialog;

    /**
     * Null and non-showing entries are skipped, so it can be given dialogs that were never
     * created.
     */
    private void dismissDialogs(AlertDialog... dialogs) {
        for (AlertDialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    /**
     * getSharedPreferences with name "base"
     */
    public static final SharedPreferences getBasePreferences(Context context) {
        // The fixed name and private mode mean every caller of this method shares one preference
        // file.
        return context.getSharedPreferences("base", Context.MODE_PRIVATE);
    }

    /**
     * Passed to the analytics page start in onResume and page end in onPause, so it should return
     * the same value each time.
     */
    public abstract String getPageName();

    protected void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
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

    /**
     * Besides answering, this updates lastTouchTime whenever a touch is accepted, so calling it
     * counts as a touch.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long difftime = currentTime - lastTouchTime;
        // True only for a gap of 0 to 160 ms, and then lastTouchTime is not moved, so the window
        // runs from the last accepted touch. Example: accepted at 1000, a touch at 1100 (gap 100)
        // is swallowed, one at 1200 (gap 200) passes and becomes the new reference. A negative
        // gap, as when the clock goes back, passes and resets it.
        if (difftime >= 0 && difftime <= 160) {
            return true;
        } else {
            lastTouchTime = currentTime;
            return false;
        }

    }

    public BaseActivity getSelf() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return getSelf();
    }

    /**
     * The preferences are fetched once and then kept for the life of this activity.
     */
    public SharedPreferences getAppPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = getBasePreferences(this);
        }
        return sharedPreferences;
    }

    /**
     * One LoadingDialog is created and reused; a non-empty text replaces its message, while null
     * or empty keeps the message it last had.
     */
    public LoadingDialog getLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!TextUtils.isEmpty(text)) {
            loadingDialog.setMessage(text);
        }
        return loadingDialog;
    }

    /**
     * A dialog separate from getLoadingDialog, made non-cancellable once when it is created;
     * onDestroy dismisses it if it is still showing.
     */
    public LoadingDialog getWaitDialog(){
        if(waitDialog==null){
            waitDialog=new LoadingDialog(this);
            waitDialog.setCancelable2(false);
        }
        return waitDialog;
    }


    /**
     * The dialog is built from text only on the first call; later calls reuse it with that first
     * text and only update finishOnCancel, which the cancel listener reads when it fires.
     */
    @Deprecated
    public void showCommonDialog(boolean finishOnCancel, DialogText text) {
        this.finishOnCancel = finishOnCancel;
        if (commonDialog == null) {
            commonDialog = DialogManager.buildDialog(this, text);
            commonDialog.setOnCancelListener(new BaseActivityCancelListener(this));
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show2();
        }
    }

    public LoadingDialog getDefaultLoadingDialog() {
        return getLoadingDialog(null);
    }



    @Override
    public void requireLogin() {
        launchLogin();
    }

    private void launchLogin() {

        // Unlike BaseFragmentActivity, which calls startLogin, this goes through startLoginAsRoot
        // with true.
        LoginActivity.startLoginAsRoot(this, true);
    }



    /**
     * Built again for a new listener, so the latest caller receives the confirm or cancel event.
     */
    @Override
    public void showCancelableDialog(DialogInterface.OnCancelListener listener) {

        // Listeners are compared by reference, so passing the same instance again reuses and
        // reshows the existing dialog.
        if(cancelDialog==null||cancelDialogListener!=listener){
            // A visible old dialog is dismissed before the new one is built, so two never show at
            // once.
            if(cancelDialog!=null&&cancelDialog.isShowing()){
                cancelDialog.dismiss();
            }
            cancelDialogListener=listener;
            cancelDialog=new AlertDialogBuilder(this).setCancelable(false).setMessage(R.string.brimelia_login_message).setPositiveButton(R.string.brimelia_confirm_text,  new BaseActivityDialogClickListener(this,listener)).create();
        }
        // Set on every call, so the current listener also receives cancel events when the dialog
        // is reused.
        cancelDialog.setOnCancelListener(listener);
        if(!cancelDialog.isShowing()){
            cancelDialog.show();

        }
    }

    public void trackEvent(String eventName, Map<String, String> values) {
        MobclickAgent.onEvent(this, eventName, values);
    }

    public void trackPageStart(String pageName) {
        MobclickAgent.onEvent(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page start and end must be given the same name for the analytics page to pair up.
        MobclickAgent.onPageEnd(this.getPageName());
        JPushInterface.onPause(this);
        hideFloatView();
    }

    /**
     * Removes the view only while it is attached (has a parent); any exception from the window
     * manager is caught and dropped.
     */
    private void hideFloatView() {
        try {
            if((floatView!=null)&&(floatView.getParent()!=null)) {
                WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(floatView);
            }
        }catch(Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getPageName());
        JPushInterface.onResume(this);
        showFloatView();
    }

    private void showFloatView() {
        try {
            // A new FloatView is created on each resume and replaces the field, so onPause must
            // remove the previous one first.
            if(UserApplication.getInstance().isDebugMode()) {
                WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                floatView = new FloatView(this);
                floatView.setImageResource(R.drawable.report_float_icon);
                // Measuring with unspecified specs gives the view its natural size before it is
                // added to the window.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                floatView.measure(w, h);
                wm.addView(floatView, FloatView.layoutParams);
                floatView.setOnClickListener(new BaseActivityReportClickListener(this));
            }
        }catch(Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing when the activity is destroyed are dismissed here.
        dismissDialogs(pendingDialog);
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
