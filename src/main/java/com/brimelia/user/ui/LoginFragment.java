/*
 * A login form fragment with account and password fields, their clear buttons, register,
 * forgot-password and third-party links, and a login button. newInstance stores the button title
 * and an optional prefilled account in the arguments. onCreate reads them before onCreateView
 * builds the view, so initData can apply them. The host activity must implement LoginCallback:
 * onLoginSuccess stores the user in the application and then calls the host's refresh, which
 * LoginActivity uses to go home and LoginAndBindActivity uses to start binding.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.base.BaseFragment;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 
 * 用户登陆界面
 * 
 */
public class LoginFragment extends BaseFragment {
    /**
     * Stays "" unless arguments are present; it becomes the login button's text.
     */
    private String title = "";
    private String contactInfo;

    EditText accountEdit;
    EditText passwordEdit;

    TextView registerLink;
    TextView thirdPartyLink;
    TextView forgotPasswordLink;

    ImageView clearAccountButton, clearPasswordButton;
    Button loginButton;

    View rootView;

    Drawable showIcon, hideIcon;

    boolean hasSubmitted = false;

    /**
     * Created fresh in initData. onLoginSuccess reads its password, so it must exist before a
     * login completes.
     */
    RegisterQuery registerQuery;
    /**
     * 点击响应事件
     */
    View.OnClickListener clickListener = new LoginFragmentClickListener(this);
    private View.OnFocusChangeListener focusListener = new LoginFragmentFocusListener(this);
    private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);
    /**
     * Each field has its own watcher, and both fields also share formWatcher, so an edit to either
     * field triggers two watchers.
     */
    private TextWatcher accountWatcher = new AccountWatcher(this);
    private TextWatcher passwordWatcher = new FormWatcher(this);
    private TextWatcher formWatcher = new LoginTextWatcher(this);

    private LoginCallback loginListener;

    /**
     * Both values go into the arguments Bundle, which the fragment framework keeps across
     * recreation; contactInfo may be null.
     */
    public static LoginFragment newInstance(String title, String contactInfo) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("contact_info", contactInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * bindViews must run first, since initData and bindListeners use the fields it sets.
     */
    private void setupViews(View view) {
        bindViews(view);
        initData();
        bindListeners();
    }

    /**
     * Copies a non-null password from registerQuery onto the user before the user becomes the
     * application's current user. The host's refresh is called only afterwards, so the host sees
     * the new user.
     */
    void onLoginSuccess(BrimeliaUser user) {
        if (registerQuery.getPassword() != null) {
            user.setPassword(registerQuery.getPassword());
        }
        UserApplication.getInstance().setCurrentUser(user);
        loginListener.refresh();
    }

    private void bindViews(View view) {
        loginButton = (Button) view.findViewById(R.id.button_login);
        accountEdit = (EditText) view.findViewById(R.id.account);
        passwordEdit = (EditText) view.findViewById(R.id.password);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        registerLink = (TextView) view.findViewById(R.id.textview_register);
        forgotPasswordLink = (TextView) view.findViewById(R.id.forgot_password);
        clearAccountButton = (ImageView) view.findViewById(R.id.clear_account_button);
        clearPasswordButton = (ImageView) view.findViewById(R.id.clear_password_button);
        thirdPartyLink = (TextView) view.findViewById(R.id.other_login);
    }

    private void initData() {
        loginButton.setText(title);
        // Prefills the account only when a contact was passed, as LoginAndBindActivity does.
        if (contactInfo != null)
            accountEdit.setText(contactInfo);
        registerQuery = new RegisterQuery();
        // The login button starts disabled.
        loginButton.setEnabled(false);
        hideIcon = getResources().getDrawable(R.drawable.ic_visible);
        showIcon = getResources().getDrawable(R.drawable.ic_invisible);
    }

    private void bindListeners() {
        registerLink.setOnClickListener(clickListener);
        forgotPasswordLink.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        accountEdit.addTextChangedListener(formWatcher);
        passwordEdit.addTextChangedListener(formWatcher);
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordEdit.setOnEditorActionListener(editorActionListener);
        thirdPartyLink.setOnClickListener(clickListener);
        accountEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.setOnFocusChangeListener(focusListener);
        clearAccountButton.setOnClickListener(clickListener);
        clearPasswordButton.setOnClickListener(clickListener);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            loginListener = (LoginCallback) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnLoginSuccessListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays "" and contactInfo stays null. If the arguments lack a
        // key, getString returns null for it.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            contactInfo = getArguments().getString("contact_info");
        }
        trackPageStart("30601");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.user_login_layout, container, false);
        setupViews(rootView);
        return rootView;
    }
}
