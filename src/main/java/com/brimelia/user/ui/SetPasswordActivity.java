/*
 * Shows the password step of registration and reuses it for a password reset when the launching
 * intent sets the forget_password flag. onCreate inflates the layout, starts page tracking and
 * runs initViews. initViews must find the views before setupScreen configures them and before
 * bindListeners attaches handlers, because both use the fields that findViews fills. setupScreen
 * reads the RegisterQuery and the reset flag from the intent. That flag then decides the title,
 * which views are hidden, whether the form moves up and whether a keyboard layout listener is
 * added.
 */
package com.brimelia.user.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;
import com.brimelia.user.CollapsibleLayout;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 用户注册输入密码界面
 *
 */
public class SetPasswordActivity extends BaseActivity {
    EditText passwordInput;  //密码输入
    TextView submitTip;
    TextView forgotText;
    TextView passwordHint;
    Button submitButton;      //提交按钮
    boolean forgetPassword;   //是否为忘记密码
    private TextView skipText;
    TextView titleText;
    private TextView bottomText;
    private TextView errorText;
    private TextView agreementText;
    /**
     * Loaded at the end of setupScreen, so both stay null until onCreate has run initViews.
     */
    Drawable validIcon;
    Drawable invalidIcon;
    RelativeLayout rootLayout;
    LinearLayout passwordLayout;
    LinearLayout formLayout;
    CollapsibleLayout serviceClient;
    RegisterQuery registerQuery;
    private ImageView logoView;
    boolean loaded = false;
    /**
     * The listener objects are built with this activity before any view exists, and they are
     * attached only in bindListeners, after findViews has filled the fields.
     */
    View.OnClickListener clickListener = new SetPasswordClickListener(this);
    private View.OnFocusChangeListener focusListener = new PasswordFocusListener(this);
    private TextView.OnEditorActionListener editorListener = new PasswordEditorActionListener(this);
    private TextWatcher textWatcher = new PasswordTextWatcher(this);


    /**
     * Order matters: setupScreen and bindListeners use fields set by findViews, and bindListeners
     * also reads forgetPassword, which setupScreen takes from the intent.
     */
    private void initViews() {
        findViews();
        setupScreen();
        bindListeners();
    }

    private void findViews() {
        skipText = (TextView) findViewById(R.id.bottom_skip_tip);
        errorText = (TextView) findViewById(R.id.password_error);
        passwordInput = (EditText) findViewById(R.id.set_password_input);
        passwordInput.setTypeface(Typeface.DEFAULT);
        submitTip = (TextView) findViewById(R.id.set_password_submit_tip);
        agreementText = (TextView) findViewById(R.id.set_password_agreement_tip);
        submitButton = (Button) findViewById(R.id.set_password_submit_button);
        rootLayout = (RelativeLayout) findViewById(R.id.password_root);
        passwordLayout = (LinearLayout) findViewById(R.id.password_set_layout);
        logoView = (ImageView) findViewById(R.id.password_logo);
        formLayout = (LinearLayout) findViewById(R.id.float_set_password_layout);
        passwordHint = (TextView) findViewById(R.id.set_password_hint);
        titleText = (TextView) findViewById(R.id.head_title);
        bottomText = (TextView) findViewById(R.id.password_bottom);
        forgotText = (TextView)findViewById(R.id.set_password_forgot_tip);
    }


    /**
     * 开始设置用户密码界面
     */
    private void setupScreen() {
        logoView.setImageResource(LocaleUtils.isOverseas() ? R.drawable.welcome_logo_overseas : R.drawable.welcome_logo_domestic);
        // Both values come from the launching intent: a missing "query" extra leaves registerQuery
        // null, and a missing flag defaults to ordinary registration.
        registerQuery = (RegisterQuery) getIntent().getSerializableExtra("query");
        forgetPassword = getIntent().getBooleanExtra("forget_password", false);
        // Reset mode keeps the title and makes the bottom text INVISIBLE, so the text is hidden
        // but still takes up its layout space.
        if (forgetPassword) {
            titleText.setText(getString(R.string.reset_password));
            bottomText.setVisibility(View.INVISIBLE);
        } else {
            // Registration mode removes the title and the agreement tip entirely (GONE) and shows
            // the set-password text in the bottom view instead.
            titleText.setText(R.string.user_set_password);
            submitButton.setText(R.string.submit);
            titleText.setVisibility(View.GONE);
            bottomText.setText(getString(R.string.set_password));
            agreementText.setVisibility(View.GONE);
        }
        // A second check on the same flag handles layout: in reset mode the password set layout is
        // removed and the floating form is lifted by 65 dp, converted to pixels, to take its
        // place.
        if (forgetPassword) {
            findViewById(R.id.password_set_layout).setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) formLayout.getLayoutParams();
            // Only the top margin changes; the left, right and bottom margins are passed back
            // unchanged.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - DisplayUtils.dipToPx(this, 65.0F), layoutParams.rightMargin, layoutParams.bottomMargin);
            formLayout.setLayoutParams(layoutParams);
        }
        errorText.setVisibility(View.GONE);
        // The screen starts with no error shown and submission disabled; later input handling goes
        // through the listeners bound below.
        submitButton.setEnabled(false);
        invalidIcon = getResources().getDrawable(R.drawable.ic_dialog_alert);
        validIcon = getResources().getDrawable(R.drawable.basic_alert_icon_checked_normal);

    }

    @Override
    public String getPageName() {
        // Returns the same localized string that registration mode shows as the bottom text.
        return getString(R.string.set_password);
    }


    /**
     * 注册所有的Listener
     */
    private void bindListeners() {
        submitTip.setOnClickListener(clickListener);
        forgotText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        skipText.setOnClickListener(clickListener);
        passwordInput.setOnEditorActionListener(editorListener);
        passwordInput.addTextChangedListener(textWatcher);
        passwordInput.setOnFocusChangeListener(focusListener);
        // Only registration mode watches the root layout for global layout changes; in reset mode
        // no such listener is added.
        if (!forgetPassword) {
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PasswordKeyboardLayoutListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_login_password);
        trackPageStart("30401");
        initViews();

    }
}
