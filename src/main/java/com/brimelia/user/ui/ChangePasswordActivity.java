/*
 * Lets the signed-in user change their password using three password fields, one show/hide toggle,
 * a clear button per field and a submit button. onCreate inflates the layout and runs initViews,
 * which must find the views before loadState and bindListeners use them. Text and focus listeners
 * are built when the activity is constructed and are attached to the fields once the fields exist.
 * On submit the inputs are checked locally, copied into a ChangeQuery together with the current
 * user's uid, and handed to ChangePasswordTask.
 */
package com.brimelia.user.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.StringUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.ChangeQuery;

/**
 * 用户中心-用户中心-修改用户密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three password inputs; submit and validateInput read their text directly from these
     * fields.
     */
    EditText originalPassword, newPassword, confirmPassword;
    ImageView clearOriginalButton, clearNewButton, clearConfirmButton;
    ChangeQuery changeQuery;
    TextView submitButton;
    String cachedPassword = null;

    /**
     * One show/hide state shared by all three fields. It starts false, so passwords are masked
     * until the first toggle.
     */
    private boolean isVisible = false;
    /**
     * Attached to all three fields on top of each field's own watcher, so a single edit notifies
     * two watchers.
     */
    private TextWatcher watcher = new ChangePasswordTextWatcher(this);
    private TextWatcher originalWatcher = new OriginalPasswordWatcher(this);
    private TextWatcher newWatcher = new NewPasswordWatcher(this);
    private TextWatcher confirmWatcher = new ConfirmPasswordWatcher(this);
    private View.OnFocusChangeListener focusChangeListener = new ChangePasswordFocusListener(this);
    /**
     * Shared by the new and confirm fields, while the original-password field has its own focus
     * listener.
     */
    private View.OnFocusChangeListener otherFocusChangeListener = new ChangePasswordFieldFocusListener(this);
    private TextView title;
    private Drawable hideIcon;
    private Drawable showIcon;
    private TextView webTitle;

    /**
     * Switches one field between masked and plain text and keeps the caret at the end.
     */
    private void showPassword(EditText password, boolean isShow) {
        // TYPE_CLASS_TEXT is combined with exactly one variation. For example, isShow true yields
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
        password.setInputType(InputType.TYPE_CLASS_TEXT
                | (isShow ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Switching to a password input type can change the font to monospace, so the default
        // typeface is set again after every switch.
        password.setTypeface(Typeface.DEFAULT);
        // Resetting the input type moves the cursor, so it is placed after the last character. For
        // a six-character password that is index 6.
        password.setSelection(password.getText().toString().length());
    }

    private void initViews() {
        findViews();
        loadState();
        bindListeners();
    }

    private void findViews() {
        clearOriginalButton = (ImageView) findViewById(R.id.clear_original_button);
        clearNewButton = (ImageView) findViewById(R.id.clear_new_button);
        clearConfirmButton = (ImageView) findViewById(R.id.clear_confirmed_button);
        originalPassword = (EditText) findViewById(R.id.original_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        submitButton = (TextView) findViewById(R.id.button_submit);
        title = (TextView) findViewById(R.id.view_toggle);
        // Set once here so the masked fields start with the same font as the rest of the screen.
        originalPassword.setTypeface(Typeface.DEFAULT);
        newPassword.setTypeface(Typeface.DEFAULT);
        confirmPassword.setTypeface(Typeface.DEFAULT);

        webTitle = (TextView) findViewById(R.id.original_password_title);
        titleN = (TextView) findViewById(R.id.new_password_title);
        titleC = (TextView) findViewById(R.id.confirm_password_title);

        // Overseas builds hide the three field titles and put fixed English hints inside the
        // fields instead.
        if (LocaleUtils.isOverseas()) {
            webTitle.setVisibility(View.GONE);
            titleN.setVisibility(View.GONE);
            titleC.setVisibility(View.GONE);
            /** 海外显示 */
            originalPassword.setHint("Original password");
            newPassword.setHint("New password");
            confirmPassword.setHint("Confirm");
        }
    }

    private void loadState() {
        changeQuery = new ChangeQuery();
        // loadState must run after findViews because it uses submitButton, which starts disabled.
        submitButton.setEnabled(false);
        showIcon = getResources().getDrawable(R.drawable.ic_visible);
        hideIcon = getResources().getDrawable(R.drawable.ic_invisible);
    }

    private void bindListeners() {
        originalPassword.addTextChangedListener(originalWatcher);
        newPassword.addTextChangedListener(newWatcher);
        confirmPassword.addTextChangedListener(confirmWatcher);

        originalPassword.setOnFocusChangeListener(focusChangeListener);
        newPassword.setOnFocusChangeListener(otherFocusChangeListener);
        confirmPassword.setOnFocusChangeListener(otherFocusChangeListener);

        originalPassword.addTextChangedListener(watcher);
        newPassword.addTextChangedListener(watcher);
        confirmPassword.addTextChangedListener(watcher);

        submitButton.setOnClickListener(this);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.clear_original_button).setOnClickListener(this);
        findViewById(R.id.clear_new_button).setOnClickListener(this);
        findViewById(R.id.clear_confirmed_button).setOnClickListener(this);
        title.setOnClickListener(this);
    }

    private void submit() {
        if (validateInput()) {
            // changeQuery is created in loadState, so submit depends on initViews having run. The
            // user id comes from the application's current user.
            changeQuery
                    .setId(UserApplication.getInstance().getCurrentUser().getUid());
            changeQuery.setOldPassword(originalPassword.getText().toString());
            changeQuery.setNewPassword(newPassword.getText().toString());
            new ChangePasswordTask(this, changeQuery).execute();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: the original
     * password's format, then whether new equals confirm, then the new password's format. For
     * example, new "abc" with confirm "abd" reports the mismatch even if "abc" would also fail the
     * format check.
     */
    private boolean validateInput() {
        if (!StringUtils.isValidPassword(originalPassword.getText().toString())) {
            UserApplication.getInstance().showToast(this, getString(R.string.brimelia_original_password));
            return false;
        }
        if (!newPassword.getText().toString()
                .equals(confirmPassword.getText().toString())) {
            UserApplication.getInstance().showToast(this, getString(R.string.brimelia_passworded_mismatch));
            return false;
        }
        if (!StringUtils.isValidPassword(newPassword.getText().toString())) {
            UserApplication.getInstance().showToast(this, getString(R.string.brimelia_invalid_password));
            return false;
        }
        return true;
    }

    /**
     * Flips isVisible and applies it to the toggle label and all three fields. From the initial
     * false, the first click sets true, shows hideIcon and the brimelia_hide text, and unmasks
     * every field. A second click restores the masked state.
     */
    private void toggleValue() {
        isVisible = !isVisible;
        title.setCompoundDrawablesWithIntrinsicBounds(isVisible ? hideIcon
                : showIcon, null, null, null);
        if (LocaleUtils.isOverseas()) {
            // Overseas builds show only the toggle's icon, with no text.
            title.setText("");
        } else {
            title.setText(getString(isVisible ? R.string.brimelia_hide
                    : R.string.brimelia_see));
        }

        showPassword(originalPassword, isVisible);
        showPassword(newPassword, isVisible);
        showPassword(confirmPassword, isVisible);
    }

    @Override
    public String getPageName() {
        return "密码修改";
    }

    private TextView titleN;
    private TextView titleC;

    /**
     * One handler for back, the visibility toggle, the three clear buttons and submit; any other
     * id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.button_back:
            finish();
            break;
        case R.id.view_toggle:
            toggleValue();
            break;
        case R.id.clear_original_button:
            // Clearing the Editable in place counts as an edit, so the field's text watchers fire
            // just as they do for typed input.
            originalPassword.getText().clear();
            break;
        case R.id.clear_new_button:
            newPassword.getText().clear();
            break;
        case R.id.clear_confirmed_button:
            confirmPassword.getText().clear();
            break;
        case R.id.button_submit:
            submit();
            break;
        default:
            break;
        }
    }

    /**
     * The layout must be set before initViews, since every lookup there goes through findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout_change_password);
        initViews();
    }

}
