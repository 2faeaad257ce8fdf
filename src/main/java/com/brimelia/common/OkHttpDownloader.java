/*
 * Image downloader that fetches network images through a single, lazily created OkHttp client and
 * returns the response body as a stream.
 */
package com.brimelia.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader extends BaseImageDownloader {
    /**
     * Static, so every downloader instance and every other getClient caller share one client; a
     * timeout set on it applies to all later calls.
     */
    private static OkHttpClient client;
    private int connectTimeout;
    private int readTimeout;

    public OkHttpDownloader(Context context) {
        super(context);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(imageUri);
        Request request = builder.build();
        OkHttpClient client = getClient();
        // Timeouts are in milliseconds and applied only when positive; zero or negative leaves the
        // client's current setting unchanged.
        if (connectTimeout > 0) {
            client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        // execute blocks until the response arrives, and the caller owns the returned stream.
        return client.newCall(request).execute().body().byteStream();
    }

}
