/*
 * Builds a form-encoded POST for each query and runs it on one shared OkHttpClient, either
 * blocking in execute or on OkHttp's threads in enqueue. buildRequest reads the query's annotation
 * and the current session, data and convert unwrap the answer envelope, and the inner request
 * class links these to the optional cache. Asynchronous results and errors reach the caller
 * through one main-thread Handler. A volatile canceled flag, set by cancel, suppresses a late
 * success and turns a failure into HttpExecption.CANCEL.
 */
package co.brimelia.api.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiClient;
import co.brimelia.api.ApiDataCallback;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.ApiResult;
import co.brimelia.api.ApiUser;
import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.BrimeliaApiCache;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.cache.QueryCache;
import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;
import co.brimelia.api.exception.JsonException;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.user.entity.AndroidPhoneInfo;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * {@link ApiClient} over OkHttp: a query's {@link BrimeliaApi} annotation gives the request type,
 * the token kind, a timeout and an optional own URL; the query itself goes out as JSON in the
 * "query" form field. The answer is an {@link ApiResult}; its "data" is parsed into the class the
 * caller asks for, its error becomes an {@link ApiException}. A query with a
 * {@link BrimeliaApiCache} keeps its answers' data there: an {@link ApiDataCallback} gets the
 * cached data first, then the fresh answer.
 */
public class OkHttpApiService implements ApiClient {

    private static final String DEV = "2";

    private final String version;
    private final String url;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every callback after onStart runs on the UI thread, whichever
     * OkHttp thread finished the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ApiUser session;

    public OkHttpApiService(String version, String url) {
        this.version = version;
        this.url = url;
        this.client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        // A per-request timeout replaces only this read timeout, and only on a cloned client; the
        // 10-second connect timeout always stays.
        client.setReadTimeout(15, TimeUnit.SECONDS);
    }

    @Override
    public ApiRequest newRequest(@NonNull QueryParam query) {
        return new OkHttpRequest(query);
    }

    /** A suggestion goes as its own query (AndroidPhoneInfo names its request type). */
    @Override
    public ApiRequest feedback(AndroidPhoneInfo info) {
        return new OkHttpRequest(info);
    }

    @Override
    public ApiUser getSession() {
        return session;
    }

    @Override
    public void setSession(ApiUser user) {
        this.session = user;
    }

    /**
     * Invokes a no-argument localToken method declared on the query's own class, even a private
     * one, because getDeclaredMethod ignores inherited methods. A missing method, a method that
     * throws or a non-String result all give the empty string.
     */
    private static String localToken(Object query) {
        try {
            Method method = query.getClass().getDeclaredMethod("localToken");
            method.setAccessible(true);
            return (String) method.invoke(query);
        } catch (Exception e) {
            return "";
        }
    }

    Request buildRequest(Object query) {
        BrimeliaApi api = query.getClass().getAnnotation(BrimeliaApi.class);
        // A query class without the annotation cannot be sent; the exception comes out of execute
        // or enqueue when newCall builds the request.
        if (api == null) {
            throw new IllegalArgumentException(query.getClass().getName() + " has no @BrimeliaApi");
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("type", api.type());
        form.add("query", JSON.toJSONString(query));
        form.add("dev", DEV);
        form.add("ver", version);
        form.add("lang", LocaleUtils.getApiEndpoint().key);
        form.add("qid", String.valueOf(System.currentTimeMillis()));
        // The session is read once into a local, so uid and token come from the same user even if
        // setSession runs meanwhile.
        ApiUser user = session;
        if (user != null && user.getUid() != null) {
            form.add("uid", user.getUid());
        }
        // USER sends a token only when the session has one, LOCAL asks the query itself, and any
        // other token type sends none.
        if (api.tokenType() == TokenType.USER && user != null && user.getToken() != null) {
            form.add("token", user.getToken());
        } else if (api.tokenType() == TokenType.LOCAL) {
            form.add("token", localToken(query));
        }
        // An empty annotation url means the service's base url.
        String target = api.url().length() > 0 ? api.url() : url;
        return new Request.Builder().url(target).post(form.build()).build();
    }

    static <Res> Res parse(String body, Class<Res> tClass) throws ApiException, JsonException {
        return convert(data(body), tClass);
    }

    /** The answer's data; its error as an ApiException. */
    static String data(String body) throws ApiException, JsonException {
        // Any fastjson failure becomes a JsonException carrying its message, and so does a null
        // parse result, so callers get data or an exception; the data itself may still be null.
        ApiResult result;
        try {
            result = JSON.parseObject(body, ApiResult.class);
        } catch (RuntimeException e) {
            throw new JsonException(String.valueOf(e.getMessage()));
        }
        if (result == null) {
            throw new JsonException("empty answer");
        }
        if (result.isError()) {
            throw new ApiException(result.error);
        }
        return result.data;
    }

    static <Res> Res convert(String data, Class<Res> tClass) throws JsonException {
        // String callers get the raw data text and Void callers get null without parsing, so a
        // reply whose data is not an object still succeeds for them.
        if (tClass == String.class) {
            return tClass.cast(data);
        }
        if (tClass == Void.class) {
            return null;
        }
        try {
            return JSON.parseObject(data, tClass);
        } catch (RuntimeException e) {
            throw new JsonException(String.valueOf(e.getMessage()));
        }
    }

    private class OkHttpRequest implements ApiRequest {
        private final Object query;
        private long timeoutMillis;
        private volatile Call call;
        private volatile boolean canceled;

        OkHttpRequest(Object query) {
            this.query = query;
            // The annotation's timeOut is in seconds. Zero, a negative value or no annotation
            // leaves 0, which means the shared 15-second read timeout; e.g. timeOut 30 gives 30000
            // ms.
            int seconds = query.getClass().getAnnotation(BrimeliaApi.class) == null ? -1
                    : query.getClass().getAnnotation(BrimeliaApi.class).timeOut();
            this.timeoutMillis = seconds > 0 ? seconds * 1000L : 0;
        }

        /** The timeout is timeout times unit milliseconds, e.g. (30, 1000) for half a minute. */
        @Override
        public ApiRequest setTimeout(long timeout, int unit) {
            this.timeoutMillis = timeout * unit;
            return this;
        }

        private Call newCall() {
            OkHttpClient c = client;
            if (timeoutMillis > 0) {
                c = client.clone();
                c.setReadTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            }
            call = c.newCall(buildRequest(query));
            return call;
        }

        @Override
        public <Res> ApiRequest enqueue(final Class<Res> tClass, final ApiCallback<Res> callback) {
            // onStart runs synchronously on the calling thread, before any cache read or network
            // work.
            callback.onStart();
            final QueryCache cache = cache();
            // Only an ApiDataCallback gets cached data, and it gets it synchronously inside
            // enqueue before the call starts, so onData always comes before onSuccess.
            if (cache != null && callback instanceof ApiDataCallback) {
                String cached = cache.get((QueryParam) query);
                if (cached != null) {
                    try {
                        ((ApiDataCallback<Res>) callback).onData(convert(cached, tClass));
                    } catch (JsonException e) {
                        // a cached answer that no longer parses is left to the fresh one
                    }
                }
            }
            newCall().enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // OkHttp reports a cancelled call as a failure, so the canceled flag chooses
                    // the shared CANCEL instance over a wrapped IOException.
                    deliverError(callback, canceled ? HttpExecption.CANCEL : new HttpExecption(e.getMessage(), e));
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        String data = data(response.body().string());
                        final Res res = convert(data, tClass);
                        // cache is non-null only when the annotation is present, so this lookup
                        // finds it. Data is stored only after it converted, so an answer that
                        // fails parsing never reaches the cache. write() false still allows
                        // reading the cache.
                        if (cache != null && data != null && query.getClass().getAnnotation(BrimeliaApiCache.class).write()) {
                            cache.put((QueryParam) query, data);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the main thread at delivery time, so a cancel made
                                // after the answer arrived still suppresses onSuccess; error
                                // deliveries make no such check.
                                if (!canceled) {
                                    callback.onSuccess(res);
                                }
                            }
                        });
                    } catch (ApiCallException e) {
                        deliverError(callback, e);
                    } catch (IOException e) {
                        // A failure while reading the body is reported like a network failure.
                        deliverError(callback, new HttpExecption(e.getMessage(), e));
                    }
                }
            });
            return this;
        }

        /**
         * Builds a new cache instance through the no-argument constructor on every call. A
         * construction failure, or a query that is not a QueryParam, just means no caching.
         */
        private QueryCache cache() {
            BrimeliaApiCache annotation = query.getClass().getAnnotation(BrimeliaApiCache.class);
            if (annotation == null || !(query instanceof QueryParam)) {
                return null;
            }
            try {
                return annotation.cache().newInstance();
            } catch (Exception e) {
                return null;
            }
        }

        private void deliverError(final ApiCallback<?> callback, final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }

        @Override
        public <Res> Res execute(Class<Res> tClass) throws ApiException, HttpExecption, JsonException {
            try {
                // Blocks the calling thread and uses neither the cache nor the main thread. Server
                // and parse errors propagate as thrown, and an IOException becomes HttpExecption,
                // or CANCEL after cancel.
                return parse(newCall().execute().body().string(), tClass);
            } catch (IOException e) {
                throw canceled ? HttpExecption.CANCEL : new HttpExecption(e.getMessage(), e);
            }
        }

        @Override
        public void cancel() {
            // Set first, so the failure callback that cancelling provokes already sees it; a
            // cancel made before any call exists still hides a later success.
            canceled = true;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
