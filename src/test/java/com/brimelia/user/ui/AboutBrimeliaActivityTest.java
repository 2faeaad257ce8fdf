package com.brimelia.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page from the home screen's sliding menu: the app's version and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class AboutBrimeliaActivityTest {

    @Test
    public void showsTheVersionAndOpensTheAgreement() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView menu = (ListView) home.findViewById(R.id.home_menu);
        menu.performItemClick(null, 2, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutBrimeliaActivity.class.getName(), next.getComponent().getClassName());

        AboutBrimeliaActivity about = Robolectric.buildActivity(AboutBrimeliaActivity.class, next).setup().get();
        assertEquals("Version 2.1.0", ((TextView) about.findViewById(R.id.tv_aboutmioji_version)).getText().toString());
        about.findViewById(R.id.tv_aboutmioji_useragreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
