/*
 * Callback for an API call, with start, error and success hooks typed by the result Res.
 */
package co.brimelia.api;

/**
 * Api接口请求的回调函数。
 */
public interface ApiCallback<Res> {

    void onStart();

    void onError(Exception e);

    void onSuccess(Res res);
}
