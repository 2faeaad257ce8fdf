/*
 * Creates one OkHttpApiService from the app version name and the API URL on the first getClient
 * call and returns that same instance on every later call.
 */
package co.brimelia.api;

import co.brimelia.api.okhttp.OkHttpApiService;
import co.brimelia.config.ApiUrls;
import co.brimelia.config.AppVersion;

/**
 * 管理{@link co.brimelia.api.ApiClient}用于创建{@link co.brimelia.api.ApiClient}，
 * 同时作为一个缓存
 */
public class ApiManager {

    private static OkHttpApiService client;

    public static ApiClient getClient(){
        if (client == null){
            client = new OkHttpApiService(AppVersion.versionName, ApiUrls.getApiUrl());
        }
        return client;
    }

}
