/*
 * Lets the image loader fetch network images through one OkHttpClient, created lazily by getClient
 * and shared by every instance. Each fetch builds a request for the URI, applies this instance's
 * positive timeouts to the shared client, runs the call synchronously and returns the response
 * body stream for the loader to read. Instances made with the context-only constructor leave both
 * timeouts at 0 and so keep whatever the shared client already has.
 */
package com.brimelia.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class OkHttpImageDownLoader extends BaseImageDownloader {
    private static OkHttpClient client;

    private int connectTimeout;
    private int readTimeout;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public OkHttpImageDownLoader(Context context) {
        super(context);
    }

    public OkHttpImageDownLoader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request req = new Request.Builder().url(imageUri).build();

        OkHttpClient client = getClient();
        // Because the client is shared, a timeout set here stays in force for later fetches from
        // every other instance. A value of 0 or less leaves the current setting unchanged.
        if (connectTimeout > 0) {
            client.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            client.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        // execute blocks the calling loader thread until the response arrives.
        return client.newCall(req).execute().body().byteStream();
    }

}
