/*
 * Performs the login request for LoginFragment through the inherited TypedRegisterTask, logging
 * each outcome as Umeng event "30603" with State Success or Fail. Success passes the user to the
 * fragment's onLoginSuccess. API code 205 shows the server message in a dialog, and every other
 * code goes to the base handling.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.user.TypedRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;
import co.brimelia.common.util.MapBuilder;

import common.model.error.TaskError;

/**
 * To execute Login at {@link LoginFragment}
 */
class LoginTask extends TypedRegisterTask {

    final LoginFragment fragment;

    public LoginTask(LoginFragment fragment){
        super(fragment.getActivity());
        this.fragment = fragment;
        setFinishOnError(false);
        setTitle("登录中...");
    }

    @Override
    protected void onSuccess(BrimeliaUser brimeliaUser){
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "30603", new MapBuilder().put("State", "Success").getMap()); // 统计
        fragment.onLoginSuccess(brimeliaUser);
    }

    @Override
    protected boolean handleCustomError(TaskError e){
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "30603", new MapBuilder().put("State", "Fail").getMap()); // 统计

        // Returning true for 205 marks the error as handled here; other codes return whatever the
        // base class decides.
        boolean result = true;
        switch (e.getApiCode()) {
        case 205:
            final CustomAlertDialog myDialog = new CustomAlertDialog(fragment.getActivity());
            myDialog.setMessage(e.getMsg());
            myDialog.setPositiveButton(fragment.getString(R.string.user_center_general_confirm), new LoginErrorDialogListener(this));
            // The dialog has one confirm button, whose listener only dismisses it.
            myDialog.show2();
            break;
        default:
            result = super.handleCustomError(e);
        }
        return result;
    }
}
