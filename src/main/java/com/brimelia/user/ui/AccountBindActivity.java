/*
 * Lists the user's login bindings (mobile, email, Facebook, WeChat, Weibo and QQ) as rows. It
 * marks which rows are bound and which one is the current login mode, and it starts third-party
 * binding through ShareSDK. onCreate binds the rows, hides the rows that do not apply to the
 * region, and tags each row with its platform key. It then refreshes after a short delay and
 * registers for login-state changes. bindPlatform opens a loading dialog and asks ShareSDK for the
 * user. handleMessage handles the cancel, failure, success and timeout codes, and on success
 * builds a RegisterQuery and runs BindCallback.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.application.HandlerBinding;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.dialog.DialogManager;
import com.brimelia.net.NetworkUtils;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.UserFetchTask;
import com.brimelia.user.entity.LoginMode;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.user.entity.RegisterQuery;
import com.brimelia.widget.KeyValueLayout;

import common.model.error.TaskError;

import java.util.HashMap;
import java.util.Map;

/**
 * 本页是设置——绑定第三方帐号 页
 */
public class AccountBindActivity extends BaseActivity implements Handler.Callback {

	private ImageView backButton;

	private KeyValueLayout phoneLayout;
	private KeyValueLayout emailLayout;
	private KeyValueLayout facebookLayout;
	private KeyValueLayout wechatLayout;
	private KeyValueLayout sinaLayout;
	private KeyValueLayout qqLayout;

	private View mobileDivider;
	private View emailDivider;
	private View facebookDivider;
	private View wechatDivider;
	private View weiboDivider;
	private View bottomLine;

	/**
	 * Added to the application in registerLoginListener and removed in onDestroy; the field keeps
	 * the exact instance so that the same binding can be removed.
	 */
	private HandlerBinding loginListener;

	/**
	 * Maps each OAuth binding's name to its nickname. It is rebuilt on every refreshBindings call
	 * and read with the keys "facebook", "wchat", "sina" and "qq".
	 */
	private Map<String, String> oauthNicknames;

	/**
	 * Row labels are read from application resources when the activity object is constructed.
	 */
	private final String mobileLabel = UserApplication.getInstance().getString(R.string.setting_mobile);
	private final String emailLabel = UserApplication.getInstance().getString(R.string.setting_email);

	private final String facebookLabel = "Facebook";
	private final String wechatLabel = UserApplication.getInstance().getString(R.string.setting_wechat);
	private final String sinaLabel = UserApplication.getInstance().getString(R.string.setting_sinaweibo);
	private final String qqLabel = UserApplication.getInstance().getString(R.string.setting_tecentqq);

	/**
	 * One listener instance, holding this activity, is shared by the back button and all six rows.
	 */
	private View.OnClickListener clickListener = new AccountClickListener(this);

	Handler handler;
	/**
	 * Action code passed to the Facebook customerProtocol request in authorize.
	 */
	static short ACTION_GET = 1;
	PlatformActionListener platformListener = new PlatformListener(this);
	/**
	 * Non-null only while a third-party authorization dialog is on screen. bindPlatform creates a
	 * dialog only when this is null, so repeated taps do not stack dialogs. Each message case that
	 * finds it open dismisses it and sets it back to null.
	 */
	private LoadingDialog progressDialog = null;//3方绑定
	/**
	 * Set when an authorization starts; onResume uses it to schedule the timeout message. It is
	 * cleared only in the timeout case.
	 */
	private boolean binding = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountbind);
		initViews();
		// initShareSdk tags each row before delayRefresh runs, because refreshBindings and
		// formatValue read those tags.
		initShareSdk();
		setClickListeners();
		delayRefresh();
		registerLoginListener();
	}

	private void registerLoginListener() {
		loginListener = new HandlerBinding(new android.os.Handler(), new LoginStateListener(this));
		UserApplication.getInstance().addHandlerBinding(loginListener);
	}

	/**
	 * Rebuilds the nickname map from the current user's OAuth list, then sets each row's label and
	 * status. For example, an entry named "sina" with nickname "Tom" shows "Tom" on the Weibo row.
	 * A platform with no entry looks up null, which formatStatus shows as unbound.
	 */
	public void refreshBindings() {
		oauthNicknames = new HashMap<>();
		for (int i = 0; i < UserApplication.getInstance().getCurrentUser().getOauth().size(); i++) {
			oauthNicknames.put(UserApplication.getInstance().getCurrentUser().getOauth().get(i).getName(), UserApplication.getInstance().getCurrentUser().getOauth().get(i).getNickname());
		}

		String mobile = UserApplication.getInstance().getCurrentUser().getMobile();
		phoneLayout.setUp(formatValue(mobileLabel, phoneLayout), formatStatus(mobile, (String) phoneLayout.getTag()));

		String email = UserApplication.getInstance().getCurrentUser().getEmail();
		// Email status 2 replaces the address with the unverified text, which formatStatus keeps
		// blue.
		if (UserApplication.getInstance().getCurrentUser().getEmailStat() == 2) email = getString(R.string.unverified); //邮箱未验证
		emailLayout.setUp(formatValue(emailLabel, emailLayout), formatStatus(email, (String) emailLayout.getTag()));

		facebookLayout.setUp(formatValue(facebookLabel, facebookLayout), formatStatus(oauthNicknames.get("facebook"), (String) facebookLayout.getTag()));

		// A WeChat nickname is shown only when the WeChat client is installed and supports the
		// API. Otherwise the row shows "未安装" with a null tag, so formatStatus colours it light
		// grey.
		if (isAuthorized(com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(getContext(), "params_appid")))
			wechatLayout.setUp(formatValue(wechatLabel, wechatLayout), formatStatus(oauthNicknames.get("wchat"), (String) wechatLayout.getTag()));
		else
			wechatLayout.setUp(formatValue(wechatLabel, wechatLayout), formatStatus("未安装", null));
		sinaLayout.setUp(formatValue(sinaLabel, sinaLayout), formatStatus(oauthNicknames.get("sina"), (String) sinaLayout.getTag()));
		qqLayout.setUp(formatValue(qqLabel, qqLayout), formatStatus(oauthNicknames.get("qq"), (String) qqLayout.getTag()));
	}

	/**
	 * True only when the WeChat client is both installed and supports the API.
	 */
	private boolean isAuthorized(com.tencent.mm.sdk.openapi.IWXAPI authorizer) {
		return authorizer.isWXAppInstalled() && authorizer.isWXAppSupportAPI();
	}

	/**
	 * 格式化key文本，加上当前登录方式提示
	 *
	 * @return 格式化后的文本
	 */
	private CharSequence formatValue(String value, KeyValueLayout keyValueLayout) {
		if (value == "") return value;
		// Cuts the label before a full-width bracket and also drops the character in front of it.
		// For example, "Email （x）" has the bracket at index 6, and substring(0, 5) gives "Email".
		// A bracket at index 0 is left in place.
		int i = value.indexOf("（");
		if (i > 0) value = value.substring(0, i - 1);    //先把括号内全部去掉

		// Adds the "logging in" suffix only when the row's tag equals the user's current login
		// mode.
		return Html.fromHtml("<font color='#41444E'>" + value
				+ (UserApplication.getInstance().getCurrentUser().getCurLoginMode().equals((String) keyValueLayout.getTag()) ? UserApplication.getInstance().getString(R.string.setting_login_ing) : "")
				+ "</font>");
	}

	/**
	 * 格式化value文本，未绑定时为灰色
	 *
	 * @return 格式化后的文本
	 */
	private CharSequence formatStatus(String status, String curTag) {
		// Chooses the colour in this order. Null or empty input becomes the unbind text in light
		// grey. The unverified text, or a row whose tag equals the current login mode, stays blue.
		// "未安装" becomes light grey, and any other bound value becomes mid grey. A null tag never
		// matches the login mode, because equals(null) is false.
		String color = "#486cdc";// 蓝色

		if (status == null || status.equals("")) {
			status = UserApplication.getInstance().getString(R.string.setting_bindkvl_unbind);
			color = "#e6e7ea";
		} else {
			if (!status.equals(getString(R.string.unverified)) && !UserApplication.getInstance().getCurrentUser().getCurLoginMode().equals(curTag)) //未验证或当前登录方式时字体蓝色，否则均为灰色
				color = status.equals("未安装") ? "#e6e7ea" : "#8d919c";

		}
		return Html.fromHtml("<font color='" + color + "'>" + status + "</font>");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_accountbind_back);
		phoneLayout = (KeyValueLayout) findViewById(R.id.kvl_phone);
		emailLayout = (KeyValueLayout) findViewById(R.id.kvl_email);
		facebookLayout = (KeyValueLayout) findViewById(R.id.kvl_facebook);
		wechatLayout = (KeyValueLayout) findViewById(R.id.kvl_wechat);
		sinaLayout = (KeyValueLayout) findViewById(R.id.kvl_sina);
		qqLayout = (KeyValueLayout) findViewById(R.id.kvl_qq);

		mobileDivider = findViewById(R.id.bindaccount_dividerline_belowmobile);
		emailDivider = findViewById(R.id.bindaccount_dividerline_belowemail);
		facebookDivider = findViewById(R.id.bindaccount_dividerline_belowfacebook);
		wechatDivider = findViewById(R.id.bindaccount_dividerline_belowechat);
		weiboDivider = findViewById(R.id.bindaccount_dividerline_belowweibo);
		bottomLine = findViewById(R.id.bindaccount_bottomline);

		// Outside China the WeChat, Weibo and QQ rows are removed, and mobile too when no number
		// is bound; in China only the Facebook row is removed.
		if (!LocaleUtils.isChina()) {
			wechatLayout.setVisibility(View.GONE);
			sinaLayout.setVisibility(View.GONE);
			qqLayout.setVisibility(View.GONE);
			wechatDivider.setVisibility(View.GONE);
			weiboDivider.setVisibility(View.GONE);
			facebookDivider.setVisibility(View.GONE);
			if (TextUtils.isEmpty(UserApplication.getInstance().getCurrentUser().getMobile())) {            //未绑定手机
				phoneLayout.setVisibility(View.GONE);
				mobileDivider.setVisibility(View.GONE);
			}
		} else {
			facebookLayout.setVisibility(View.GONE);
			facebookDivider.setVisibility(View.GONE);
		}
	}

	private void initShareSdk() {
		ShareSDK.initSDK(getContext());

		// These tags are compared with the current login mode and used as lookup keys, so they
		// must match the server's OAuth names.
		phoneLayout.setTag("mobile");
		emailLayout.setTag("email");
		facebookLayout.setTag("facebook");
		wechatLayout.setTag("wchat");
		sinaLayout.setTag("sina");
		qqLayout.setTag("qq");

		// The handler is built with this activity as its Callback, so messages sent to it run
		// handleMessage on the main thread.
		handler = new Handler(this);

		// Gives the WeChat row a plain white background when the client is unavailable.
		if (!isAuthorized(com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(getContext(), "params_appid"))) wechatLayout.setBackgroundResource(R.drawable.bg_personal_setting_item_white);
	}

	private void setClickListeners() {
		backButton.setOnClickListener(clickListener);
		phoneLayout.setOnClickListener(clickListener);
		emailLayout.setOnClickListener(clickListener);
		facebookLayout.setOnClickListener(clickListener);
		wechatLayout.setOnClickListener(clickListener);
		sinaLayout.setOnClickListener(clickListener);
		qqLayout.setOnClickListener(clickListener);
	}

	/**
	 * Fetches the user without a dialog and redraws the rows after both a successful load and an
	 * error, so the screen always reflects whichever user data is held.
	 */
	class RefreshCallback extends UserFetchTask {
		public RefreshCallback(Activity activity) {
			super(activity);
			setShowDialog(false);
		}

		@Override
		protected void onUserLoaded(BrimeliaUser user) {
			refreshBindings();
		}

		@Override
		protected boolean handleCustomError(TaskError ex) {
			refreshBindings();
			return super.handleCustomError(ex);
		}
	}

	class BindCallback extends BindRegisterTask {
		public BindCallback() {
			super(AccountBindActivity.this);
		}

		@Override
		protected void onSuccess(BrimeliaUser user) {
			UserApplication.getInstance().showToast(getString(R.string.bind_success));
		}

		@Override
		protected boolean handleCustomError(TaskError ex) {
			boolean shouldContinue;
			// Code 2 means the third-party account is already bound. The dialog names the platform
			// taken from the request's btype, and the method returns true without passing the
			// error to the default handling.
			if (ex.getCode() == 2) {        //此第三方帐号已绑定
				shouldContinue = true;
				showThirdBoundDialog(query.getBtype());
			} else shouldContinue = super.handleCustomError(ex);
			return shouldContinue;
		}
	}

	class UnbindCallback extends BindRegisterTask {
		public UnbindCallback() {
			super(AccountBindActivity.this);
		}

		@Override
		protected void onSuccess(BrimeliaUser user) {
			UserApplication.getInstance().showToast(getString(R.string.unbind_success));
		}
	}

	final void showLoginRequired() {
		UserApplication.getInstance().showToast(getContext(), getString(R.string.unbind_is_login));
	}

	/**
	 * Without a network connection, only the network error dialog is shown. Otherwise the stale
	 * timeout is removed before a new dialog opens. A still-valid stored authorization is removed
	 * so that a fresh authorization is requested.
	 */
	public void bindPlatform(String platform) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			binding = true;
			if (null == progressDialog ){
				handler.removeMessages(MOJIO_ACTION_TIMEOUT);
				progressDialog = new LoadingDialog(this);
				progressDialog.setMessage("第三方授权中...");
				progressDialog.showLoading();
			}
			Platform plat = ShareSDK.getPlatform(platform);
			if (plat.isValid()) {
				plat.removeAccount();
			}
			authorize(plat);
		} else {
			DialogManager.getInstance().showNetworkErrorDialog(getContext(), false);
		}

	}

	/**
	 * Facebook requests its Graph "me" endpoint with token_for_business among the fields, because
	 * handleMessage later uses that value as the openid. Every other platform uses showUser(null).
	 */
	private void authorize(Platform plat) {
		plat.setPlatformActionListener(platformListener);
		plat.SSOSetting(false);
		if (Facebook.NAME.equals(plat.getName())) {
			HashMap<String, Object> myInfo = new HashMap<>();
			myInfo.put("fields", "name,gender,token_for_business,picture");
			plat.customerProtocol("https://graph.facebook.com/me", "GET", ACTION_GET, myInfo, null);
		} else {
			plat.showUser(null);
		}
	}

	final void showUnbindDialog(final String platform) {
		new AlertDialogBuilder(getContext())
				.message(getString(R.string.unbind_hint))
				.positiveButton(getString(R.string.ok), new UnbindListener(this, platform))
				.negativeButton(getString(R.string.cancel), new UnbindCancelListener(this))
				.build()
				.show();
	}

	final void showChangeBindDialog(String platform) {
		AlertDialog.Builder builder = new AlertDialogBuilder(getContext());
		String msg = "";
		// Only "mobile" and "email" have a hint; any other platform leaves the message empty.
		switch (platform) {
			case "mobile":
				msg = getString(R.string.change_binded_mobile_hint);
				break;
			case "email":
				msg = getString(R.string.change_binded_email_hint);
				break;
		}

		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.ok), new ChangeBindListener(this, platform));
		builder.setNegativeButton(getString(R.string.cancel), new ChangeBindCancelListener(this));
		builder.create().show();
	}

	final void showSetEmailDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
		builder.message(getString(R.string.set_binded_email_hint));

		builder.positiveButton(getString(R.string.set_binded_email_hint_yes), new SetEmailListener(this))
				.negativeButton(getString(R.string.set_binded_email_hint_no), new SetEmailCancelListener(this))
				.build()
				.show();
	}

		/**
		 * Message codes understood by handleMessage; onResume sends MOJIO_ACTION_TIMEOUT.
		 */
		private static final int MOJIO_BIND_PLATFORM = 4;
		private static final int MOJIO_AUTH_EXCEPTION = 3;
		private static final int MOJIO_AUTH_CANCEL = 2;
		private static final int MOJIO_ACTION_TIMEOUT = 10;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MOJIO_AUTH_CANCEL://取消
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(MOJIO_ACTION_TIMEOUT);
				}
				break;
			case MOJIO_AUTH_EXCEPTION://授权失败
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(MOJIO_ACTION_TIMEOUT);
				}
				StringBuilder sb = new StringBuilder();
				sb.append("授权失败");
				// The failure toast names the missing WeChat client only when the message object
				// is that exception.
				if (msg.obj instanceof WechatClientNotExistException) {
					sb.append(":" + "未检测到微信客户端");
				}
				UserApplication.getInstance().showToast(getContext(), sb.toString());
				break;
			case MOJIO_BIND_PLATFORM:    //授权成功，绑定
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
					handler.removeMessages(MOJIO_ACTION_TIMEOUT);
				}
				// A success message carries an Object[] whose first element is the ShareSDK
				// platform name.
				Object[] res = (Object[]) msg.obj;
				final String platform = (String) res[0];
				Platform plat = ShareSDK.getPlatform(platform);
				// The platform user id is the default openid. WeChat also sends its unionid, and
				// Facebook replaces the openid with token_for_business. For example, a WeChat
				// success gives btype "wchat", openid set to the user id, and wchatId set to the
				// unionid.
				String uid = plat.getDb().getUserId();
				RegisterQuery queryBind = new RegisterQuery();
				OauthInfo oauthInfo = new OauthInfo();
				oauthInfo.setOpenid(uid);

				if (platform.equals(QQ.NAME)) queryBind.setBtype("qq");
				else if (platform.equals(SinaWeibo.NAME)) queryBind.setBtype("sina");
				else if (platform.equals(Wechat.NAME)) {
					queryBind.setBtype("wchat");
					oauthInfo.setWchatId(plat.getDb().get("unionid"));    //使用get获得自定义属性,get方法的输入参数应该与其在用户对象中定义的字段同名
				} else if (platform.equals(Facebook.NAME)) {
					queryBind.setBtype("facebook");
					oauthInfo.setOpenid(plat.getDb().get("token_for_business"));
				}
				oauthInfo.setAccessCode(plat.getDb().getToken());
				// The OAuth name reuses the btype, so it matches the row tags and the nickname map
				// keys.
				oauthInfo.setName(queryBind.getBtype());
				oauthInfo.setNickname(plat.getDb().getUserName());
				queryBind.setOauth(oauthInfo);
				queryBind.setUsername(plat.getDb().getUserId());
				queryBind.setToBind(true);
				BindCallback bindCallback = new BindCallback();
                bindCallback.execute(queryBind);
				break;
			case MOJIO_ACTION_TIMEOUT:
				// A timeout acts only while a dialog is still open, and this is the only case that
				// resets binding.
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
					binding = false;
					handler.removeMessages(MOJIO_ACTION_TIMEOUT);
				}
				break;
		}
		return false;
	}

	private void showThirdBoundDialog(String platform) {
		new AlertDialogBuilder(getContext())
				.message(getString(R.string.binded_third_login_account).replaceAll("xx", LoginMode.getPlatformName(platform)))
				.positiveButton(getString(R.string.ok), new ThirdBoundOkListener(this))
				.build()
				.show();
	}

	public void delayRefresh() {
		// Runs the refresh runnable 300 ms later on a Handler tied to the current thread's looper.
		new android.os.Handler().postDelayed(new DelayRefreshRunnable(this), 300);
	}

	@Override
	public void onResume() {
		super.onResume();
		// After returning from authorization while a binding is in progress, a timeout is queued
		// for 2000 ms later. Cancel, failure and success messages remove it if they arrive first.
		if (binding) {
			Message message = new Message();
			message.what = MOJIO_ACTION_TIMEOUT;
			handler.sendMessageDelayed(message, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the binding added in onCreate, so that login-state changes no longer reach
		// this finished activity.
		UserApplication.getInstance().removeHandlerBinding(loginListener);
	}

	@Override
	public String getPageName() {
		return "2.2版本账号绑定页";
	}
}
