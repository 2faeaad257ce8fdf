package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import co.brimelia.api.ApiManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stub.server.StubServer;

/** Sending a suggestion from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterSuggestionActivityTest {

    private StubServer server;
    private String uid;

    @Before
    public void loggedInUser() throws Exception {
        server = StubServer.start(0);
        System.setProperty("brimelia.api.base", server.baseUrl());
        // the API client keeps the URL it was made with; the next one is made with this server's
        Field client = ApiManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSuggestionReachesTheServer() throws Exception {
        final PersonalCenterSuggestionActivity activity = Robolectric.buildActivity(PersonalCenterSuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("A dark theme, please");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("A dark theme, please", server.store.listOf(server.store.reports, uid).get(0).getString("msg"));
    }
}
