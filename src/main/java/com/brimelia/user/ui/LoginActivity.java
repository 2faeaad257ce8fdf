/*
 * Hosts the login screen, placing a login form fragment and a third-party login fragment into the
 * layout. Around them it wires a header button, a register link and a layout listener on the root.
 * onCreate reads the isRoot flag before initViews, because findViews uses it to decide whether the
 * header button is shown. When the login fragment reports success through LoginCallback.refresh,
 * the activity opens HomeActivity and finishes.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.user.CollapsibleLayout;

/**
 * 用户登陆界面
 * 
 */
public class LoginActivity extends BaseFragmentActivity implements LoginCallback {
    private TextView loginButton;
    private TextView registerButton;
    private TextView tipText;
    private TextView hintView;

    RelativeLayout rootLayout;
    LinearLayout alphaLayout;
    RelativeLayout thirdLoginLayout;
    CollapsibleLayout loginHelper;

    private ImageView logoView;

    /**
     * Hides the header button when true. Without an isRoot extra in the intent it defaults to
     * true.
     */
    private boolean isRoot;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on the stack instead of adding
     * another. No isRoot extra is sent, so isRoot ends up true and the header button is hidden.
     */
    public static final void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Unlike startLogin, no flags are set, so a new instance is pushed each time, and the caller
     * chooses isRoot.
     */
    public static final void startLoginAsRoot(Activity activity, boolean isRoot) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isRoot", isRoot);
        activity.startActivity(intent);
    }

    /**
     * 点击响应事件
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);

    private void initViews() {
        findViews();
        setupViews();
        bindListeners();
    }

    private void findViews() {
        loginButton = (TextView) findViewById(R.id.button);
        // For example, isRoot false from startLoginAsRoot keeps the button visible, while true
        // removes it from the layout entirely.
        loginButton.setVisibility(isRoot ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new LoginCloseListener(this));
        tipText = (TextView) findViewById(R.id.title);
        findViewById(R.id.divider).setVisibility(View.GONE);
        findViewById(R.id.bottom_layout_OR).setOnClickListener(
                new LoginRegisterClickListener(this));
        registerButton = (TextView) findViewById(R.id.register);
        hintView = (TextView) findViewById(R.id.third_login_text);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        alphaLayout = (LinearLayout) findViewById(R.id.alpha_layout);
        logoView = (ImageView) findViewById(R.id.logo);
        thirdLoginLayout = (RelativeLayout) findViewById(R.id.login_content);

        if (LocaleUtils.isOverseas()) {
            // 海外
            logoView.setImageResource(R.drawable.user_logo_signup);
        }
    }

    private void setupViews() {
        // Both dimensions are MATCH_PARENT so the centred title fills its parent. It is then made
        // INVISIBLE, which still reserves its space, unlike GONE.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        tipText.setText(R.string.brimelia_login_title);
        tipText.setGravity(Gravity.CENTER);
        tipText.setLayoutParams(params);
        tipText.setVisibility(View.INVISIBLE);
        loginButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(R.drawable.ic_back), null, null, null);
        hintView.setVisibility(View.GONE);

        // Each transaction replaces its container's content rather than adding to it. The login
        // fragment gets the login-button label as its title and no prefilled contact.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(
                        R.id.login,
                        LoginFragment.newInstance(this.getString(R.string.brimelia_login_button),
                                null)).commit();
        fragmentManager.beginTransaction()
                .replace(R.id.third_login_layout, ThirdLoginFragment.newInstance())
                .commit();
    }

    private void bindListeners() {
        loginButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        // The global layout listener runs on every layout pass of the root's view tree, not just
        // once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LoginKeyboardListener(this));
    }

    /**
     * NEW_TASK with CLEAR_TOP removes activities above an existing HomeActivity. Finishing this
     * activity keeps Back from returning to the login screen.
     */
    private void goHome() {
        /** 跳转到主界面 */
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_login);
    }

    @Override
    public void refresh() {
        goHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBooleanExtra returns the default true when the extra is absent.
        if (getIntent() != null)
            isRoot = getIntent().getBooleanExtra("isRoot", true);

        setContentView(R.layout.user_login_fragment_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hide the third-party login area while the form layer is fully transparent
        if (Math.abs(alphaLayout.getAlpha() - 0.000f) < 0.0001) {
            findViewById(R.id.third_login_layout).setVisibility(View.GONE);
        }
    }
}
