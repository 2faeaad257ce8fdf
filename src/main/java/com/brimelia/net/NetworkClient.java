/*
 * Sends API requests as form-encoded or multipart POSTs over OkHttp to the URL from
 * ApiUrls.getSearchApiUrl() and returns the response body as a string. Most public methods fill a
 * FormBodyBuilder with their own parameters and a "query" string, usually JSON. postFormTracked
 * then appends shared device, version, channel, language, timestamp, uid and token parameters
 * before postBody and executeRequest run the call synchronously. The two multipart methods build
 * their bodies themselves and call executeRequest directly. IOExceptions are rethrown as
 * BrimeliaNetworkException with a localized message, and the current user is read from
 * UserApplication at call time.
 */
package com.brimelia.net;

import android.text.TextUtils;
import android.util.Log;

import co.brimelia.api.ApiPair;
import co.brimelia.api.query.TidParam;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.config.ApiUrls;
import co.brimelia.config.AppVersion;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.city.entity.SearchCityAsk;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.uitls.DeviceHelper;
import com.brimelia.travel.entity.AskStartDate;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.uitls.ChannelUtils;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.HeadQuery;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.user.entity.QueryObject;
import com.brimelia.user.entity.RegisterQuery;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import cz.msebera.android.httpclient.NoHttpResponseException;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求工具类，使用OkHttp以表单或multipart方式提交请求
 */
public class NetworkClient {

	/**
	 * Read once, when the class is loaded.
	 */
	private static final String appVersion = AppVersion.versionName;

	/**
	 * Set by postFormTracked to the timestamp it sends; reportBug copies it into its JSON, so it
	 * holds the most recent form post's time, or 0 before any.
	 */
	private long lastRequestTime;

	private String platform = "android";

	/**
	 * Sent as "dev" by postFormTracked, and also by the methods that add it themselves.
	 */
	private String dev = "2";

	private OkHttpClient httpClient;

	private String channel;

	/**
	 * Starts as ApiPair.EMPTY and is not reassigned here; fetchHeadList and registerWithDevice
	 * read this field, while other methods call getLocale().
	 */
	private ApiPair lang;

	/**
	 * Captured once at construction; the request methods look the current user up again through
	 * UserApplication instead of reading this field.
	 */
	private BrimeliaUser user;

	private Object sourceId = 34;

	/**
	 * Always returns a non-null exception. When the network is unavailable or e is null, the
	 * message is the unavailable-network one whatever the exception type. Otherwise the type
	 * selects a timeout, no-response, socket, unknown-host or generic network message.
	 */
	private BrimeliaInfoException toNetworkException(IOException e) {
		BrimeliaInfoException exc = null;
		if (NetworkUtils.isNetworkAvailable(UserApplication.getInstance()) && e != null) {
			if (e instanceof SocketTimeoutException) {
				exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.timeout));
			} else if (e instanceof NoHttpResponseException) {
				exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.no_response));
			} else if (e instanceof SocketException) {
				exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.network_no));
			} else if (e instanceof UnknownHostException) {
				exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.check_url));
			} else {
				exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.network_no));
			}
		} else {
			exc = new BrimeliaNetworkException(UserApplication.getInstance().getString(R.string.unavilnet));
		}

		return exc;
	}

	private static NetworkClient instance = null;

	/**
	 * The channel and the user are read from the application only here, on first use of
	 * getInstance.
	 */
	private NetworkClient() {

		this.httpClient = new OkHttpClient();
		this.lang = ApiPair.EMPTY;
		this.channel = ChannelUtils.getChannel(UserApplication.getInstance());
		this.user = UserApplication.getInstance().getCurrentUser();
	}

	/**
	 * Lazily creates the single instance on the first call and returns that same object
	 * afterwards.
	 */
	public static final NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	/**
	 * Runs the request on the calling thread and returns the body text without checking the HTTP
	 * status code. BrimeliaInfoException is thrown without a throws clause here, so it must be an
	 * unchecked exception.
	 */
	private String executeRequest(Request req, int timeout, CallTracker tracker) {

		OkHttpClient client = httpClient;
		if (timeout > 0) {
			// Cloning keeps the shared client's read timeout unchanged; a timeout of 0 or less, as
			// postForm and the multipart methods pass, uses the shared client's defaults.
			client = client.clone();
			client.setReadTimeout(timeout, TimeUnit.SECONDS);
		}

		String rspStr = null;
		Response rsp = null;
		Call call = null;
		try {
			call = client.newCall(req);
			if (tracker != null) {
				// The tracker receives the call before execute blocks.
				tracker.setCall(call);
			}
			rsp = call.execute();
			rspStr = rsp.body().string();
		} catch (IOException e) {
			throw toNetworkException(e);
		}

		return rspStr;
	}

	/**
	 * Timeout 0 means the shared client's default read timeout.
	 */
	private String postForm(String url, FormBodyBuilder builder) {
		return postForm(url, builder, 0);
	}

	private String postForm(String url, FormBodyBuilder builder, int timeout) {
		return postFormTracked(url, builder, timeout, null);
	}

	/**
	 * Appends the shared parameters after the caller's own, so they come last in the body.
	 * FormBodyBuilder does no deduplication: a name the caller already added, such as "dev",
	 * "lang" or "uid", is sent twice.
	 */
	private String postFormTracked(String url, FormBodyBuilder builder, int timeout, CallTracker tracker) {
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		builder.addParam("channel", channel);
		ApiPair lang = getLocale();
		builder.addParam("lang", lang.key);
		builder.addParam("", lang.value);
		// The time is stored before the request is sent so reportBug can later report when the
		// last form post began.
		this.lastRequestTime = System.currentTimeMillis();
		builder.addParam("", String.valueOf(lastRequestTime));
		BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
		String r = "";
		if (user != null) {
			r = user.getUid();
		}
		// With no user, or a user whose uid is empty, "uid" is still sent, with an empty value.
		if (!TextUtils.isEmpty(r)) {
			builder.addParam("uid", r);
		} else {
			builder.addParam("uid", "");
		}
		// getToken is null until a "token" pair was added, so a token is added here only when the
		// caller supplied none. Callers that set one, including the salted signatures, keep
		// theirs.
		if (TextUtils.isEmpty(builder.getToken())) {
			if (TextUtils.isEmpty(user.getToken())) {
				builder.addParam("token", "");
			} else {
				builder.addParam("token", user.getToken());
			}
		}

		RequestBody body = builder.toRequestBody();
		try {
			return postBody(url, body, timeout, tracker);
		} catch (BrimeliaInfoException e) {
			throw e;
		}
	}

	/**
	 * Wraps the body in a POST request to the given URL; the timeout and tracker are passed
	 * through unchanged.
	 */
	private String postBody(String url, RequestBody body, int timeout, CallTracker tracker) {
		Request req = new Request.Builder().url(url).post(body).build();
		return executeRequest(req, timeout, tracker);
	}

	/**
	 * Read on every call, so each request carries the locale endpoint current at that moment.
	 */
	private ApiPair getLocale() {
		return LocaleUtils.getApiEndpoint();
	}

	/**
	 * The caller's query string is sent as is; uid, dev, version, channel and language come from
	 * postFormTracked.
	 */
	public final String postQueryNoDevice(String query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("", platform);
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("query", query);
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * No token is set here, so postFormTracked adds the current user's token.
	 */
	public final String postSearchQuery(TidParam tidParam) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("query", JsonUtils.toJsonString(tidParam));
		return postForm(ApiUrls.getSearchApiUrl(), builder);

	}

	/**
	 * uid and token are added here from the current user; postFormTracked then adds a second uid
	 * but, since a token exists, no second token.
	 */
	public final String sendQuery(String query, boolean post) {
		BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", post ? "" : "");

		builder.addParam("", platform);
		builder.addParam("uid", user.getUid());
		builder.addParam("token", user.getToken());
		builder.addParam("query", query);
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Adds dev, version, language, timestamp and uid itself, and postFormTracked appends them
	 * again, so each is sent twice, with timestamps that can differ.
	 */
	public final String askStartDate(AskStartDate askStartDate) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		ApiPair lang = getLocale();
		builder.addParam("lang", lang.key);
		builder.addParam("", lang.value);
		builder.addParam("", String.valueOf(System.currentTimeMillis()));
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		builder.addParam("query", JsonUtils.toJsonString(askStartDate));
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Same parameter pattern as askStartDate, with the city request serialized as the query.
	 */
	public final String searchCity(SearchCityAsk askCity) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		ApiPair lang = getLocale();
		builder.addParam("lang", lang.key);
		builder.addParam("", lang.value);
		builder.addParam("", String.valueOf(System.currentTimeMillis()));
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		builder.addParam("query", JsonUtils.toJsonString(askCity));
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * The only method that passes a caller-chosen timeout, in seconds; a value above 0 makes
	 * executeRequest use a cloned client with that read timeout.
	 */
	public final String planTrip(TripPlan tripPlan, int timeout) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("query", JsonUtils.toJsonString(tripPlan));
		return postForm(ApiUrls.getSearchApiUrl(), builder, timeout);
	}

	/**
	 * Only non-null fields go into the JSON, and both passwords are hashed with AppUtils.md5
	 * before sending. When a contact type is given, its value becomes the JSON key for the contact
	 * info and "vcode" is always added next to it.
	 */
	public final String changeUserInfo(ChangeQuery changeQuery) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		if (changeQuery.getOldPassword() != null) {
			json.put("oldpassword", AppUtils.md5(changeQuery.getOldPassword()));
		}
		if (changeQuery.getNewPassword() != null) {
			json.put("newpassword", AppUtils.md5(changeQuery.getNewPassword()));
		}
		if (changeQuery.getUsername() != null) {
			json.put("nickname", changeQuery.getUsername());
		}
		if (changeQuery.getSex() != null) {
			json.put("", changeQuery.getSex());
		}
		if (changeQuery.getIcon_url() != null) {
			json.put("avatar", changeQuery.getIcon_url());
		}
		if (changeQuery.getContactType() != null) {
			json.put(changeQuery.getContactType(), changeQuery.getContactInfo());
			json.put("vcode", changeQuery.getVerifyCode());
		}
		builder.addParam("query", json.toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Reads the lang field, not getLocale(), for its own "lang" pair; postFormTracked then adds
	 * the current locale's pair as well.
	 */
	public final String fetchHeadList(HeadQuery query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		builder.addParam("lang", lang.key);
		builder.addParam("", String.valueOf(System.currentTimeMillis()));
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		JSONObject json = new JSONObject();
		json.put("", query.getSex());
		json.put("page", query.getPage());
		builder.addParam("query", json.toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Spaces are removed from the username before it is both signed and sent. The token is a
	 * salted signature of that username, not the session token, so postFormTracked adds no other
	 * token. "vcode" is included only when the verify act equals "verify".
	 */
	public final String register(RegisterQuery query) {
		String username = query.getUsername().replaceAll(" ", "");
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", AppUtils.signWithSalt("", username));
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		json.put(query.getBtype(), username);
		json.put("act", query.getVerifyAct());
		if (query.getVerifyAct().equals("verify")) {
			json.put("vcode", query.getVcode());
		}
		builder.addParam("query", json.toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);

	}

	/**
	 * A null uid is replaced by an empty string. Unlike register, no "act" or "vcode" is sent.
	 */
	public final String registerWithDevice(RegisterQuery query) {
		String username = query.getUsername().replaceAll(" ", "");
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", AppUtils.signWithSalt("", username));
		builder.addParam("type", "");
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		builder.addParam("lang", lang.key);
		builder.addParam("", String.valueOf(System.currentTimeMillis()));
		String r = UserApplication.getInstance().getCurrentUser().getUid();
		if (r == null) {
			r = "";
		}
		builder.addParam("uid", r);
		JSONObject json = new JSONObject();
		json.put(query.getBtype(), username);
		builder.addParam("query", json.toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	public final String fetchWithTag(String tag) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("dev", dev);
		builder.addParam("", appVersion);
		builder.addParam("", String.valueOf(System.currentTimeMillis()));
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		// KeyedJsonObject turns the tag into a one-entry JSON object whose string form becomes the
		// query.
		builder.addParam("query", new KeyedJsonObject(this, tag).toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Sends a fixed "{}" query; the token comes from postFormTracked.
	 */
	public final String fetchEmptyQuery() {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("query", "{}");
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	public final String fetchPage(Integer pageId) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		// PageIdObject serializes as a one-entry JSON object under "pageid".
		builder.addParam("query", new PageIdObject(this, pageId).toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	public final String fetchWithValue(String value) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("query", new StringQueryObject(this, value).toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * The token is a salted signature of the raw username, with no space stripping, unlike
	 * register. The mobile and email cases send an md5-hashed password, and the oauth types send a
	 * QueryObject carrying the oauth info. Any other type adds no "query" pair, and the request is
	 * still sent.
	 */
	public final String loginAccount(RegisterQuery query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", AppUtils.signWithSalt("", query.getUsername()));
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		switch (query.getBtype()) {
		case "mobile":
			json.put("mobile", query.getUsername());
			json.put("password", AppUtils.md5(query.getPassword()));
			builder.addParam("query", json.toString());
			break;
		case "wchat":
		case "qq":
		case "sina":
		case "facebook":
			QueryObject queryObject = new QueryObject();
			queryObject.setOauth(query.getOauth());
			builder.addParam("query", JsonUtils.toJsonString(queryObject));
			break;
		case "email":
			json.put("email", query.getUsername());
			json.put("password", AppUtils.md5(query.getPassword()));
			builder.addParam("query", json.toString());
			break;
		default:
			break;
		}

		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Same type switch as loginAccount, but sends the verify code instead of a password, and uses
	 * the session token. The response is logged at error level under the tag "res" before it is
	 * returned.
	 */
	public final String requestVerifyCode(RegisterQuery query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		switch (query.getBtype()) {
		case "mobile":
			json.put("mobile", query.getUsername());
			json.put("vcode", query.getVcode());
			builder.addParam("query", json.toString());
			break;
		case "wchat":
		case "qq":
		case "sina":
		case "facebook":
			QueryObject queryObject = new QueryObject();
			queryObject.setOauth(query.getOauth());
			builder.addParam("query", JsonUtils.toJsonString(queryObject));
			break;
		case "email":
			json.put("email", query.getUsername());
			json.put("vcode", query.getVcode());
			builder.addParam("query", json.toString());
			break;
		default:
			break;
		}
		final String res = postForm(ApiUrls.getSearchApiUrl(), builder);
		Log.e("res", res);
		return res;
	}

	/**
	 * Like loginAccount, but the mobile and email cases send both the md5-hashed password and the
	 * verify code.
	 */
	public final String registerAccount(RegisterQuery query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", AppUtils.signWithSalt("", query.getUsername()));
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		switch (query.getBtype()) {
		case "mobile":
			json.put("mobile", query.getUsername());
			json.put("password", AppUtils.md5(query.getPassword()));
			json.put("vcode", query.getVcode());
			builder.addParam("query", json.toString());
			break;
		case "wchat":
		case "qq":
		case "sina":
		case "facebook":
			QueryObject queryObject = new QueryObject();
			queryObject.setOauth(query.getOauth());
			builder.addParam("query", JsonUtils.toJsonString(queryObject));
			break;
		case "email":
			json.put("email", query.getUsername());
			json.put("password", AppUtils.md5(query.getPassword()));
			json.put("vcode", query.getVcode());
			builder.addParam("query", json.toString());
			break;
		default:
			break;
		}
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * The method argument becomes the JSON key for mail_address, and version is md5-hashed and
	 * sent as "password".
	 */
	public final String verifyAccount(String method, String mail_address, String key, String version) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", AppUtils.signWithSalt("", mail_address));
		builder.addParam("type", "");
		JSONObject json = new JSONObject();
		json.put("password", AppUtils.md5(version));
		json.put(method, mail_address);
		json.put("vcode", key);
		builder.addParam("query", json.toString());
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * The OauthInfo sent carries only a name, taken from the query's type.
	 */
	public final String bindOauth(RegisterQuery query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");

		QueryObject queryObject = new QueryObject();
		OauthInfo oauthinfo = new OauthInfo();
		oauthinfo.setName(query.getBtype());
		queryObject.setOauth(oauthinfo);
		builder.addParam("query", JsonUtils.toJsonString(queryObject));
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Multipart, so postFormTracked is bypassed: every shared field is added here, and channel,
	 * device model and network type go inside the JSON. validTime is sent under "desc", and
	 * lastRequestTime is the time of the latest form post. Each path becomes a "data[]" part typed
	 * image/jpeg whatever the file holds; an empty list sends no file parts. Passing -1 keeps the
	 * default timeout.
	 */
	public final String reportBug(String query, String type, List<String> filePathList, String validTime) {
		MultipartBuilder builder = new MultipartBuilder();
		builder.type(MultipartBuilder.FORM);
		builder.addFormDataPart("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addFormDataPart("uid", UserApplication.getInstance().getCurrentUser().getUid());
		builder.addFormDataPart("type", "");
		builder.addFormDataPart("dev", dev);
		builder.addFormDataPart("", appVersion);
		ApiPair lang = getLocale();
		builder.addFormDataPart("lang", lang.key);
		builder.addFormDataPart("", lang.value);
		JSONObject json = new JSONObject();
		json.put("desc", validTime);
		json.put("", String.valueOf(lastRequestTime));
		json.put("channel", ChannelUtils.getChannel(UserApplication.getInstance()));
		json.put("model", android.os.Build.MODEL);
		json.put("network", DeviceHelper.getNetType(UserApplication.getInstance()));
		builder.addFormDataPart("query", json.toString());
		for (String filePath : filePathList) {
			File file = new File(filePath);
			builder.addFormDataPart("data[]", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
		}
		System.out.println("report bug " + builder.toString());
		Request req = new Request.Builder().url(ApiUrls.getSearchApiUrl()).post(builder.build()).build();
		return executeRequest(req, -1, null);
	}

	/**
	 * Multipart upload of one file as the "data" part, typed image/jpeg, with the shared fields
	 * added here, since postFormTracked is not used.
	 */
	public final String uploadImage(String imagePath) {
		MultipartBuilder builder = new MultipartBuilder();
		builder.type(MultipartBuilder.FORM);
		builder.addFormDataPart("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addFormDataPart("type", "");
		builder.addFormDataPart("dev", dev);
		builder.addFormDataPart("", appVersion);
		ApiPair lang = getLocale();
		builder.addFormDataPart("lang", lang.key);
		builder.addFormDataPart("", lang.value);
		builder.addFormDataPart("query", "{}");
		builder.addFormDataPart("", String.valueOf(System.currentTimeMillis()));
		builder.addFormDataPart("uid", UserApplication.getInstance().getCurrentUser().getUid());
		File file = new File(imagePath);
		builder.addFormDataPart("data", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
		Request req = new Request.Builder().url(ApiUrls.getSearchApiUrl()).post(builder.build()).build();
		return executeRequest(req, -1, null);
	}

	/**
	 * Sends the caller's uid; postFormTracked then appends the current user's uid as a second
	 * "uid" pair.
	 */
	public final String sendWithUid(String fnc, String uid, String query) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("", platform);
		builder.addParam("", fnc);
		builder.addParam("uid", uid);
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("query", query);
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * The argument named query is sent as "type", and the one named type is sent as "query".
	 */
	public final String sendWithType(String query, String fnc, String type) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", query);
		builder.addParam("", platform);
		builder.addParam("", fnc);
		builder.addParam("uid", UserApplication.getInstance().getCurrentUser().getUid());
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("query", type);
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Sends a fixed "{}" query with the current user's token.
	 */
	public final String getDefaultData() {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("type", "");
		builder.addParam("query", "{}");
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}

	/**
	 * Delegates with post set to false.
	 */
	public final String sendQueryDefault(String query) {
		return sendQuery(query, false);
	}

	/**
	 * data is sent as "query", followed by utime as its own parameter.
	 */
	public final String sendWithUtime(String method, String query, String data, String utime) {
		FormBodyBuilder builder = new FormBodyBuilder();
		builder.addParam("type", "");
		builder.addParam("", platform);
		builder.addParam("", method);
		builder.addParam("token", UserApplication.getInstance().getCurrentUser().getToken());
		builder.addParam("query", data);
		builder.addParam("utime", utime);
		return postForm(ApiUrls.getSearchApiUrl(), builder);
	}
}
