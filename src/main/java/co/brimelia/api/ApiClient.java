package co.brimelia.api;

import android.support.annotation.NonNull;

/**
 * 用于接口的请求的客户端，调用{@link #newRequest(QueryParam)}会返回一个请求。
 * {@link #getSession()}和{@link #setSession(ApiUser)}读取和设置需要的用户信息
 */
public interface ApiClient {
    /**
     * @param query 请求参数
     * @return 一个新的请求
     */
    ApiRequest newRequest(@NonNull QueryParam query);

    /**
     * @param info a suggestion with the phone it came from
     * @return the request that sends it
     */
    ApiRequest feedback(com.brimelia.user.entity.AndroidPhoneInfo info);

    ApiUser getSession();

    void setSession(ApiUser user);
}
