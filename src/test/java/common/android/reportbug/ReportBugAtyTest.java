/*
 * Tests the bug report form. Before each test the tester account logs in on the login screen,
 * which makes UserApplication report debug mode. openForm opens the About screen and finds the
 * FloatView among the views Robolectric's window manager holds. Clicking it must start
 * ReportBugAty, which is then built from that intent. Submitted reports are read from the server's
 * reports list for the tester's uid. The class runs in Robolectric's native graphics mode, so a
 * real PNG can be encoded and decoded.
 */
package common.android.reportbug;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ui.AboutBrimeliaActivity;
import com.brimelia.user.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import common.android.reportbug.view.FloatView;

import stub.server.StubServer;

/** Reporting a bug: the floating button of a debug user's screen, the form with its screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportBugAtyTest {

    private StubServer server;
    /**
     * The tester's uid, the key under which the server lists this user's reports.
     */
    private String uid;

    /** The stand-in's tester account (README) logs in on the login screen: its answers make it a debug user. */
    @Before
    public void testerLogsIn() throws Exception {
        server = StandIn.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("tester@brimelia.example");
        ((EditText) login.findViewById(R.id.password)).setText("tester123");
        login.findViewById(R.id.button_login).performClick();
        // Logging in waits on the server, so the test polls the login state.
        waitFor(() -> UserApplication.getInstance().isLoggedIn());
        // Without debug mode no floating button would be expected on the screens below.
        assertTrue(UserApplication.getInstance().isDebugMode());
        uid = UserApplication.getInstance().getCurrentUser().getUid();
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** Taps the floating button of a screen and opens the form it starts. */
    private ReportBugAty openForm() {
        AboutBrimeliaActivity about = Robolectric.buildActivity(AboutBrimeliaActivity.class).setup().get();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window manager shadow lists the views added to the window; if there are
        // several FloatViews, the last one found is used.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        View floatButton = null;
        for (View view : views) {
            if (view instanceof FloatView) {
                floatButton = view;
            }
        }
        floatButton.performClick();
        // The About screen starts the form, so the intent is taken from it.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ReportBugAty.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReportBugAty.class, next).setup().get();
    }

    @Test
    public void theDescribedBugIsSubmitted() throws Exception {
        final ReportBugAty form = openForm();
        ((EditText) form.findViewById(R.id.editContent)).setText("The map stays blank");
        form.findViewById(R.id.textSubmit).performClick();
        // A successful submit closes the form, so finishing is the sign that the server answered.
        waitFor(form::isFinishing);

        assertTrue(form.isFinishing());
        // Exactly one report is stored for the tester.
        assertEquals(1, server.store.listOf(server.store.reports, uid).size());
    }

    @Test
    public void aPickedPictureShowsInItsSlotAndGoesOutWithTheReport() throws Exception {
        final ReportBugAty form = openForm();
        form.findViewById(R.id.image1).performClick();
        // The first image slot starts a picker for a result, so the intent is taken with its
        // request code.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap is encoded so that the slot's drawable can later be told apart by its
        // width of 8.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these bytes for the Uri, so the form reads them as the
        // picked image.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        final ImageView slot = (ImageView) form.findViewById(R.id.image1);
        // The image is loaded later than the result, so the test polls until the slot holds an 8
        // px wide drawable.
        waitFor(() -> slot.getDrawable() != null && slot.getDrawable().getIntrinsicWidth() == 8);

        ((EditText) form.findViewById(R.id.editContent)).setText("The map stays blank");
        form.findViewById(R.id.textSubmit).performClick();
        waitFor(form::isFinishing);
        String files = server.store.listOf(server.store.reports, uid).get(0).getString("files");
        // The files list starts with bug.jpg, then the picked file under a picked_ name; files is
        // the message, so a failure prints the actual value.
        assertTrue(files, files.startsWith("bug.jpg,picked_"));
    }

    @Test
    public void aBugWithoutDescriptionIsNotSent() {
        ReportBugAty form = openForm();
        // The description is left empty.
        form.findViewById(R.id.textSubmit).performClick();

        assertEquals("程序猿需要描述(⊙o⊙)哦", ShadowToast.getTextOfLatestToast());
        // The form stays open, and the check runs right after the click without waiting.
        assertFalse(form.isFinishing());
    }
}
