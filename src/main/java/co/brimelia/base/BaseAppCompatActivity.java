/*
 * Base for AppCompat activities offering a reusable message dialog, a non-cancellable loading
 * dialog, the shared cancelable dialog, analytics helpers and a network check. Unlike BaseActivity
 * it has no touch filter and no debug float view. requireLogin starts the login screen and then
 * finishes this activity.
 */
package co.brimelia.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.net.NetworkUtils;
import com.brimelia.user.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements ActivityHost {

    private AlertDialog alertDialog;
    private AlertDialog cancelDialog;
    private DialogInterface.OnCancelListener cancelDialogListener;
    private LoadingDialog loadingDialog;

    /**
     * The dialog and its button listener are built once, so the finishOnCancel and listener from
     * the first call stay bound to the button; later calls only replace the cancel listener and
     * the message text.
     */
    private void showMessageDialog(String text, boolean finishOnCancel, DialogInterface.OnCancelListener listener) {
        if (alertDialog == null) {
            alertDialog = new AlertDialogBuilder(this).setMessage(text).setCancelable(false).setPositiveButton(R.string.brimelia_confirm_text, new BaseAppCompatFinishClickListener(this,finishOnCancel,listener)).create();

        }
        alertDialog.setOnCancelListener(listener);
        alertDialog.setMessage(text);
        if (!alertDialog.isShowing()) {
            alertDialog.show();

        }
    }


    /**
     * Created once as non-cancellable and then reused; onDestroy dismisses it if it is still
     * showing.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable2(false);
        }

        return loadingDialog;
    }


    @Override
    public void showCancelableDialog(DialogInterface.OnCancelListener listener) {
        // Rebuilt only when no dialog exists or a different listener instance is passed; a visible
        // old dialog is dismissed first so two never show at once.
        if(cancelDialog==null||cancelDialogListener!=listener){
            if(cancelDialog!=null&&cancelDialog.isShowing()){
                cancelDialog.dismiss();
            }
            cancelDialogListener=listener;
            cancelDialog=new AlertDialogBuilder(this).setCancelable(false).setMessage(R.string.brimelia_login_message).setPositiveButton(R.string.brimelia_confirm_text, new BaseAppCompatDialogClickListener(this,listener)).create();
        }
        // Set on every call so a reused dialog reports cancels to the current listener.
        cancelDialog.setOnCancelListener(listener);
        if(!cancelDialog.isShowing()){
            cancelDialog.show();
        }
    }


    public void trackEvent(String eventName, Map<String, String> values) {
        MobclickAgent.onEvent(this, eventName, values);
    }

    public void trackEventWithValue(String eventName,Map<String,String> values,int value){
        // Sends value as the event's numeric value along with the attribute map.
        MobclickAgent.onEventValue(this,eventName,values,value);
    }

    /**
     * Passes no cancel listener, so what the confirm button does depends only on the
     * finishOnCancel given when the dialog was first built.
     */
    public void showMessage(String message,boolean finishOnCancel) {
        showMessageDialog(message, finishOnCancel,null);
    }

    public void trackPageStart(String pageName) {
        MobclickAgent.onEvent(this, pageName);
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }


    public boolean isNetworkAvailable(){
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public Context getContext() {
        return this;
    }

    public BaseAppCompatActivity getSelfActivity() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return getSelfActivity();
    }

    @Override
    public void requireLogin() {
        onCancelled();
    }

    /**
     * Login is started before finish, so this activity closes after the login screen has been
     * launched.
     */
    private void onCancelled() {
        LoginActivity.startLoginAsRoot(this, true);
        finish();
    }
}
