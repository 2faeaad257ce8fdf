/*
 * Offers third-party sign-in through ShareSDK platforms and turns the returned profile into a
 * RegisterQuery for the server login task. onCreateView inflates one of two layouts. The overseas
 * layout has one icon; the domestic layout has three icons and also checks whether WeChat is
 * installed. A click leads to loginWithPlatform, which shows a loading dialog, removes any stored
 * account and starts authorization with platformListener as the callback. Messages sent to
 * handler, which is bound to this fragment, arrive in handleMessage: codes 2 and 10 close the
 * dialog, 3 reports a failure, and 4 builds the OauthInfo and runs ThirdLoginTask.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import co.brimelia.base.BaseFragment;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.net.NetworkUtils;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.user.entity.RegisterQuery;

import java.util.HashMap;

/**
 * 第三方登录
 *
 */
public class ThirdLoginFragment extends BaseFragment implements Handler.Callback {
    public TextView tipView;
    /**
     * Created in both setup paths of onCreateView; loginWithPlatform and onResume use it, so they
     * rely on the view having been created first.
     */
    Handler handler;
    RegisterQuery registerQuery;

    private ImageView firstIcon;   //微信图标
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private ImageView singleIcon;  //海外版

    /**
     * Created only on the domestic path, so it stays null in overseas mode.
     */
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    /**
     * True only when WeChat is both installed and supports the API; it stays false in overseas
     * mode.
     */
    boolean wechatInstalled;

    /**
     * Request code passed with the Facebook profile request; it is static, so all instances share
     * it.
     */
    static short requestType = 1;

    /**
     * Non-null only while a loading dialog is showing; every dismiss in handleMessage nulls it
     * again.
     */
    LoadingDialog progressDialog = null;
    /**
     * Set only by WeChat attempts and cleared by message 10; while it is set, onResume schedules
     * that timeout message.
     */
    private boolean loggingIn = false;

    private View.OnClickListener iconClickListener = new ThirdLoginClickListener(this);
    PlatformActionListener platformListener = new ThirdLoginPlatformListener(this);


    private void bindIconViews(View view) {
        tipView = (TextView) view.findViewById(R.id.third_login_tip);
        firstIcon = (ImageView) view.findViewById(R.id.third_login_first_icon);
        secondIcon = (ImageView) view.findViewById(R.id.third_login_second_icon);
        thirdIcon = (ImageView) view.findViewById(R.id.third_login_third_icon);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * The listener is set before the request starts, so this attempt's callbacks reach
     * platformListener, and SSO is switched off. Facebook gets a custom Graph request for name,
     * gender, token_for_business and picture, because case 4 later reads token_for_business. Every
     * other platform uses showUser(null).
     */
    private void authorizePlatform(Platform platform) {
        platform.setPlatformActionListener(platformListener);
        platform.SSOSetting(false);
        if (Facebook.NAME.equals(platform.getName())) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("fields", "name,gender,token_for_business,picture");
            platform.customerProtocol("https://graph.facebook.com/me", "GET", requestType, params, null);
        } else {
            platform.showUser(null);
        }
    }

    /**
     * Stores the user as the application's current user and then opens the home screen from the
     * hosting activity.
     */
    void loginUser(BrimeliaUser user) {
        UserApplication.getInstance().setCurrentUser(user);
        HomeActivity.launch(getActivity());
    }

    /**
     * Both checks must pass: WeChat has to be installed and has to support the API.
     */
    private static boolean isWechatAvailable(Context context, com.tencent.mm.sdk.openapi.IWXAPI api) {
        return (api.isWXAppInstalled()) && (api.isWXAppSupportAPI());
    }

    private void bindSingleView(View view) {
        tipView = (TextView) view.findViewById(R.id.third_login_tip);
        singleIcon = (ImageView) view.findViewById(R.id.third_login_single_icon);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ThirdLoginFragment() {
    }

    public static ThirdLoginFragment newInstance() {
        return new ThirdLoginFragment();
    }

    /**
     * Does the same handler and query setup as initHandlerAndQuery, so the domestic path needs
     * nothing else. When WeChat is unavailable, the first icon shows a different drawable.
     */
    private void initWechat() {
        this.handler = new Handler(this);
        this.registerQuery = new RegisterQuery();
        this.wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(getActivity(), "AppID：YOUR_WECHAT_APP_ID", false);
        this.wechatInstalled = isWechatAvailable(getActivity(), this.wxApi);
        if (!this.wechatInstalled) {
            this.firstIcon.setImageResource(R.drawable.third_login_single_icon);
        }
    }

    private void initHandlerAndQuery() {
        this.handler = new Handler(this);
        this.registerQuery = new RegisterQuery();
    }

    private void setIconListeners() {
        firstIcon.setOnClickListener(iconClickListener);
        secondIcon.setOnClickListener(iconClickListener);
        thirdIcon.setOnClickListener(iconClickListener);
    }

    private void setSingleListener() {
        singleIcon.setOnClickListener(iconClickListener);
    }

    /**
     * 通过第三方平台登陆
     *
     * @param platformName 平台名称
     */
    public void loginWithPlatform(String platformName) {
        // Without a network connection, only the error dialog is shown and no login state changes.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (platformName.equals(Wechat.NAME)) {
                // Only WeChat attempts set loggingIn, which drives the timeout that onResume
                // schedules.
                loggingIn = true;
            }
            // A dialog that is already open is reused, for example on a second tap before any
            // result. Before a new dialog appears, any pending code 10 timeout is dropped.
            if (progressDialog == null) {
                handler.removeMessages(10);
                progressDialog = new LoadingDialog(getActivity());
                progressDialog.setMessage("第三方登录中...");
                progressDialog.show2();
            }
            Platform platform = ShareSDK.getPlatform(platformName);
            // If the platform already holds valid credentials, that account is removed first, so
            // this attempt goes through authorization again instead of reusing the old token.
            if (platform.isValid()) {
                platform.removeAccount(true);
            }
            authorizePlatform(platform);
        } else {
            DialogManager.getInstance().showNetworkErrorDialog(getActivity(), false);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case that closes the dialog also removes queued 10 messages, so an older timeout
        // cannot close a later dialog.
        switch (msg.what) {
            default:
                break;
            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    handler.removeMessages(10);
                }
                break;
            // Timeout after returning to the screen: it acts only if a dialog is still open, and
            // only then clears loggingIn.
            case 10:
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                    this.loggingIn = false;
                    this.handler.removeMessages(10);
                }
                break;
            case 3:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    handler.removeMessages(10);
                }
                // The message text defaults to the generic login failure; a
                // WechatClientNotExistException in msg.obj switches it to the client-not-installed
                // text.
                String message = getString(R.string.login_failed);
                if (msg.obj instanceof WechatClientNotExistException) {
                    message = getString(R.string.client_not_installed);
                }
                UserApplication.getInstance().showMessage(message);
                break;
            case 4:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    handler.removeMessages(10);
                }
                // msg.obj must be an Object[] whose first element is the platform name; all user
                // data is then read from that platform's stored db.
                String platformName = (String) ((Object[]) msg.obj)[0];
                Platform platform = ShareSDK.getPlatform(platformName);
                String userId = platform.getDb().getUserId();
                OauthInfo oauth = new OauthInfo();
                // openid starts as the platform user id. Facebook replaces it with
                // token_for_business, while WeChat keeps it and stores unionid in a separate
                // field.
                oauth.setOpenid(userId);
                // registerQuery is one field reused across attempts, so a platform that matches
                // none of these branches keeps whatever btype an earlier attempt set.
                if (platformName.equals(QQ.NAME)) {
                    this.registerQuery.setBtype("qq");
                } else if (platformName.equals(SinaWeibo.NAME)) {
                    this.registerQuery.setBtype("sina");
                } else if (platformName.equals(Wechat.NAME)) {
                    this.registerQuery.setBtype("wchat");
                    oauth.setWchatId(platform.getDb().get("unionid"));
                } else if (platformName.equals(Facebook.NAME)) {
                    this.registerQuery.setBtype("facebook");
                    oauth.setOpenid(platform.getDb().get("token_for_business"));
                }
                oauth.setAccessCode(platform.getDb().getToken());
                oauth.setName(this.registerQuery.getBtype());
                oauth.setNickname(platform.getDb().getUserName());
                String gender = platform.getDb().getUserGender();
                // Gender mapping: "m" becomes 0, "f" becomes 1, and anything else, including null,
                // becomes 2. UserInfoFragment treats 0 and 1 as male and female and 2 as its
                // default.
                if ("m".equals(gender)) {
                    oauth.setSex(0);
                } else if ("f".equals(gender)) {
                    oauth.setSex(1);
                } else {
                    oauth.setSex(2);
                }
                oauth.setAvatar(platform.getDb().getUserIcon());
                registerQuery.setOauth(oauth);
                // The username is the final openid, so for Facebook it is the token_for_business
                // value.
                registerQuery.setUsername(oauth.getOpenid());
                // ThirdLoginTask is started with the shared registerQuery, and the success toast
                // below is shown straight after it starts.
                new ThirdLoginTask(this).execute(new RegisterQuery[]{this.registerQuery});
                UserApplication.getInstance().showMessage(UserApplication.getInstance().getString(R.string.msg_login_successful));
            }
        // Returning false lets Handler go on to its own handleMessage.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before onCreateView creates the icons whose clicks call
        // ShareSDK.getPlatform.
        ShareSDK.initSDK(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (LocaleUtils.isOverseas()) {
            view = inflater.inflate(R.layout.registered_third_login_single, container, false);
            bindSingleView(view);
            initHandlerAndQuery();
            setSingleListener();
        } else {
            view = inflater.inflate(R.layout.registered_third_login, container, false);
            bindIconViews(view);
            initWechat();
            setIconListeners();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a WeChat attempt, each return to this screen queues a code 10 message due in 2
        // seconds. If case 2, 3 or 4 arrives first while the dialog is open, it removes that
        // pending message.
        if (loggingIn) {
            Message msg = new Message();
            msg.what = 10;
            this.handler.sendMessageDelayed(msg, 2000L);
        }
    }
}
