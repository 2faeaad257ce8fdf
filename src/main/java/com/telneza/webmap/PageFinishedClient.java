/*
 * Watches page loads. When the bundled map page finishes, it cancels any pending message 1 on the
 * map's handler and posts a new one 200 ms later, so repeated finish events produce one ready
 * signal.
 */
package com.telneza.webmap;

import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
    final GoogleWebMap map;

    PageFinishedClient(GoogleWebMap googleWebMap) {
        this.map = googleWebMap;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if ("file:///android_asset/map/index.html".equals(url)) {
            Log.e("finish---", "finish");
            this.map.handler.removeMessages(1);
            Message msg = Message.obtain();
            msg.what = 1;
            this.map.handler.sendMessageDelayed(msg, 200);
        }
    }
}
