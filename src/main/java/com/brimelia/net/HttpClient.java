/*
 * Wraps one OkHttpClient in a lazily created singleton and exposes one blocking method per server
 * request, each returning the raw response body as a String. Most public methods fill a
 * FormEncodingBuilder with a type code, a token and a JSON "query" string. They then pass it down
 * the post() chain: the builder overload appends device, version, language, a timestamp qid (also
 * kept in lastqid) and the current uid, then builds the body and wraps it in a Request. That
 * Request is executed either on the shared client or on a clone with a longer read timeout.
 * Multipart uploads build their Request themselves and enter the chain at its lowest overload, and
 * the single GET request goes through get(). An IOException from either path is turned by
 * wrapError into a localized network exception, so callers get either a body string or that
 * exception.
 */
package com.brimelia.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.Config;
import com.brimelia.net.json.Json2Object;
import com.brimelia.route.traffic.entity.TrafficDetailsQueryParams;
import com.brimelia.uitls.ChannelUtils;
import com.brimelia.uitls.DeviceHelper;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.HeadQuery;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.OauthInfo;
import com.brimelia.user.entity.QueryObject;
import com.brimelia.user.entity.RegisterQuery;
import co.brimelia.common.util2.AppUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Http行者
 */
public class HttpClient {

    /**
     * Holds the instance that getInstance() creates on its first call; it stays null until then.
     */
    private static HttpClient CLIENT;
    /** HTTP请求 socket超时时间 */
    private static final int DEFAULT_TIME_OUT_IN_SEC = 15;
    /**
     * Sent as the "ver" field by the form post overload and by the multipart uploads.
     */
    private static final String VERSION = Config.CURRENT_VERSION;
    /**
     * Sent as the "os" field, mostly by order, payment and trip-deletion requests.
     */
    private String OS = "android";
    /**
     * Sent as the "dev" field with every form request and both multipart uploads.
     */
    private String OS_NUM = "2";
    /**
     * Sent as "lang" with every form request, so the server is always asked for the same language
     * here.
     */
    private String LANGUAGE_CN = "cn";
    private String LANGUAGE_EN = "en";
    private Object LOG_LOCK = 34;
    /**
     * Shared by every request. A per-call timeout clones it instead of changing it, so after the
     * constructor its settings are only changed through getClient().
     */
    private final OkHttpClient okHttpClient;
    /**
     * Set on each pass through the form post overload, so a bug report can send the qid of the
     * most recent form request as lastQid. It stays 0 until such a request is made, and the
     * multipart uploads and the GET request do not update it.
     */
    private long lastqid;

    /**
     * Private, so the only instance is the one getInstance() creates.
     */
    private HttpClient() {
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS); // connect timeout
        // The read timeout is set through the helper so the shared default lives in one constant;
        // the connect timeout stays at 10 seconds for every call, clones included.
        setTimeOut(okHttpClient, DEFAULT_TIME_OUT_IN_SEC); // socket timeout
    }

    /**
     * HttpClient 单例
     *
     * @return 返回HttpClient
     */
    public static final HttpClient getInstance() {
        // The first call creates the instance, and every later call returns that same object, so
        // all callers share one OkHttpClient and its connection pool.
        if (CLIENT == null) {
            CLIENT = new HttpClient();
        }
        return CLIENT;
    }

    /**
     * Returns the shared client itself, not a copy, so a timeout or interceptor set through it
     * reaches every request made by this class.
     */
    public OkHttpClient getClient() {

        return okHttpClient;
    }

    /**
     * Only the read timeout is touched; the connect timeout set in the constructor is left as is.
     */
    private static void setTimeOut(OkHttpClient client, int sec) {

        client.setReadTimeout(sec, TimeUnit.SECONDS);
    }

    /**
     * Throws IllegalArgumentException with an empty message at the first null argument; a call
     * with no arguments or with only non-null ones returns normally.
     */
    private final void checkNotNullParams(Object... objects) {

        for (Object object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("");
            }
        }
    }

    /**
     * A timeout of 0 means the shared client and its 15-second read timeout are used.
     */
    private String get(String url) throws BrimeliaInfoException {

        return get(url, 0);
    }

    /**
     * Sends a plain GET with no common fields added, unlike the form POST path, so any parameters
     * must already be in the URL.
     */
    private String get(String url, int timeOutSec) throws BrimeliaInfoException {

        OkHttpClient client = okHttpClient;
        // Only a positive timeout clones the client, so the longer read timeout applies to this
        // call alone and the shared client keeps 15 seconds; zero or a negative value uses the
        // shared client directly.
        if (timeOutSec > 0) {
            client = client.clone();
            client.setReadTimeout(timeOutSec, TimeUnit.SECONDS);
        }
        try {
            Request request = new Request.Builder().url(url).build();
            Response res = client.newCall(request).execute();
            // As on the POST path, the body is returned whatever the HTTP status, so error pages
            // arrive as text.
            return res.body().string();
        } catch (IOException e) {
            // 抛出异常
            throw wrapError(e);
        }
    }

    /**
     * Keeps the default read timeout while still giving the caller a CallTracker for the in-flight
     * call.
     */
    private String post(String url, FormEncodingBuilder req, CallTracker holder)
            throws BrimeliaInfoException {

        return post(url, req, 0, holder);
    }

    /**
     * Used by almost every request method: default read timeout and no call tracking.
     */
    private String post(String url, FormEncodingBuilder req)
            throws BrimeliaInfoException {

        return post(url, req, 0 , null);
    }

    /**
     * Appends the common fields to the caller's builder in place, so a builder passed here already
     * carries them and should not be reused for another request.
     */
    private String post(String url, FormEncodingBuilder req, int timeOutSec, CallTracker holder)
            throws BrimeliaInfoException {

        req.add("dev", OS_NUM);
        req.add("ver", VERSION);
        req.add("lang", LANGUAGE_CN);
        // qid is System.currentTimeMillis() as a decimal string; the same value is stored in
        // lastqid by this assignment, which is why reportBug can send it later.
        req.add("qid", "" + (lastqid = System.currentTimeMillis()));
        // Build.MODEL is the device model string reported by Android.
        req.add("dev_model", Build.MODEL);
        // 判断登陆
        String uid = "";
        // getCurrentUser() may return null here without harm, because the uid lookup is guarded,
        // so requests made before login still go out.
        BrimeliaUser mUser = UserApplication.getInstance().getCurrentUser();
        if (mUser != null) {
            uid = mUser.getUid();
        }
        // TextUtils.isEmpty covers both null and "", so an anonymous request or a user without a
        // uid simply omits the field instead of sending an empty one.
        if (!TextUtils.isEmpty(uid)) {
            req.add("uid", uid);
        }
        // build() turns the accumulated pairs into an URL-encoded form body; from here the call
        // follows the RequestBody overload.
        return post(url, req.build(), timeOutSec, holder);
    }

    /**
     * Wraps any body, form or otherwise, in a POST to url; no headers are added here.
     */
    private String post(String url, RequestBody body, int timeOutSec, CallTracker holder)
            throws BrimeliaInfoException {

        // The Request is immutable once built, so the lower overload can run it on a cloned client
        // without affecting this object.
        Request request = new Request.Builder().url(url).post(body).build();
        return post(request, timeOutSec, holder);
    }

    /**
     * Lowest step of every POST: both form requests and multipart uploads end here, so timeout
     * cloning, call tracking and error wrapping are handled in one place.
     */
    private String post(Request request, int timeOutSec, CallTracker holder) throws BrimeliaInfoException {

        OkHttpClient client = okHttpClient;
        // Same rule as in get(): a positive timeout clones the client for this call only, and 0 or
        // -1 keeps the shared 15-second read timeout.
        if (timeOutSec > 0) {
            client = client.clone();
            client.setReadTimeout(timeOutSec, TimeUnit.SECONDS);
        }
        try {
            // The Call is created per request; a Call can be executed only once, so a new one is
            // needed each time.
            Call call = client.newCall(request);
            // The Call is handed to the holder before execute() blocks, so another thread holding
            // the same CallTracker can reach this in-flight call while it runs.
            if (holder != null) {
                holder.setCall(call);
            }
            Response res = call.execute();
            // The whole body is read into a String whatever the HTTP status, so error responses
            // reach the caller as text and not as an exception. Only IOExceptions are turned into
            // BrimeliaInfoException.
            return res.body().string();
        } catch (IOException e) {
            // Only the mapped message is built from e; callers do not receive the IOException
            // itself.
            throw wrapError(e);
        }
    }

    /**
     * Maps an IOException to a BrimeliaNetworkException with a localized message. When the device
     * reports no network, or e is null, the generic network message is used whatever the exception
     * type. Each branch tests a distinct exception type, and anything unrecognised falls back to
     * the generic message.
     */
    private BrimeliaInfoException wrapError(IOException e) {
        // Every branch assigns res, so the method always returns a new exception and never null.
        BrimeliaNetworkException res ;
        // The availability check runs before any instanceof test, which is what lets an offline
        // device fall through to the generic message.
        if (NetworkUtils.isNetworkAvailable(UserApplication.getInstance()) && e != null ) {
            if (e instanceof SocketTimeoutException) {
                res = new BrimeliaNetworkException(UserApplication
                        .getInstance().getString(R.string.Ept_msg_SocketTimeoutException));
            } else if (e instanceof NoHttpResponseException) {
                res = new BrimeliaNetworkException(UserApplication
                        .getInstance().getString(R.string.Ept_msg_NoHttpResponseException));
            } else if (e instanceof SocketException) {
                res = new BrimeliaNetworkException(UserApplication
                        .getInstance().getString(R.string.Ept_msg_SocketException));
            } else if (e instanceof UnknownHostException) {
                res = new BrimeliaNetworkException(UserApplication
                        .getInstance().getString(R.string.Ept_msg_UnknownHostException));
            } else {
                res = new BrimeliaNetworkException(UserApplication
                        .getInstance().getString(R.string.Ept_msg_Net_Exception));
            }
        }else{
            res = new BrimeliaNetworkException(UserApplication
                    .getInstance().getString(R.string.Ept_msg_Net_Exception));
        }
        return  res;
    }

    /**
     * Appends URL-encoded params to url, using "?" if url has none yet and "&" otherwise. For
     * example "/search" with type=1 gives "/search?type=1", while "/search?a=2" gives
     * "/search?a=2&type=1"; braces in a JSON value are percent-encoded, so {} becomes %7B%7D.
     */
    public static String getUrlWithQueryString(String url, List<? extends NameValuePair> params) {
        // Null params return url unchanged; an empty list still appends a bare "?" or "&" because
        // the formatted string is then empty.
        if (params != null) {
            String paramString = URLEncodedUtils.format(params, "utf-8");
            if (url.indexOf("?") == -1) {
                url = url + "?" + paramString;
            } else {
                url = url + "&" + paramString;
            }
        }
        return url;
    }

    /**
     * 验证用户
     *
     * @param query
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String verify(RegisterQuery query) throws BrimeliaInfoException {
        // Spaces are removed first, so the value used for the token and the value sent in the JSON
        // are identical; for example "12 34" becomes "1234" in both.
        String username = query.getUsername().replaceAll(" ", "");
        String verifyUserType = "u003";
        FormEncodingBuilder params = new FormEncodingBuilder();
        // The token is computed by AppUtils.signWithSalt from the same type code and cleaned
        // username that go into the type and query fields below.
        params.add("token", AppUtils.signWithSalt(verifyUserType, username));
        params.add("type", verifyUserType);
        JSONObject obj = new JSONObject();
        // The JSON key is the contact kind returned by getBtype(), so one query shape serves each
        // kind; a btype of "mobile" gives {"mobile":"1234","act":...}.
        obj.put(query.getBtype(), username);
        obj.put("act", query.getVerifyAct());
        // vcode is added only when the act is "verify"; other acts send just the contact and the
        // act. getVerifyAct() must not be null, or equals() throws before the request is built.
        if (query.getVerifyAct().equals("verify")) {
            obj.put("vcode", query.getVcode());
        }
        // The whole JSON object travels as one form field named query, so the server receives it
        // as a string.
        params.add("query", obj.toString());
        return post(UrlConfig.USER(), params);
    }

    /**
     * 查询联系方式是否存在
     *
     * @param query
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String isContactInfoExists(RegisterQuery query) throws BrimeliaInfoException {
        // Same space stripping and signing as verify, with its own type code and no act or vcode
        // in the query.
        String username = query.getUsername().replaceAll(" ", "");
        // The type code is kept in a local so the token and the type field are built from the same
        // value.
        String verifyUserType = "u010";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", AppUtils.signWithSalt(verifyUserType, username));
        params.add("type", verifyUserType);
        params.add("dev", OS_NUM);
        params.add("ver", VERSION);
        params.add("lang", LANGUAGE_CN);
        params.add("qid", String.valueOf(System.currentTimeMillis()));
        // Unlike post(), this line needs a logged-in user object, because getCurrentUser() returning
        // null would throw. A null uid is sent as an empty string.
        String uid = UserApplication.getInstance().getCurrentUser().getUid();
        // A null uid would make the form builder fail, so it is replaced by an empty string here.
        params.add("uid", uid != null ? uid : "");
        JSONObject obj = new JSONObject();
        obj.put(query.getBtype(), username);
        params.add("query", obj.toString());
        return post(UrlConfig.USER(), params);
    }

    /**
     * 登陆
     *
     * @param loginQuery
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String login(RegisterQuery loginQuery) throws BrimeliaInfoException {
        // Unlike verify, the username is signed and sent as given, so spaces are not stripped.
        FormEncodingBuilder params = new FormEncodingBuilder();
        // The literal type code here must match the one added on the next line, because the token
        // is signed over it.
        params.add("token", AppUtils.signWithSalt("u002", loginQuery.getUsername()));
        params.add("type", "u002");
        JSONObject obj = new JSONObject();
        // A switch on a String throws NullPointerException when getBtype() is null. Email and
        // mobile logins send the md5 of the password, not the password itself.
        switch (loginQuery.getBtype()) {
            case "email":
                obj.put("email", loginQuery.getUsername());
                obj.put("password", AppUtils.md5(loginQuery.getPassword()));
                params.add("query", obj.toString());
                break;
            case "mobile":
                obj.put("mobile", loginQuery.getUsername());
                obj.put("password", AppUtils.md5(loginQuery.getPassword()));
                params.add("query", obj.toString());
                break;

            // The three social login kinds share one branch: only the oauth object, serialized by
            // Json2Object inside a QueryObject, is sent, with no username or password.
            case "wchat":
            case "qq":
            case "sina":
                QueryObject query = new QueryObject();
                query.setOauth(loginQuery.getOauth());
                String jsonstring = Json2Object.createJsonString(query);
                params.add("query", jsonstring);
                break;
            // Any other btype adds no query field, so the request goes out with only the token,
            // the type and the common fields.
            default:
                break;
        }
        // The body string is returned unparsed; reading the login result is left to the caller.
        String result = post(UrlConfig.USER(), params);
        return result;
    }

    /**
     * 注册
     *
     * @param loginQuery
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String register(RegisterQuery loginQuery) throws BrimeliaInfoException {
        // Same structure as login, but mobile and email registration also carry the verification
        // code.
        FormEncodingBuilder params = new FormEncodingBuilder();
        String verifyUserType = "u001";
        // Signed over the raw username, as in login, with no space stripping.
        params.add("token", AppUtils.signWithSalt(verifyUserType, loginQuery.getUsername()));
        params.add("type", "u001");
        JSONObject obj = new JSONObject();
        String encodedPwd;
        // A null btype throws NullPointerException here, and an unmatched one sends no query
        // field.
        switch (loginQuery.getBtype()) {
            case "mobile":
                obj.put("mobile", loginQuery.getUsername());
                encodedPwd = AppUtils.md5(loginQuery.getPassword());
                obj.put("password", encodedPwd);
                // vcode is sent as the caller set it, including null.
                obj.put("vcode", loginQuery.getVcode());
                params.add("query", obj.toString());
                break;
            case "email":
                obj.put("email", loginQuery.getUsername());
                encodedPwd = AppUtils.md5(loginQuery.getPassword());
                obj.put("password", encodedPwd);
                obj.put("vcode", loginQuery.getVcode());
                params.add("query", obj.toString());
                break;

            // Social registration sends only the serialized oauth object, as in login.
            case "wchat":
            case "qq":
            case "sina":
                QueryObject query = new QueryObject();
                query.setOauth(loginQuery.getOauth());
                String jsonstring = Json2Object.createJsonString(query);
                params.add("query", jsonstring);
                break;
            default:
                break;
        }
        String result = post(UrlConfig.USER(), params);
        return result;
    }

    /**
     * 修改资料
     *
     * @param mquery
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String changeInfo(ChangeQuery mquery) throws BrimeliaInfoException {
        // Needs a logged-in user, because the token is read from getCurrentUser() without a null
        // check.
        FormEncodingBuilder params = new FormEncodingBuilder();
        // The stored token is sent instead of a signed one, unlike verify and login.
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", "u004");
        JSONObject obj = new JSONObject();
        // Only non-null fields go into the JSON, so a ChangeQuery holding just a sex value sends
        // {"sex":...}, and one with every field null sends {}.
        if (mquery.getOldPassword() != null) {
            // Both the old and the new password are hashed with AppUtils.md5, in the same way as
            // in login and register.
            obj.put("oldpassword", AppUtils.md5(mquery.getOldPassword()));
        }
        if (mquery.getNewPassword() != null) {
            obj.put("newpassword", AppUtils.md5(mquery.getNewPassword()));
        }
        if (mquery.getUsername() != null) {
            obj.put("nickname", mquery.getUsername());
        }
        if (mquery.getSex() != null) {
            obj.put("sex", mquery.getSex());
        }
        if (mquery.getIcon_url() != null) {           //头像
            obj.put("avatar", mquery.getIcon_url());
        }
        // The contact type string becomes the JSON key and vcode goes with it; the contact info
        // and the verification code themselves are not null-checked.
        if (mquery.getContactType() != null) {
            obj.put(mquery.getContactType(), mquery.getContactInfo());
            obj.put("vcode", mquery.getVerifyCode());
        }
        params.add("query", obj.toString());
        String result = post(UrlConfig.USER(), params);

        // Logs the full response body at error level under the tag "result".
        Log.e("result", result);
        return result;
    }

    /**
     * 找回密码
     *
     * @param contactType
     * @param contactInfo
     * @param verifyCode
     * @param newPassword
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String findPwd(String contactType, String contactInfo, String verifyCode, String newPassword) throws BrimeliaInfoException {
        // Signed over the contact info, not over a username, since this request runs without a
        // logged-in user.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", AppUtils.signWithSalt("u009", contactInfo));
        params.add("type", "u009");
        JSONObject obj = new JSONObject();
        // The new password is hashed with md5 before sending, like every password in this class.
        String encodedPwd = AppUtils.md5(newPassword);
        obj.put("password", encodedPwd);
        // The contact kind supplies the key, e.g. contactType "email" gives
        // {"email":...,"vcode":...,"password":...}.
        obj.put(contactType, contactInfo);
        obj.put("vcode", verifyCode);
        params.add("query", obj.toString());
        return post(UrlConfig.USER(), params);
    }

    /**
     * 获取头像列表
     *
     * @param mHeadQuery
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String getHeadList(HeadQuery mHeadQuery) throws BrimeliaInfoException {
        // Reads token and uid from the current user, so it requires a login.
        FormEncodingBuilder params = new FormEncodingBuilder();
        // getCurrentUser() is called several times in this method; each call reads the user at
        // that moment.
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", "u005");
        params.add("dev", OS_NUM);
        params.add("ver", VERSION);
        params.add("lang", LANGUAGE_CN);
        params.add("qid", String.valueOf(System.currentTimeMillis()));
        String uid = UserApplication.getInstance().getCurrentUser().getUid();
        params.add("uid", uid);
        JSONObject obj = new JSONObject();
        // sex and page come straight from the HeadQuery, so paging is controlled by the caller.
        obj.put("sex", mHeadQuery.getSex());
        obj.put("page", mHeadQuery.getPage());
        params.add("query", obj.toString());
        String result = post(UrlConfig.USER(), params);
        return result;


    }

    /**
     * 上传bug
     *
     * @param token
     * @param uid
     * @param files
     * @param description
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String reportBug(String token, String uid, List<String> files, String description) throws BrimeliaInfoException {
        // The token and uid parameters are not read; both values come from the current user.
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);
        // Multipart requests skip the form post overload, so the common fields that overload would
        // add are written here as separate parts.
        builder.addFormDataPart("token", UserApplication.getInstance().getCurrentUser().getToken());
        builder.addFormDataPart("uid", UserApplication.getInstance().getCurrentUser().getUid());
        builder.addFormDataPart("type", "g005");
        builder.addFormDataPart("dev", OS_NUM);
        builder.addFormDataPart("ver", VERSION);
        builder.addFormDataPart("lang", LANGUAGE_CN);
        JSONObject query = new JSONObject();
        query.put("desc", description);
        // lastqid is not updated by this request, so lastQid names the previous form request, or
        // is "0" if none was made yet.
        query.put("lastQid", String.valueOf(lastqid));
        // Channel, model and network type are read at call time and sent inside the JSON query.
        query.put("channel", ChannelUtils.getChannel(UserApplication.getInstance()));
        query.put("model", Build.MODEL);
        query.put("network", DeviceHelper.getNetType(UserApplication.getInstance()));
        builder.addFormDataPart("query", query.toString());
        // Each path becomes a "data[]" part labeled image/jpeg whatever the file holds. files is
        // iterated directly, so a null list throws, while an empty one sends no file parts.
        for (String s : files) {
            File file = new File(s);
            builder.addFormDataPart("data[]", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        // Prints the builder's toString() to standard output.
        System.out.println("report bug " + builder.toString());
        Request request = new Request.Builder()
                .url(UrlConfig.USER())
                .post(builder.build())
                .build();
        // A timeout of -1 keeps the default 15-second read timeout and registers no CallTracker.
        return post(request, -1, null);
    }

    /**
     * Uploads one file as the part "data" along with the current user's token and uid, so a login
     * is required.
     */
    public final String uploadImageByFile(String file) throws BrimeliaInfoException {
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);
        builder.addFormDataPart("token", UserApplication.getInstance().getCurrentUser().getToken());
        builder.addFormDataPart("type", "u006");
        builder.addFormDataPart("dev", OS_NUM);
        builder.addFormDataPart("ver", VERSION);
        builder.addFormDataPart("lang", LANGUAGE_CN);
        // The query is an empty JSON object because the file part carries the payload.
        builder.addFormDataPart("query", "{}");
        // qid is added here by hand because this multipart request does not pass through the form
        // overload that adds it; lastqid is therefore not updated.
        builder.addFormDataPart("qid", String.valueOf(System.currentTimeMillis()));
        builder.addFormDataPart("uid", UserApplication.getInstance().getCurrentUser().getUid());
        File f = new File(file);
        // The file is read only when OkHttp writes the body during execute, so a missing file
        // surfaces then as an IOException mapped by wrapError.
        builder.addFormDataPart("data", f.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f));
        Request request = new Request.Builder()
                .url(UrlConfig.USER())
                .post(builder.build())
                .build();
        return post(request, -1, null);
    }

    /**
     * Same btype switch as login and register, but no password is sent; mobile and email carry the
     * code that proves ownership.
     */
    public final String bindAccount(RegisterQuery query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", "u008");
        JSONObject obj = new JSONObject();
        // A null btype throws NullPointerException, and an unmatched one leaves the query field
        // out.
        switch (query.getBtype()) {
            case "mobile":
                obj.put("mobile", query.getUsername());
                obj.put("vcode", query.getVcode());
                params.add("query", obj.toString());
                break;
            case "email":
                obj.put("email", query.getUsername());
                obj.put("vcode", query.getVcode());
                params.add("query", obj.toString());
                break;

            case "wchat":
            case "qq":
            case "sina":
                QueryObject mquery = new QueryObject();
                mquery.setOauth(query.getOauth());
                String jsonstring = Json2Object.createJsonString(mquery);
                params.add("query", jsonstring);
                break;
            default:
                break;
        }
        // The current user's token identifies the account to which the contact or social login is
        // bound.
        String result = post(UrlConfig.USER(), params);

        // Logs the response at error level under the tag "res".
        Log.e("res", result);
        return result;
    }

    /**
     * Sends only an oauth object whose name is the btype, e.g. btype "qq" gives an oauth named
     * "qq"; all other OauthInfo fields keep the values of a new object.
     */
    public final String unbindAccount(RegisterQuery query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", "u007");
        QueryObject mquery = new QueryObject();
        OauthInfo oauth = new OauthInfo();
        // The btype is used as the oauth name here, not as a JSON key as in bindAccount.
        oauth.setName(query.getBtype());
        mquery.setOauth(oauth);

        // Serialized through Json2Object, like the social branches of login and bindAccount.
        String jsonstring = Json2Object.createJsonString(mquery);
        params.add("query", jsonstring);
        return post(UrlConfig.USER(), params);
    }

    /**
     * The query is an empty JSON object; the current user's token and uid select the data.
     */
    public final String getLatestInfo() throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", "u011");
        params.add("dev", OS_NUM);
        params.add("ver", VERSION);
        params.add("lang", LANGUAGE_CN);
        params.add("qid", String.valueOf(System.currentTimeMillis()));
        String uid = UserApplication.getInstance().getCurrentUser().getUid();
        params.add("uid", uid);
        // An empty object still fills the query field, since this type code sends no filter.
        params.add("query", "{}");
        String result = post(UrlConfig.USER(), params);
        return result;
    }

    /**
     * Caller supplies both the type code and the raw query string; only the token is filled in
     * here.
     */
    public final String feedBack(String query, String type) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("type", type);
        params.add("query", query);
        // Sent to the OTHERS endpoint rather than to USER.
        return post(UrlConfig.OTHERS(), params);
    }

    /**
     * The token parameter is not read; the current user's token is sent, while uid and pageid are
     * taken from the arguments.
     */
    public final String getList(String type, String token, String uid, String pageid) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        // Reading the token through getCurrentUser() requires a logged-in user.
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("uid", uid);
        params.add("pageid", pageid);
        return post(UrlConfig.GETLIST(), params);
    }

    public final String queryAllCity(String type, String token) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        return post(UrlConfig.GETALLCITY(), params);
    }

    /**
     * Sends no token, and post() adds uid only when a user exists, so this request can run before
     * login.
     */
    public final String loadConfig() throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1200");
        return post(UrlConfig.GETALLCITY(), params);
    }

    /**
     * Like queryAllCity, the token parameter is not read and the current user's token is sent.
     */
    public final String queryHotCity(String type, String token) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();

        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());

        return post(UrlConfig.GETHOTCITY(), params);
    }

    /**
     * Uses the token and uid passed in, not the current user's, so it does not itself need a
     * login.
     */
    public final String getTravelDetail(String token, String uid, String id, boolean summary, boolean route, boolean show, boolean icon, boolean hioption) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1101");
        params.add("token", token);
        params.add("uid", uid);
        params.add("id", id);
        // Each flag is sent as "1" or "0", e.g. summary=true and route=false give summary=1 and
        // route=0.
        params.add("summary", summary ? "1" : "0");
        params.add("route", route ? "1" : "0");
        params.add("show", show ? "1" : "0");
        params.add("icon", icon ? "1" : "0");
        params.add("hioption", hioption ? "1" : "0");
        return post(UrlConfig.GETTRAVELDETAIL(), params);
    }

    /**
     * The token parameter is not read; the JSONObject overload with a different type code does use
     * its caller's token.
     */
    public final String refreshTravelCost(String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "2200");
        // getCurrentUser() must not be null here, so this overload requires a login.
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.REFRESH_TRAVEL_COST(), params);
    }

    /**
     * Caller supplies the type code and the raw query; the token comes from the current user.
     */
    public final String getViewList(String type, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.GET_VIEW_LIST(), params);
    }

    /**
     * Uses the caller's token and the query string produced by TrafficDetailsQueryParams.
     */
    public final String getTrafficDetails(String token, TrafficDetailsQueryParams info) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "4004");
        params.add("token", token);
        // getQueryInfo() builds the query, so its format is set by that class.
        params.add("query", info.getQueryInfo());
        return post(UrlConfig.GET_VIEW_LIST(), params);
    }

    public final String createTripPlan(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.CREATETRIPPLAN(), params);
    }

    public final String YouTripPlan(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.CREATETRIPPLAN(), params);
    }

    /**
     * The only GET request: type and query are URL-encoded into the address, and get() adds no
     * common fields, so no uid, qid or version is sent.
     */
    public final String GetSearchCity(String type, String query) throws BrimeliaInfoException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("query", query));
        // getUrlWithQueryString chooses "?" or "&" depending on whether the base URL already has a
        // query.
        String url = HttpClient.getUrlWithQueryString(UrlConfig.GETSEARCHCITY(), params);
        return get(url);
    }

    public final String GetVerification(String type, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        // Passes a 100-second read timeout, so this call runs on a cloned client and every other
        // request keeps 15 seconds.
        return post(UrlConfig.GET_VERIFICATION(), params,100,null);
    }

    public final String GetCityTripplan(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.GETCITYTRIP(), params);
    }

    /**
     * The token parameter is not read; token and uid come from the current user.
     */
    public final String GetStartDate(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        // A qid is added here by hand before the form overload adds its own.
        params.add("qid", String.valueOf(System.currentTimeMillis()));
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        params.add("query", query);
        return post(UrlConfig.GETSTARTDATE(), params);
    }

    public final String GetTwoViewsTraffic(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.GETTWOVIEWSTRAFFIC(), params);
    }

    public final String CompeleteOrder(String type, String token, String uid, String adult, String route, String hioption) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("uid", uid);
        // Concatenating with "" turns a null adult into the text "null".
        params.add("adult", "" + adult);
        params.add("hioption", hioption);
        params.add("route", route);
        return post(UrlConfig.COMPELETEORDER(), params);
    }

    /**
     * Same fields as CompeleteOrder plus an id, posted to the same URL.
     */
    public final String updateOrder(String type, String token, String uid, String id, String adult, String route, String hioption) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("uid", uid);
        params.add("id", id);
        params.add("adult", "" + adult);
        params.add("route", route);
        params.add("hioption", hioption);
        return post(UrlConfig.COMPELETEORDER(), params);
    }

    public final String AskRongcuo(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.ASKRONGCUO(), params);
    }

    public final String AskZhineng(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        return post(UrlConfig.ASKZHINENG(), params);
    }

    /**
     * The token parameter is not read; the uid comes from the argument and the token from the
     * current user.
     */
    public final String deleteHisTravel(String token, String id, String uid) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1103");
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("id", id);
        // os carries the fixed platform string from the OS field.
        params.add("os", OS);
        params.add("uid", uid);
        return post(UrlConfig.DELETETRAVEL(), params);
    }

    /**
     * Sends no token, so a version check can run without login.
     */
    public final String getVersion(String version) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1600");
        params.add("version", version);
        // The literal equals the OS field's value but is written out here.
        params.add("os", "android");
        return post(UrlConfig.GETVERSION(), params);
    }

    //#########################
    //乘机人
    //#########################
    public final String LoadPassenger(String type, String token) throws BrimeliaInfoException {
        // The token comes from the argument while the uid comes from the current user, so both a
        // token and a logged-in user are needed.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", token);
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        return post(UrlConfig.GETPASSENGERS(), params);
    }

    /**
     * Caller supplies type, token and query; the uid comes from the current user.
     */
    public final String ModifyOrAddPassenger(String type, String token, String query, String passengerId) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", token);
        // An empty passengerId leaves the id field out of the request, while a non-empty one sends
        // it; a null passengerId throws NullPointerException.
        if(!passengerId.equals("")){
            params.add("id", passengerId);
        }
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        params.add("query", query);
        return post(UrlConfig.ModifyOrAddPassenger(), params);
    }

    /**
     * The travel id is sent as tid, with uid from the current user.
     */
    public final String LoadSubOrder(String type, String token, String tid) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", token);
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        params.add("tid", tid);
        return post(UrlConfig.Order(), params);
    }

    /**
     * 获取订单列表
     * @param token
     * @param uid
     * @param otype
     * @param ostatus
     * @param pageid
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String getMyOrderList(String token, String uid, String otype, String ostatus, String pageid) throws BrimeliaInfoException {
        // Every value except type and os comes from the arguments, so a login is not read here.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", token);
        params.add("type", "1705");
        params.add("otype", otype);
        params.add("ostatus", ostatus);
        params.add("os", OS);
        params.add("uid", uid);
        params.add("pageid",pageid);
        // Posted to the order URL, as are the order detail, deletion and refund requests.
        return post(UrlConfig.Order(), params);
    }

    /**
     * 获取订单详情
     * @param token
     * @param uid
     * @param orderId
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String getOrderDetails(String token,String uid, String orderId) throws BrimeliaInfoException {
        // Sends the order id as orderid with the caller's token and uid.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", token);
        params.add("type", "1706");
        params.add("os", OS);
        params.add("uid", uid);
        params.add("orderid",orderId);
        return post(UrlConfig.Order(), params);
    }

    /**
     *删除订单
     * @param token
     * @param uid
     * @param orderId
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String deleteOrderById(String token,String uid,String orderId) throws BrimeliaInfoException {
        // Same fields as getOrderDetails with a different type code.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", token);
        params.add("type", "1708");
        params.add("os", OS);
        params.add("uid", uid);
        params.add("orderid",orderId);
        return post(UrlConfig.Order(), params);
    }

    /**
     *退单
     * @param token
     * @param uid
     * @param orderId
     * @param travelIds
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String refundOrder(String token,String uid,String orderId,List<String> travelIds) throws BrimeliaInfoException {
        // Refunds the listed travel ids of one order using the caller's token and uid.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("token", token);
        params.add("type", "1714");
        params.add("os", OS);
        params.add("uid", uid);
        // Ids are joined with "|", e.g. ["a","b","c"] becomes "a|b|c"; an empty list sends an
        // empty pid, and a null list throws.
        String tIdStr = TextUtils.join("|",travelIds.toArray());
        params.add("pid",tIdStr);
        params.add("orderid",orderId);
        return post(UrlConfig.Order(), params);
    }

    /**
     * Caller supplies type, token and query; the uid comes from the current user, and the request
     * goes to the order pay URL.
     */
    public final String BrimeliaOrderPay(String type, String token, String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        params.add("token", token);
        params.add("os", OS);
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        params.add("query", query);
        return post(UrlConfig.OrderPay(), params);
    }

    /**
     * 银联订单
     * @param type
     * @param token
     * @param orderid
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String UnionPay(String type, String token,String orderid) throws BrimeliaInfoException {
        // The token parameter is not read; the current user's token and uid are sent with the
        // order id.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", type);
        // getCurrentUser() is read twice, once for the token and once for the uid.
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("os",OS);
        params.add("uid",UserApplication.getInstance().getCurrentUser().getUid());
        params.add("orderid", orderid);
        return post(UrlConfig.OrderPay(), params);
    }

    /**
     * 微信订单
     * @param orderid
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String WXPay(String orderid) throws BrimeliaInfoException {
        // Differs from AliPay only in its fixed type code; both send the current user's token and
        // uid.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1712");
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("os",OS);
        params.add("uid",UserApplication.getInstance().getCurrentUser().getUid());
        params.add("orderid", orderid);
        return post(UrlConfig.OrderPay(), params);
    }

    /**
     * 支付宝订单
     * @param orderid
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String AliPay(String orderid) throws BrimeliaInfoException {
        // Same fields and URL as WXPay with a different type code.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1713");
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("os",OS);
        params.add("uid",UserApplication.getInstance().getCurrentUser().getUid());
        params.add("orderid", orderid);
        return post(UrlConfig.OrderPay(), params);
    }

    //查询服务费
    public final String getServiceFee(String token, String uid, String tid, String tickets) throws BrimeliaInfoException {
        // Uses the caller's token and uid, and shares its type code with getDiscountDetail but
        // posts to the service fee URL without a coupon.
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1711");
        params.add("os", OS);
        params.add("token", token);
        params.add("uid", uid);
        params.add("tid", tid);
        params.add("tickets", tickets);
        return post(UrlConfig.GET_SERVICE_FEE(), params);
    }

    /**
     * 获取出行人信息参数
     * @param token
     * @param uid
     * @param travelId
     * @return
     * @throws com.brimelia.BrimeliaInfoException
     */
    public final String getTravelerInfoParams(String token, String uid, String travelId) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1710");
        params.add("token", token);
        params.add("os", OS);
        params.add("uid", uid);
        params.add("tid", travelId);
        return post(UrlConfig.Order(), params);
    }

    /**
     * Adds the coupon code and uses the current user's token and uid, posting to the coupon URL.
     */
    public final String getDiscountDetail(String discountCode, String tid, String tickets) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1711");
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("os", OS);
        params.add("uid", UserApplication.getInstance().getCurrentUser().getUid());
        // The code is sent as entered; no trimming or case change is done here.
        params.add("coupon", discountCode);
        params.add("tid", tid);
        params.add("tickets", tickets);
        return post(UrlConfig.GET_COUPON(), params);
    }

    /**
     * Takes the token to refresh as an argument, so the token sent is exactly the one passed in
     * rather than the current user's.
     */
    public final String refreshToken(String token) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "1005");
        params.add("os", OS);
        params.add("token", token);
        return post(UrlConfig.USER(), params);
    }

    /**
     * The JSONObject overload: its own type code, the caller's token and the os field.
     */
    public final String refreshTravelCost(String token, JSONObject query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "2199");
        params.add("os", OS);
        params.add("token", token);
        // toJSONString serializes the object at call time, so later changes to query do not affect
        // this request.
        params.add("query", query.toJSONString());
        return post(UrlConfig.REFRESH_TRAVEL_COST(), params);
    }

    /**
     * Uses the current user's token and posts to the trip plan URL, not to a traffic URL.
     */
    public final String replaceTraffic(String query) throws BrimeliaInfoException {
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("type", "2203");
        params.add("os", OS);
        params.add("token", UserApplication.getInstance().getCurrentUser().getToken());
        params.add("query", query);
        // Returns the response body unparsed, like every other request method.
        return post(UrlConfig.CREATETRIPPLAN(), params);
    }

}
