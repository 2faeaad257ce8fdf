package common.android.reportbug;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.ui.AboutBrimeliaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import common.android.reportbug.view.FloatView;

import stub.server.StubServer;

/** Reporting a bug: the floating button of a debug user's screen, the form with its screenshot. */
@RunWith(RobolectricTestRunner.class)
public class ReportBugAtyTest {

    private StubServer server;
    private String uid;

    @Before
    public void debugUser() throws Exception {
        server = StandIn.start();
        uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("curLoginMode", "email");
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setDebug(true);
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** Taps the floating button of a screen and opens the form it starts. */
    private ReportBugAty openForm() {
        AboutBrimeliaActivity about = Robolectric.buildActivity(AboutBrimeliaActivity.class).setup().get();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        View floatButton = null;
        for (View view : views) {
            if (view instanceof FloatView) {
                floatButton = view;
            }
        }
        floatButton.performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ReportBugAty.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReportBugAty.class, next).setup().get();
    }

    @Test
    public void theDescribedBugIsSubmitted() throws Exception {
        final ReportBugAty form = openForm();
        ((EditText) form.findViewById(R.id.editContent)).setText("The map stays blank");
        form.findViewById(R.id.textSubmit).performClick();
        waitFor(form::isFinishing);

        assertTrue(form.isFinishing());
        assertEquals(1, server.store.listOf(server.store.reports, uid).size());
    }

    @Test
    public void aBugWithoutDescriptionIsNotSent() {
        ReportBugAty form = openForm();
        form.findViewById(R.id.textSubmit).performClick();

        assertEquals("程序猿需要描述(⊙o⊙)哦", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
