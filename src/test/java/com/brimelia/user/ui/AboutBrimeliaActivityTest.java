/*
 * Follows the home screen's menu to the about page and on to the agreement page. It checks the
 * version label, that the agreement's web view loaded a page from the app's assets, and that this
 * asset exists and holds list markup.
 */
package com.brimelia.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The about page from the home screen's sliding menu: the app's version and the user agreement's text. */
@RunWith(RobolectricTestRunner.class)
public class AboutBrimeliaActivityTest {

    @Test
    public void showsTheVersionAndOpensTheAgreement() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.home_menu);
        // Clicks the item at position 2 with id 2, the third row of the menu.
        menu.performItemClick(null, 2, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutBrimeliaActivity.class.getName(), next.getComponent().getClassName());

        AboutBrimeliaActivity about = Robolectric.buildActivity(AboutBrimeliaActivity.class, next).setup().get();
        assertEquals("Version 2.1.0", ((TextView) about.findViewById(R.id.tv_aboutmioji_version)).getText().toString());
        about.findViewById(R.id.tv_aboutmioji_useragreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());

        // the page's text is an asset of the app
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        // The WebView shadow records the last URL given to it but renders nothing, so the page's
        // text is checked separately below.
        String url = shadowOf((WebView) page.findViewById(R.id.policy_page_webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement/brimelia_agreement_en.html", url);
        // Dropping the asset URL prefix leaves the path inside the assets, which AssetManager.open
        // takes. It throws if the file is missing, and the try closes the stream.
        try (InputStream text = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(text.readAllBytes(), StandardCharsets.UTF_8).contains("<li>"));
        }
    }
}
