/*
 * Builds the user settings screen and adapts it to the current user's login mode. The views are
 * inflated and bound, their visibility is set for guest, third-party or registered users, and nine
 * clickable views share one listener built with this fragment. A handler binding registered with
 * the application during view creation, and removed in onDestroy, carries user-state updates, and
 * onResume reloads the avatar and nickname. Package-private methods perform the screen's actions:
 * copying the WeChat account name, opening the app store, a Facebook page or home, confirming
 * logout, and guest login over the network.
 */
package com.brimelia.user.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;
import co.brimelia.base.BaseFragment;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.common.widget.NoTouchTextView;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.application.HandlerBinding;
import com.brimelia.config.ImageDisplayConfig;
import com.brimelia.net.NetworkUtils;
import com.brimelia.uitls.DeviceUtils;
import com.brimelia.user.entity.BrimeliaUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户设置页
 */
public class SettingFragment extends BaseFragment {

    private ImageView           backButton;

    private ImageView           headImage;
    private NoTouchTextView     nicknameView;
    private ImageView           headArrow;
    private RelativeLayout      headImageArea;

    private RelativeLayout      accountBindItem;
    private RelativeLayout      changePasswordItem;

    private RelativeLayout      followItem;
    private RelativeLayout      likeItem;
    private RelativeLayout      facebookItem;
    private RelativeLayout      aboutItem;

    private RelativeLayout      exitLoginItem;

    private RelativeLayout      secondDivider;

    /**
     * Kept as a field so that the same instance registered in onCreateView can be removed in
     * onDestroy.
     */
    private HandlerBinding userListener;

    DisplayImageOptions displayOptions = ImageDisplayConfig.DEFAULT_OPTIONS;

    private View.OnClickListener clickListener = new SettingClickListener(this);

    public static SettingFragment newInstance() {

        return new SettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 更新用户信息
     */
    public void refreshUserInfo() {
        // headImage and nicknameView are null until onCreateView binds them, so this can run
        // before the view exists; the current-user lookup itself is not guarded.
        if(headImage != null) {
            ImageLoader.getInstance().displayImage(UserApplication.getInstance().getCurrentUser().getAvatar(), headImage, displayOptions);
        }
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        // Guests see a prompt inviting them to tap the head image and log in, instead of a
        // nickname; the mode is compared against the literal "guest", so getCurLoginMode must not
        // return null.
        String nickname = user.getCurLoginMode().equals("guest") ? ResourceUtils.getString2(R.string.settingfg_clickheadtologin) : user.getNickname();
        if(nicknameView != null) {
            nicknameView.setText(nickname);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        bindViews(view);
        setClickListeners();

        // 监听用户状态更新
        userListener = new HandlerBinding(new android.os.Handler(), new SettingUserStateCallback(this));
        // The Handler is created on the thread running onCreateView, so user-state callbacks are
        // delivered on that thread, normally the UI thread.
        UserApplication.getInstance().addHandlerBinding(userListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes changes made while the fragment was paused appear when
        // it returns.
        refreshUserInfo();
    }

    private void bindViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_setting_back);
        headImage = (ImageView) view.findViewById(R.id.iv_setting_headimg);
        nicknameView = (NoTouchTextView) view.findViewById(R.id.tv_setting_nickname);
        headArrow = (ImageView) view.findViewById(R.id.iv_setting_headimgarea_arrow);
        headImageArea = (RelativeLayout) view.findViewById(R.id.rl_setting_headimg);
        accountBindItem = (RelativeLayout) view.findViewById(R.id.setting_accountbinditem);
        changePasswordItem = (RelativeLayout) view.findViewById(R.id.setting_changepwd);
        secondDivider = (RelativeLayout) view.findViewById(R.id.setting_seconddivideline);

        followItem = (RelativeLayout) view.findViewById(R.id.setting_guanzhumioji);
        likeItem = (RelativeLayout) view.findViewById(R.id.setting_dianzanmioji);

        facebookItem = (RelativeLayout) view.findViewById(R.id.setting_likemioji_infacebook);
        aboutItem = (RelativeLayout) view.findViewById(R.id.setting_aboutmioji);
        exitLoginItem = (RelativeLayout) view.findViewById(R.id.setting_exitlogin);

        // Visibility is set as soon as the views are found, before onCreateView returns the view.
        updateItemVisibility();
    }

    /**
     * 根据用户不同登陆状态，更新UI
     */
    public void updateItemVisibility() {
        // Guests lose the head arrow, account binding, password change, divider and logout items;
        // third-party users get all of them except password change; registered users get all five.
        // In every branch the follow item shows only for non-English locales and the Facebook item
        // only for English; the like and about items are not touched. The null checks let this
        // public method run before the views are bound.
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();

        // 游客登陆
        if (user.getCurLoginMode().equals("guest")) {
            if (headArrow != null) {
                headArrow.setVisibility(View.GONE);
            }
            if (accountBindItem != null) {
                accountBindItem.setVisibility(View.GONE);
            }
            if (changePasswordItem != null) {
                changePasswordItem.setVisibility(View.GONE);
            }
            if (secondDivider != null) {
                secondDivider.setVisibility(View.GONE);
            }
            if (followItem != null) {
                followItem.setVisibility(LocaleUtils.isEnglish()? View.GONE : View.VISIBLE);
            }
            if (facebookItem != null) {
                facebookItem.setVisibility(LocaleUtils.isEnglish()? View.VISIBLE : View.GONE);
            }
            if (exitLoginItem != null) {
                exitLoginItem.setVisibility(View.GONE);
            }
        } else if (user.isThirdPartLogin()) { // 第三方登陆
            if (headArrow != null) {
                headArrow.setVisibility(View.VISIBLE);
            }
            if (accountBindItem != null) {
                accountBindItem.setVisibility(View.VISIBLE);
            }
            if (changePasswordItem != null) {
                changePasswordItem.setVisibility(View.GONE);
            }
            if (secondDivider != null) {
                secondDivider.setVisibility(View.VISIBLE);
            }
            if (followItem != null) {
                followItem.setVisibility(LocaleUtils.isEnglish()? View.GONE : View.VISIBLE);
            }
            if (facebookItem != null) {
                facebookItem.setVisibility(LocaleUtils.isEnglish()? View.VISIBLE : View.GONE);
            }
            if (exitLoginItem != null) {
                exitLoginItem.setVisibility(View.VISIBLE);
            }
        } else { // 注册用户
            if (headArrow != null) {
                headArrow.setVisibility(View.VISIBLE);
            }
            if (accountBindItem != null) {
                accountBindItem.setVisibility(View.VISIBLE);
            }
            if (changePasswordItem != null) {
                changePasswordItem.setVisibility(View.VISIBLE);
            }
            if (secondDivider != null) {
                secondDivider.setVisibility(View.VISIBLE);
            }
            if (followItem != null) {
                followItem.setVisibility(LocaleUtils.isEnglish()? View.GONE : View.VISIBLE);
            }
            if (facebookItem != null) {
                facebookItem.setVisibility(LocaleUtils.isEnglish()? View.VISIBLE : View.GONE);
            }
            if (exitLoginItem != null) {
                exitLoginItem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Views are dereferenced without null checks, so this must run after bindViews; items hidden
     * with GONE keep their listener but cannot be tapped.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(clickListener);
        headImageArea.setOnClickListener(clickListener);
        accountBindItem.setOnClickListener(clickListener);
        changePasswordItem.setOnClickListener(clickListener);
        followItem.setOnClickListener(clickListener);
        likeItem.setOnClickListener(clickListener);
        facebookItem.setOnClickListener(clickListener);
        aboutItem.setOnClickListener(clickListener);
        exitLoginItem.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops the application from delivering user-state updates to this fragment
        // after it is destroyed.
        UserApplication.getInstance().removeHandlerBinding(userListener);
    }
    final void copyWeChatAccount() {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The account name is put on the clipboard first, so it is available whichever dialog
        // follows.
        ClipData clip = ClipData.newPlainText("Account", "exampletravel");
        clipboard.setPrimaryClip(clip);

        com.tencent.mm.sdk.openapi.IWXAPI info = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(getActivity(),
                "params_appid");
        // The dialog offers a button that opens WeChat through OpenWeChatListener only when the
        // app is present and usable; otherwise it shows a single acknowledge button. The message
        // is the same in both cases.
        if (isWeChatAvailable(info)) {
            new AlertDialogBuilder(getActivity()).setTitle("提示")
                    .setMessage("已复制示例旅行微信公众号“exampletravel”！请在微信“添加朋友”中粘贴查找，关注我们。")
                    .setPositiveButton("去微信", new OpenWeChatListener(this, info)).setNegativeButton("取消", new WeChatCancelListener(this))
                    .show();
        } else {
            new AlertDialogBuilder(getActivity()).setTitle("提示")
                    .setMessage("已复制示例旅行微信公众号“exampletravel”！请在微信“添加朋友”中粘贴查找，关注我们。")
                    .setPositiveButton("知道了", new WeChatDismissListener(this)).show();
        }
    }

    private boolean isWeChatAvailable(com.tencent.mm.sdk.openapi.IWXAPI info) {
        // Both checks must pass, so a WeChat that is installed but does not support the SDK API
        // counts as unavailable.
        return info.isWXAppInstalled() && info.isWXAppSupportAPI();
    }

    final void openAppStore() {
        // If no installed app handles the market scheme, startActivity throws and a toast reports
        // that no app store was found.
        try {
            Uri uri = Uri.parse("market://details?id=com.brimelia");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
            UserApplication.getInstance().showToast(getActivity(), "没有找到应用商店");
        }
    }

    /**
     * 弹出退出确认框
     */
    final void showExitDialog() {
        // The same listener object is passed for both the confirm and cancel buttons.
        ExitLoginDialogListener listener = new ExitLoginDialogListener(this);

        new AlertDialogBuilder(getActivity()).setMessage(getResources().getString(R.string.exit_login_info)).setPositiveButton(getString(R.string.exit_login_yes), listener)
                .setNegativeButton(getString(R.string.exit_login_no), listener).show();
    }

    /**
     * 游客登陆
     */
    final void guestLogin() {
        String imei = null;
        // Reading the IMEI can throw; the toast then asks the user to grant the permission, and no
        // request is sent.
        try {
            imei = DeviceUtils.getImei(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            UserApplication.getInstance().showToast(getActivity(), "请在设置-权限管理中允许示例旅行读取本机识别码");
            return;
        }

        GuestLoginQuery query = new GuestLoginQuery();
        query.setImei(imei);
        // The request is enqueued only when a network is available; SettingGuestLoginCallback,
        // built with this fragment, receives the response as a String.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiManager.getClient().newRequest(query).enqueue(String.class, new SettingGuestLoginCallback(this));
        }
        else {
            UserApplication.getInstance().showToast(getActivity(), ResourceUtils.getString2(R.string.notice_no_network));
        }
    }

    /**
     * 返回首页
     */
    final void goHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task: the activities
        // above it are closed and this intent, with its fragment_no extra, is delivered to it
        // rather than to a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragment_no", 2);
        startActivity(intent);
    }

    final void openFacebook() {
        // Tries the app link first; if startActivity throws, the plain web page is tried, and the
        // toast appears only if that also fails.
        try {
            openFacebookApp();
        } catch (Exception e) {
            try {
                openFacebookWeb();
            } catch (Exception ex) {
                UserApplication.getInstance().showToast(getActivity(), "没有找到浏览器");
            }
        }
    }

    private void openFacebookApp() {
        Uri uri = Uri.parse(getFacebookUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    private void openFacebookWeb() {
        Uri uri = Uri.parse("https://www.facebook.com/exampletravel.page");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
    private String getFacebookUrl() {
        String url = "https://www.facebook.com/exampletravel.page";
        // If the Facebook app is not installed, NameNotFoundException leaves url as the web
        // address, which openFacebookApp then opens like any web link. Installed versions with a
        // version code of at least 3002850 get the facewebmodal scheme wrapping the web address;
        // older ones get the fb page scheme.
        try {
            int versionCode = getActivity().getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                url = "fb://facewebmodal/f?href="
                        + url;
            } else {
                url = "fb://page/exampletravel.page";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return url;
    }

    @Override
    public String getPageName() {
        return "2.2设置页面";
    }

}
