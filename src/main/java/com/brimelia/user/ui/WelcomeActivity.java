/*
 * Shows the welcome screen with a locale-dependent logo and three entry views whose clicks go to
 * one listener built with this activity. Package-private methods open phone registration or login
 * with a shared transition animation, request a guest login from the server, or start the home
 * screen and close this one. Other screens open it through start, which adds an isRoot extra.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.ResourceUtils;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.NetworkUtils;
import com.brimelia.uitls.DeviceUtils;

public class WelcomeActivity extends BaseActivity
{

    private ImageView           logoView;

    private TextView            registerButton;
    private TextView            loginButton;

    private LinearLayout        enterLayout;

    /**
     * The isRoot choice goes into the intent extras, and the calling activity launches this
     * screen.
     */
    public static final void start(Activity activity, boolean isRoot)
    {
        final Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("isRoot", isRoot);
        activity.startActivity(intent);
    }

    private View.OnClickListener clickListener = new WelcomeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        bindViews();
        // Views must be bound before the logo and listeners are set, because both dereference the
        // view fields.
        setLogo();
        setClickListeners();
    }

    private void bindViews()
    {
        logoView = (ImageView) findViewById(R.id.iv_welcomeaty_logo);

        registerButton = (TextView) findViewById(R.id.btn_register_welcomeaty);
        loginButton = (TextView) findViewById(R.id.btn_login_welcomeaty);

        enterLayout = (LinearLayout) findViewById(R.id.tv_welcomebottom_enter);
    }

    private void setLogo()
    {
        // English locales get the English logo; every other locale gets the other drawable.
        logoView.setImageResource(LocaleUtils.isEnglish() ? R.drawable.brimelia_logo_english_2x :
                R.drawable.welcomeaty_logo_ch_2x);
    }

    private void setClickListeners()
    {
        registerButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        enterLayout.setOnClickListener(clickListener);
    }

    /**
     * 注册
     */
    final void goToRegister()
    {
        RegisterPhoneActivity.start(this, false);
        // Called right after starting the next activity so that the custom animation replaces the
        // default transition.
        overridePendingTransition(R.anim.scale_fade_enter, R.anim.scale_fade_static2);
    }

    /**
     * 登陆
     */
    final void goToLogin()
    {
        final Intent it = new Intent(this, LoginActivity.class);
        // The login page is told it is not the root and that it was opened from this screen.
        it.putExtra("isRoot", false);
        it.putExtra("fromWelcomeAty", true);
        startActivity(it);
        overridePendingTransition(R.anim.scale_fade_enter, R.anim.scale_fade_static2);
    }

    /**
     * 游客登陆
     */
    final void guestLogin()
    {
        String imei = null;
        // A failed IMEI read shows a toast asking for the permission and returns without sending a
        // request.
        try
        {
            // 获取机器唯一标识
            imei = DeviceUtils.getImei(getContext());
        } catch(Exception e)
        {
            e.printStackTrace();
            UserApplication.getInstance().showToast(getContext(),
                    "请在设置-权限管理中允许示例旅行读取本机识别码");
            return;
        }

        GuestLoginQuery query = new GuestLoginQuery();
        query.setImei(imei);
        // The request is enqueued only when online, and WelcomeGuestLoginCallback receives the
        // String response; otherwise a no-network toast is shown.
        if(NetworkUtils.isNetworkAvailable(this))
        {
            ApiManager.getClient().newRequest(query).enqueue(String.class, new WelcomeGuestLoginCallback(this));
        }
        else
        {
            UserApplication.getInstance().showToast(this, ResourceUtils.getString2(R.string.notice_no_network));
        }
    }

    @Override
    public String getPageName()
    {
        return "欢迎页";
    }

    /**
     * 返回首页
     */
    final void goHome()
    {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the welcome screen from the back stack, so Back from home does not
        // return here.
        finish();
    }
}
