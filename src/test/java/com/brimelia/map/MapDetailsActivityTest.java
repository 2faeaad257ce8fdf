/*
 * Starts the map screen with one route and a type string. It checks that, once the bundled map
 * page finishes loading, the screen passes both to the page as a setRoute JavaScript call. A
 * second screen started with no extras must finish at once.
 */
package com.brimelia.map;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brimelia.R;
import com.telneza.webmap.MapRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapDetailsActivityTest {

    /** The routes reach the map page once it has loaded; started without them the screen closes. */
    @Test
    public void routesAreSentToTheMapPage() {
        List<MapRoute> routes = new ArrayList<>();
        MapRoute louvre = new MapRoute();
        louvre.setName("Louvre");
        routes.add(louvre);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailsActivity.class)
                .putExtra("routes", (java.io.Serializable) routes).putExtra("type", "2 people");
        MapDetailsActivity activity = Robolectric.buildActivity(MapDetailsActivity.class, intent).setup().get();

        WebView map = (WebView) activity.findViewById(R.id.google_maps);
        assertEquals("file:///android_asset/map/index.html", shadowOf(map).getLastLoadedUrl());
        // The page-finished callback is called by hand, because the WebView here does not load the
        // page itself.
        shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/map/index.html");
        // Advances the main looper by 300 ms, so whatever the screen posts after the page finishes
        // has run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String script = shadowOf(map).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:setRoute([") && script.contains("Louvre")
                && script.endsWith(",'2 people')"));

        MapDetailsActivity bare = Robolectric.buildActivity(MapDetailsActivity.class).setup().get();
        assertTrue(bare.isFinishing());
    }
}
