/*
 * Runs one contact step for VerifyContactInfoFragment, chosen by registerQuery's verifyAct:
 * "exist", "send" or "verify". The constructor picks the progress title from that value. On
 * success, handleVerifyResult branches on it again to notify the fragment's listeners, resend the
 * code, mark the code as sent, or show a toast.
 */
package com.brimelia.user.ui;

import android.app.Activity;

import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.ContactExistTask;
import com.brimelia.user.entity.ContactExistInfo;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util2.ToastUtils;

import common.model.error.TaskError;

class VerifyContactTask extends ContactExistTask {

    final VerifyContactInfoFragment fragment;

    public VerifyContactTask(VerifyContactInfoFragment fragment, Activity host) {
        super(host);
        this.fragment = fragment;
        setFinishOnError(false);
        setShowDialog(true);

        // A String switch throws NullPointerException on null, so verifyAct must be set before
        // construction; any other value sets no title here.
        switch (fragment.registerQuery.getVerifyAct()) {
            case "exist":
                setTitle("验证中");
                break;
            case "send":
                setTitle("验证码发送中");
                break;
            case "verify":
                setTitle("验证中");
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onSuccess(JsonResult o) {
        handleVerifyResult(o);
    }

    @Override
    protected boolean handleCustomError(TaskError e) {
        // On the forget-password page, a failed request still calls onCodeSent before the base
        // error handling runs.
        if (fragment.getActivity() instanceof ForgetPasswordActivity) {
            fragment.onCodeSent();
        }
        return super.handleCustomError(e);
    }

    protected void handleVerifyResult(JsonResult jsonResult) {
        switch (fragment.registerQuery.getVerifyAct()) {
            case "exist":
                ContactExistInfo existInfo = JsonUtils.parseObject(jsonResult.getData(), ContactExistInfo.class);
                // 2: 已设置密码, 再加 1: 已绑定第三方帐号
                int userInfo = 0;
                // userInfo ranges from 0 to 3: a password of 1 with one or more oauth entries
                // gives 2 + 1 = 3, while no password and no oauth entries give 0.
                if (existInfo.getPassword() == 1) userInfo = 2;
                if (existInfo.getOauth().size() > 0) ++userInfo;

                boolean accepted = false;
                // The status is accepted when it equals any entry of invalidStatus; an empty array
                // accepts nothing.
                for (int invalid : fragment.invalidStatus) {
                    if (invalid == userInfo) {
                        accepted = true;
                        break;
                    }
                }

                if (accepted) {
                    fragment.existingListener.onContactChecked(existInfo, fragment.registerQuery);
                } else {
                    // A status that is not accepted leads to resendCode on the fragment.
                    if (fragment.warnNeeded) {
                        fragment.resendCode();
                    } else {
                        fragment.resendCode();
                    }

                }
                break;
            case "send":
                // Only a reply without an error marks the code as sent; a failed send asks the
                // user to try again.
                if (!jsonResult.isError()) {
                    fragment.onCodeSent();
                } else {
                    ToastUtils.showToast(fragment.getActivity(), "发送失败，请尝试重新发送");
                }
                break;
            case "verify":
                if (!jsonResult.isError()) {
                    // 验证通过（成功）
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "30302", new MapBuilder().put("State", "Success").getMap());
                    // A passed check hands the same registerQuery to successListener.onVerify
                    // after logging event "30302" with State Success; a failure logs Fail and
                    // shows a toast.
                    fragment.successListener.onVerify(fragment.registerQuery);
                } else {
                    // 验证码验证失败
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "30302", new MapBuilder().put("State", "Fail").getMap());
                    ToastUtils.showToast(fragment.getActivity(), "验证失败，请尝试重新验证");
                }
                break;
        }
    }
}
