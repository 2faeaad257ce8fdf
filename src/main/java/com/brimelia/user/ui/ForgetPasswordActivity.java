/*
 * Password recovery screen. It hosts a VerifyContactInfoFragment for any contact type and acts on
 * the two callbacks it implements. A contact without an account gets an explanatory dialog and an
 * unlocked contact field for another try. A verified query goes to SetPasswordActivity, and when
 * that screen ends with RESULT_OK this one closes too.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.R;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

/**
 * Find the password again: the phone or email gets a verification code, and the verified query
 * goes on to SetPasswordActivity in its forgot-password mode.
 */
public class ForgetPasswordActivity extends BaseFragmentActivity implements ContactExistCallback, RegisterQueryCallback {

    /**
     * Request code for SetPasswordActivity; onActivityResult reacts only to results that carry it.
     */
    static final int REQUEST_SET_PASSWORD = 102;

    VerifyContactInfoFragment verifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        findViewById(R.id.headerButtonLeft).setOnClickListener(new ForgetPasswordClickListener(this));
        // Status 0 (no password, no third-party account) is a contact that has no account.
        verifyFragment = VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.ALL, null, false, false, 0);
        // replace rather than add, so the holder ends up with exactly one verify fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.verify_holder, verifyFragment).commit();
    }

    @Override
    public void onContactChecked(ContactExistInfo info, RegisterQuery query) {
        // Neither info nor query is read here: any call shows the no-account dialog and re-enables
        // the contact input so another contact can be entered.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessage(getString(R.string.forget_password_no_account));
        dialog.setPositiveButton(getString(R.string.ok), new ForgetPasswordDismissListener(this));
        dialog.show2();
        verifyFragment.enableContactInput();
    }

    @Override
    public void onVerify(RegisterQuery query) {
        // The verified query travels as the "query" extra, so RegisterQuery must be storable in an
        // Intent; forget_password true tells the next screen which mode to use.
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("query", query);
        intent.putExtra("forget_password", true);
        startActivityForResult(intent, REQUEST_SET_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so backing out of SetPasswordActivity
        // leaves this page open for another try.
        if (requestCode == REQUEST_SET_PASSWORD && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.reset_password);
    }
}
