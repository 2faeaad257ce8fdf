/*
 * Submits the typed registration request as a login from the third-party fragment. On success it
 * passes the user to the fragment's loginUser. On error it closes the fragment's progress dialog;
 * for API code 10102 it also opens the bind-contact screen with the fragment's register query
 * instead of the default error handling.
 */
package com.brimelia.user.ui;

import android.content.Intent;

import com.brimelia.user.TypedRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.error.TaskError;

/**
 * 登录
 */
class ThirdLoginTask extends TypedRegisterTask {

    final ThirdLoginFragment fragment;

    public ThirdLoginTask(ThirdLoginFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        setFinishOnError(false);
        setShowDialog(true);
        setTitle("登录中");
    }

    @Override
    protected void onSuccess(BrimeliaUser brimeliaUser) {
        fragment.loginUser(brimeliaUser);
        // The null check skips cleanup when no dialog is open. Setting the field to null makes a
        // second call skip it too, and pending message 10 is removed together with the dialog.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
            fragment.handler.removeMessages(10);
        }
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
            fragment.handler.removeMessages(10);
        }

        if (error.getApiCode() == 10102) {
            // 跳转到绑定页面
            Intent intent = new Intent(fragment.getActivity(), RegisterBindContactInfoActivity.class);
            intent.putExtra("query", fragment.registerQuery);
            fragment.startActivity(intent);
            // Returning true without calling the inherited handler skips its default error
            // handling for this code.
            return true;
        }

        return super.handleCustomError(error);
    }
}
