/*
 * A WebView that draws routes on a local map page through JavaScript. setRoute converts routes to
 * JSON, loads the asset page once, and builds a javascript: URL calling setRoute in the page.
 * runOrQueue runs that URL at once when the page is ready, or stores it in pendingScripts.
 * PageFinishedClient and RouteHandler later set ready and run the stored scripts. External loadUrl
 * calls do nothing, so page content can only change through these methods.
 */
package com.telneza.webmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import com.brimelia.net.json.JsonUtils;
import co.brimelia.common.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GoogleWebMap extends WebView {
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so queued
     * scripts run on that thread.
     */
    Handler handler = new RouteHandler(this);
    private boolean mapLoaded;
    List<String> pendingScripts = new Vector<>();
    private String routeHash;
    /**
     * Set to true only by RouteHandler after the map page finishes; runOrQueue and RouteHandler
     * both synchronize on it.
     */
    Boolean ready = false;

    public GoogleWebMap(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public GoogleWebMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from API 11.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        if (!isInEditMode()) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        setWebViewClient(new PageFinishedClient(this));
    }

    private void runOrQueue(String script) {
        synchronized (this.ready) {
            if (this.ready) {
                executeScript(script);
            } else {
                // Scripts wait here in call order until RouteHandler drains them.
                this.pendingScripts.add(script);
            }
        }
    }

    private boolean loadMapPage() {
        // The page is loaded only once; later routes are sent as scripts to the page already
        // loaded.
        if (this.mapLoaded) {
            return false;
        }
        super.loadUrl("file:///android_asset/map/index.html");
        this.mapLoaded = true;
        return true;
    }

    final void executeScript(String script) {
        // A javascript: URL passed to loadUrl is evaluated in the current page rather than
        // navigating away from it.
        super.loadUrl(script);
    }

    // Outside callers cannot load pages; the map page and scripts go through super.loadUrl
    @Override
    public void loadUrl(String url) {
    }

    public void setRoute(MapRoute route, String peopleNO) {
        // A single route is wrapped in a one-element list so the page always receives a JSON
        // array.
        if (route != null && !TextUtils.isEmpty(peopleNO)) {
            List<MapRoute> routes = new ArrayList<>();
            routes.add(route);
            setRoute(JsonUtils.toJsonString(routes), peopleNO);
        }
    }

    public void setRoute(String jsonMapRoutes, String peopleNO) {
        if (!TextUtils.isEmpty(jsonMapRoutes) && !TextUtils.isEmpty(peopleNO)) {
            String md5 = AppUtils.md5(jsonMapRoutes + peopleNO);
            Log.e("md5-----", md5);
            // The page load starts before the script is queued; the script waits until the
            // finished page sets ready.
            loadMapPage();
            this.routeHash = md5;
            // Escape for a single-quoted JavaScript string literal
            String escaped = peopleNO.replace("\\", "\\\\").replace("'", "\\'");
            // The JSON is inserted unquoted as a JavaScript array literal, giving for example
            // javascript:setRoute([{...}],'7').
            runOrQueue("javascript:setRoute(" + jsonMapRoutes + ",'" + escaped + "')");
        }
    }

    public void setRoute(List<MapRoute> routes, String peopleNO) {
        if (routes != null && !routes.isEmpty() && !TextUtils.isEmpty(peopleNO)) {
            setRoute(JsonUtils.toJsonString(routes), peopleNO);
        }
    }
}
