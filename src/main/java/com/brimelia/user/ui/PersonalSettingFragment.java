/*
 * Shows the signed-in user's account settings: nickname, mobile, email and the WeChat, Sina Weibo,
 * QQ and Facebook accounts, each in a KeyValueLayout whose tag is a login-mode key. onCreateView
 * builds and wires the views and then calls scheduleRefresh to fill the rows later. onCreate
 * registers a HandlerBinding with UserApplication, and onDestroy removes it. authorize starts a
 * ShareSDK authorization whose callbacks go to platformListener, and handleMessage runs on the
 * fragment's handler to close the loading dialog, show failures, or turn an authorized account
 * into a RegisterQuery for ThirdPartyBindTask. The handler is only created in setupClickListeners,
 * so authorize, handleMessage and onResume depend on onCreateView having run first.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;
import com.brimelia.common.application.HandlerBinding;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.net.NetworkUtils;
import com.brimelia.user.entity.LoginMode;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.user.entity.RegisterQuery;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.widget.KeyValueLayout;

import java.util.HashMap;
import java.util.Map;

public class PersonalSettingFragment extends BaseFragment implements Handler.Callback{
	private TextView logoutText;
	private KeyValueLayout nicknameLayout, thirdPartyLayout, mobileLayout, emailLayout, wechatLayout,
				sinaLayout, qqLayout, facebookLayout;
	private View accountDivider, mobileDivider, emailDivider, wechatDivider, facebookDivider;
	/**
	 * The labels are read through the UserApplication singleton while the fragment object is being
	 * built, so they do not depend on the fragment being attached; only the Facebook label is a
	 * fixed string.
	 */
	private final String nicknameLabel = UserApplication.getInstance().getString(R.string.nickname),
				mobileLabel = UserApplication.getInstance().getString(R.string.mobile_or),
				emailLabel = UserApplication.getInstance().getString(R.string.email),
				wechatLabel = UserApplication.getInstance().getString(R.string.wechat_acc_or),
				sinaLabel = UserApplication.getInstance().getString(R.string.sina_or),
				qqLabel = UserApplication.getInstance().getString(R.string.qq_acc_or),
				facebookLabel = "Facebook";

	/**
	 * Static, so every instance of this fragment shares it; it is passed as the protocol type of
	 * the Facebook Graph request in authorizePlatform.
	 */
	static short protocolType = 1;
	private View bindStatusView;
	/**
	 * The same instance must be passed to removeHandlerBinding in onDestroy, so it is kept in a
	 * field rather than built inline.
	 */
	private HandlerBinding accountObserver;
	/**
	 * Rebuilt from scratch on each refreshAccountInfo; it maps an oauth entry's name to its
	 * nickname, and a later entry with the same name overwrites an earlier one.
	 */
	private Map<String, String> oauthNicknames;
	/**
	 * One listener instance is shared by every row and by the logout text.
	 */
	private View.OnClickListener clickListener = new PersonalSettingClickListener(
			this);

	private CharSequence formatLayoutLabel(String label, KeyValueLayout layout){
		if(label == "") return "";
		// Drops a full-width parenthetical suffix together with the one character before it, so
		// "Mobile （x）" with the parenthesis at index 7 becomes substring(0, 6), which is "Mobile".
		// Labels without that parenthesis are kept whole.
		int parenthesesIdx = label.indexOf("（");
		if(parenthesesIdx > 0) 
			label = label.substring(0, parenthesesIdx - 1);
		// Appends the current-sign-in marker only when the layout's tag equals the user's current
		// login mode. The nickname and third-party rows get no tag, so equals(null) is false for
		// them. This requires getCurLoginMode to be non-null.
		String loginModeDescription = UserApplication.getInstance().getCurrentUser().getCurLoginMode().equals((String)layout.getTag())
				? UserApplication.getInstance().getString(R.string.current_sign_in_mode) : "";
		return Html.fromHtml("<font color='#222222'>" + label + loginModeDescription + "</font>");
	}
	
	/**
	 * Colors an account value for display. A null or empty value becomes the "unbound" text in its
	 * own color. Any other value keeps the default color if it is the invalid-email text or if
	 * loginType is the current login mode, and otherwise gets a muted color. The nickname passes
	 * loginType null, so a non-empty nickname is always muted.
	 */
	private CharSequence formatAccountValue(String value, String loginType){
		String color = "#486cdc";
		if(value == null || value.equals("")) {
			value = UserApplication.getInstance().getString(R.string.unbound);
			color = "#e6e7ea";
		} else{
			if(!value.equals(getString(R.string.invalid_email)) && !UserApplication.getInstance().getCurrentUser().getCurLoginMode().equals(loginType))
				color = "#8d919c";
		}
		return Html.fromHtml("<font color='" + color + "'>" + value + "</font>");
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(View v) {
		// bindViews must run first because setupClickListeners uses the fields it fills.
		bindViews(v);
		//将事件绑定在每个KeyValueLayout上
		setupClickListeners(v);

		// With a Chinese locale the Facebook row is hidden. Otherwise the WeChat, Sina and QQ rows
		// are hidden, the mobile row is hidden when the user has no mobile, and the third-party
		// row is hidden when the user signed in through Facebook. accountDivider is hidden in both
		// branches.
		if (isChineseLocale()){
			facebookLayout.setVisibility(View.GONE);
			accountDivider.setVisibility(View.GONE);
		} else {
			wechatLayout.setVisibility(View.GONE);
			sinaLayout.setVisibility(View.GONE);
			qqLayout.setVisibility(View.GONE);
			facebookDivider.setVisibility(View.GONE);
			wechatDivider.setVisibility(View.GONE);
			accountDivider.setVisibility(View.GONE);
			
			if(TextUtils.isEmpty(UserApplication.getInstance().getCurrentUser().getMobile())){
				mobileLayout.setVisibility(View.GONE);
				mobileDivider.setVisibility(View.GONE);
			}
			
			if(UserApplication.getInstance().getCurrentUser().getCurLoginMode().equals("facebook")){
				thirdPartyLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Receives the ShareSDK callbacks for every authorization started by authorizePlatform.
	 */
	PlatformActionListener platformListener = new ShareActionListener(this);

	private void authorizePlatform(Platform platform){
		platform.setPlatformActionListener(platformListener);
		platform.SSOSetting(false);
		// Facebook sends a custom Graph "me" request with the listed fields, and every other
		// platform goes through showUser(null).
		if (Facebook.NAME.equals(platform.getName())) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// handleMessage later reads token_for_business from the platform database and uses it
			// as the Facebook openid.
			params.put("fields", "name,gender,token_for_business,picture");//token_for_business有用
			platform.customerProtocol("https://graph.facebook.com/me",
					"GET", protocolType, params, null);
		}
		else
			platform.showUser(null);
	}

	private void bindViews(View v) {
		TitleBarHolder titleBarHolder = new TitleBarHolder(v.findViewById(R.id.layout_title));
		titleBarHolder.titleText.setText(R.string.bind_setting_name);
		titleBarHolder.imageView.setOnClickListener(new HomeBackClickListener(this));

		nicknameLayout = (KeyValueLayout) v.findViewById(R.id.nickname_layout);
		thirdPartyLayout = (KeyValueLayout) v.findViewById(R.id.third_party_layout);
		mobileLayout = (KeyValueLayout) v.findViewById(R.id.mobile_layout);
		facebookLayout = (KeyValueLayout) v.findViewById(R.id.facebook_layout);
		emailLayout = (KeyValueLayout) v.findViewById(R.id.email_layout);
		wechatLayout = (KeyValueLayout) v.findViewById(R.id.wechat_layout);
		sinaLayout = (KeyValueLayout) v.findViewById(R.id.sina_layout);
		qqLayout = (KeyValueLayout) v.findViewById(R.id.qq_layout);

		logoutText = (TextView) v.findViewById(R.id.logout_text);

		bindStatusView = v.findViewById(R.id.bind_status_tip);
		accountDivider = v.findViewById(R.id.account_divider);
		mobileDivider = v.findViewById(R.id.mobile_divider);
		emailDivider = v.findViewById(R.id.email_divider);
		facebookDivider = v.findViewById(R.id.facebook_divider);
		wechatDivider = v.findViewById(R.id.wechat_divider);
	}

	public static PersonalSettingFragment newInstance(){
		return new PersonalSettingFragment();
	}

	/**
	 * 设置按钮事件监听
	 */
	private void setupClickListeners(View v) {
		// ShareSDK is initialized here, before authorize looks up any platform.
		ShareSDK.initSDK(getActivity());

		// These tags are the keys compared with getCurLoginMode in the formatters and looked up in
		// oauthNicknames. WeChat uses "wchat", which matches the btype that handleMessage sets.
		mobileLayout.setTag("mobile");
		facebookLayout.setTag("facebook");
		emailLayout.setTag("email");
		wechatLayout.setTag("wchat");
		sinaLayout.setTag("sina");
		qqLayout.setTag("qq");

		nicknameLayout.setOnClickListener(clickListener);
		thirdPartyLayout.setOnClickListener(clickListener);
		mobileLayout.setOnClickListener(clickListener);
		facebookLayout.setOnClickListener(clickListener);
		emailLayout.setOnClickListener(clickListener);
		wechatLayout.setOnClickListener(clickListener);
		sinaLayout.setOnClickListener(clickListener);
		qqLayout.setOnClickListener(clickListener);

		logoutText.setOnClickListener(clickListener);
		// This is the only place the handler is assigned.
		handler = new Handler(this);
		if(UserApplication.getInstance().getCurrentUser().isThirdPartLogin())
			v.findViewById(R.id.login_info_container).setVisibility(View.GONE);
	}

	/**
	 * Replaces the "xx" placeholder in the message with the platform's display name. The single
	 * button only dismisses the dialog.
	 */
	void showUnbindDialog(final String platform){
		new AlertDialogBuilder(getActivity())
				.setMessage(getString(R.string.platform_unbind_confirm).replaceAll("xx", LoginMode.getPlatformName(platform)))
				.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				}).create().show();
	}

	/**
	 * Bind mobile or email confirmation dialog.
	 */
	final void showBindConfirm(final String contactType){
		AlertDialog.Builder builder = new AlertDialogBuilder(getActivity());
		String message = "";
		// A contact type other than "mobile" or "email" leaves the message empty, but the dialog
		// is still shown.
		switch (contactType){
			case "mobile":message = getString(R.string.update_mobile_hint);break;
			case "email":message = getString(R.string.update_email_hint);break;
			default:break;
		}
		builder.setMessage(message);
		// The confirm listener is given the contact type so that it knows which contact to change.
		builder.setPositiveButton(getString(R.string.confirm), new ChangeContactDialogListener(this, contactType));
		builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this));
		builder.create().show();

	}

	/**
	 * Remove confirmation dialog.
	 */
	final void showRemoveConfirm(final String contactType) {
		new AlertDialogBuilder(getActivity())
				.setMessage(getString(R.string.remove_confirm_hint))
				.setPositiveButton(getString(R.string.confirm), new UnbindContactDialogListener(this, contactType))
				.setNegativeButton(getString(R.string.cancel), new DismissDialogButtonListener(this))
				.create().show();
	}
	
	/**
	 * Checks the language code only, so "zh" gives true and "en" gives false.
	 */
	private boolean isChineseLocale(){
		return getResources().getConfiguration().locale.getLanguage().endsWith("zh");
	}
	

	final void showLogoutConfirm() {
		// Both buttons use the same listener instance, and Android passes it the id of the button
		// that was pressed.
		final AlertDialog.OnClickListener listener = new LogoutConfirmListener(this);
		new AlertDialogBuilder(getActivity())
				.setMessage(getResources().getString(R.string.logout_hint))
				.setPositiveButton(getResources().getString(R.string.logout_first), listener)
				.setNegativeButton(getResources().getString(R.string.direct_logout), listener)
				.show();		
	}
	
	final void showQuitConfirm(){
		AlertDialog.Builder builder = new AlertDialogBuilder(getActivity());
		builder.setMessage(getString(R.string.quit_with_unbind_hint));
		builder.setPositiveButton(getString(R.string.change_email), new ChangeEmailDialogListener(this)).setNegativeButton(getString(R.string.direct_quit), new DirectQuitDialogListener(this))
		       .create().show();
	}
	
	final void showToast(){
		UserApplication.getInstance().showToast(getActivity(), getString(R.string.unbind_info));
	}

	@Override
	public String getPageName() {
		return getString(R.string.pageid_personal_setting);
	}

	/**
	 * progressDialog is non-null exactly while an authorization loading dialog is showing.
	 * authorizing is set by authorize and cleared only by the SHOW_AUTHORIZE_DIALOG_MSG case.
	 */
	private LoadingDialog progressDialog = null;
	private boolean authorizing = false;
	Handler handler;

	public void authorize(String platformName){
		// When offline, nothing is authorized and authorizing stays unchanged; only the network
		// error dialog is shown.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			authorizing = true;
			if (progressDialog == null) {
				// Removes any pending timeout first, so that an earlier delayed
				// SHOW_AUTHORIZE_DIALOG_MSG cannot close this new dialog.
				handler.removeMessages(SHOW_AUTHORIZE_DIALOG_MSG);
				progressDialog = new LoadingDialog(getActivity());
				progressDialog.setMessage("\u7b2c\u4e09\u65b9\u6388\u6743\u4e2d...");// todo i18n
				progressDialog.showLoading();

			}
			Platform platform = ShareSDK.getPlatform(platformName);
			// A stored authorization is removed so that the user always authorizes again.
			if (platform.isValid()) {
				platform.removeAccount();
			}
			authorizePlatform(platform);

		} else {
			DialogManager.getInstance().showNetworkErrorDialog(getActivity(), false);
		}
	}

	/**
	 * 刷新第三方绑定信息、邮件、手机号信息
	 */
	public void refreshAccountInfo(){

		// Builds oauthNicknames before the rows are set up, because the third-party rows read
		// their values from it.
		oauthNicknames = new HashMap<>();
		for(int i = 0; i < UserApplication.getInstance().getCurrentUser().getOauth().size(); i++){
			oauthNicknames.put(UserApplication.getInstance().getCurrentUser().getOauth().get(i).getName(), UserApplication.getInstance().getCurrentUser().getOauth().get(i).getNickname());
		}

		nicknameLayout.setUp(formatLayoutLabel(nicknameLabel, nicknameLayout), formatAccountValue(UserApplication.getInstance().getCurrentUser().getNickname(), null));
		mobileLayout.setUp(formatLayoutLabel(mobileLabel, mobileLayout), formatAccountValue(UserApplication.getInstance().getCurrentUser().getMobile(), (String)mobileLayout.getTag()));
		String email = UserApplication.getInstance().getCurrentUser().getEmail();
		// An email status of 2 replaces the address with the invalid-email text, which
		// formatAccountValue keeps in the default color.
		if(UserApplication.getInstance().getCurrentUser().getEmailStat() == 2) email = getString(R.string.invalid_email);
		emailLayout.setUp(formatLayoutLabel(emailLabel, emailLayout), formatAccountValue(email, (String)emailLayout.getTag()));

		// A platform with no oauth entry yields null here, so its row shows as unbound.
		wechatLayout.setUp(formatLayoutLabel(wechatLabel, wechatLayout), formatAccountValue(oauthNicknames.get("wchat"), (String)wechatLayout.getTag()));
		sinaLayout.setUp(formatLayoutLabel(sinaLabel, sinaLayout), formatAccountValue(oauthNicknames.get("sina"), (String)sinaLayout.getTag()));
		qqLayout.setUp(formatLayoutLabel(qqLabel, qqLayout), formatAccountValue(oauthNicknames.get("qq"), (String)qqLayout.getTag()));
		facebookLayout.setUp(formatLayoutLabel(facebookLabel, facebookLayout), formatAccountValue(oauthNicknames.get("facebook"), (String)facebookLayout.getTag()));

	}

	/**
	 * SHOW_AUTHORIZE_DIALOG_MSG acts as the delayed timeout that onResume posts, and
	 * UNBIND_MOBILE_MSG is the case that submits a bind request.
	 */
	private static final int SHOW_AUTHORIZE_DIALOG_MSG = 10;
	private static final int SHOW_AUTHORIZE_DONE_MSG = 2;
	private static final int SHOW_AUTHORIZE_FAIL_MSG = 3;
	private static final int UNBIND_MOBILE_MSG = 4;

	/**
	 * 延迟刷新当前用户的信息。
	 */
	public void scheduleRefresh(){
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, as onCreateView's thread does.
		new Handler().postDelayed(new RefreshUserInfoRunnable(this), 300L);
	}


	@Override
	public boolean handleMessage(final Message msg) {
		switch (msg.what) {
			case SHOW_AUTHORIZE_DONE_MSG:
				// Each case that closes the dialog also removes any pending timeout message.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(SHOW_AUTHORIZE_DIALOG_MSG);
				}
				break;
			case SHOW_AUTHORIZE_FAIL_MSG:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(SHOW_AUTHORIZE_DIALOG_MSG);
				}
				StringBuilder builder = new StringBuilder();
				builder.append("\u6388\u6743\u5931\u8d25");
				// The failure text gets an extra part only when the error object is a
				// WechatClientNotExistException.
				if(msg.obj instanceof WechatClientNotExistException)
					builder.append(":\u672a\u68c0\u6d4b\u5230\u5fae\u4fe1\u5ba2\u6237\u7aef");
				UserApplication.getInstance().showToast(getActivity(), builder.toString());
				break;
			case SHOW_AUTHORIZE_DIALOG_MSG:
				// This timeout is the only place that clears authorizing, and it does so only when
				// a dialog is still showing.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					authorizing = false;
					handler.removeMessages(SHOW_AUTHORIZE_DIALOG_MSG);
				}
				break;
			//授权完成后绑定第三方账号
			case UNBIND_MOBILE_MSG:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(SHOW_AUTHORIZE_DIALOG_MSG);
				}
				// msg.obj must be an Object[] whose first element is the platform name; any other
				// shape throws ClassCastException.
				Object[] res = (Object[]) msg.obj;
				String platformName = (String) res[0];
				Platform platform = ShareSDK.getPlatform(platformName);
				// The platform user id is used as both the openid and the username. Facebook
				// replaces the openid with token_for_business, and WeChat also stores its unionid.
				String userId = platform.getDb().getUserId();
				RegisterQuery q;
				q = new RegisterQuery();
				OauthInfo info = new OauthInfo();
				info.setOpenid(userId);

				if (platformName.equals(QQ.NAME)) {
					q.setBtype("qq");
				}
				else if (platformName.equals(SinaWeibo.NAME)) {
					q.setBtype("sina");
				}
				else if (platformName.equals(Wechat.NAME)) {
					q.setBtype("wchat");
					info.setWchatId(platform.getDb().get("unionid"));
				}
				else if (platformName.equals(Facebook.NAME)) {
					q.setBtype("facebook");
					info.setOpenid(platform.getDb().get("token_for_business"));
				}
				info.setAccessCode(platform.getDb().getToken());
				info.setName(q.getBtype());
				info.setNickname(platform.getDb().getUserName());
				q.setOauth(info);
				q.setUsername(platform.getDb().getUserId());
				q.setToBind(true);
				new ThirdPartyBindTask(this).execute(q);
				break;
			default:
				break;
		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// Registered before any view exists and removed in onDestroy, so the listener lives for
		// the whole fragment lifetime.
		accountObserver = new HandlerBinding(new Handler(),
				new PersonalSettingUserStateListener(this));
		UserApplication.getInstance().addHandlerBinding(accountObserver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_setting,
				container, false);

		initViews(v);
		scheduleRefresh();

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UserApplication.getInstance().removeHandlerBinding(accountObserver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume during authorization schedules a 2-second timeout. If no done, fail or bind
		// message removes it first, the timeout closes the loading dialog and clears authorizing.
		if (authorizing) {
			Message message = new Message();
			message.what = SHOW_AUTHORIZE_DIALOG_MSG;
			handler.sendMessageDelayed(message, 2000);
		}
	}

}
