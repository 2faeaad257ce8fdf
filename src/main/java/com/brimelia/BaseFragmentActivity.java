/*
 * Abstract base for support-library activities with the same shared behaviour as the plain
 * activity base: analytics page tracking and a debug-only bug-report float button tied to resume
 * and pause, and a slide animation on startActivity. It also keeps a reusable network-error dialog
 * and rejects touch-downs that follow an accepted one within 160 ms. Fragments built on the
 * fragment base route their network-error requests here. Preferences use the same "base" file name
 * as the plain activity base.
 */
package com.brimelia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.user.entity.BrimeliaUser;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

import brimelia.reportbug.ReportBugAty;
import brimelia.reportbug.view.FloatView;

public abstract class BaseFragmentActivity extends FragmentActivity {

	private SharedPreferences preferences;

	/**
	 * Lazily opens and caches the private "base" preferences file, the same one the plain activity
	 * base uses.
	 */
	protected SharedPreferences getConfig() {
		if (preferences == null) {
			preferences = getSharedPreferences("base", Context.MODE_PRIVATE);
		}

		return preferences;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start is reported before the session resume, and onPause ends the session before
		// the page.
		MobclickAgent.onPageStart(getPageTitleFonUMeng());
		MobclickAgent.onResume(this);
		// Pairs with closeBugFloatView in onPause; a fresh button is created on each resume.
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
            // Removes the view only while it is still attached; window-manager errors are ignored
            // so pausing is not interrupted.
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
                // Static params shared by every FloatView, so each activity adds its button with
                // the same object.
                WindowManager.LayoutParams wmParams = FloatView.wmParams;
                WindowManager mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
                mFloatView = new FloatView(this);
                mFloatView.setImageResource(R.drawable.ic_dev_bug_report_float);
                mFloatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mWindowManager.addView(mFloatView, wmParams);
                mFloatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportBugAty.start(BaseFragmentActivity.this);
                    }
                });
            }
        }catch (Exception e){
            /**ignore*/
        }
    }
	public abstract String getPageTitleFonUMeng();

    protected BrimeliaUser getCurrentUser(){
        return UserApplication.instance.getCurrentUser();
    }

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Each startActivity call through this override plays the slide-left transition.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	public void finish() {
		super.finish();
	}

    private BrimeliaCustomerDialog netErrorDialog;
    private boolean needCloseAtyWhenNetError;

    /**
     * Built once from the first msg; title, message and button are refreshed only while the dialog
     * is hidden. The cancel listener reads the flag when cancel happens, so the most recent
     * closeAty decides whether the activity finishes.
     */
    public void showNetErrorDialog(boolean closeAty,DialogMsg msg){
        needCloseAtyWhenNetError=closeAty;
        if(netErrorDialog==null){
            netErrorDialog=BrimeliaAlertDialog.createNetExceptionDialogConfirmDialog(this, msg);
            netErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(needCloseAtyWhenNetError){
                        finish();
                    }
                }
            });
        }
        if(!netErrorDialog.isShowing()){
            netErrorDialog.setTitle(msg.getTitle());
            netErrorDialog.setMessage(msg.getMsg());
            netErrorDialog.setPositiveButton(msg.getPosBtn());
            netErrorDialog.show();
        }
    }

    protected ExecutorService getAppExecutor(){
        return UserApplication.getInstance().getExecutor();
    }
    public void logEvent(String id) {
        MobclickAgent.onEvent(this, id);
    }
    /** 两点击事件的时间差 */
    private static long fastClickThreshold = 160;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down judged too fast is consumed here and never reaches any view.
        if(ev.getAction()==MotionEvent.ACTION_DOWN &&isFastDoubleClick()){
            return true;
        }
        return  super.dispatchTouchEvent(ev);

    }
    private long lastClickTime;
    /**
     * Accepted presses reset lastClickTime, rejected ones do not: presses at 0, 100 and 200 ms
     * give accepted, rejected, accepted. A negative difference counts as accepted.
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
