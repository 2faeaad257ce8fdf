package co.brimelia.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.travel.TravelPlanManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Adding a traveller while booking: the travellers page's add button opens the traveller form,
 * whose save stays off while a name is empty; a certificate number without a digit is refused with
 * the form's message, and a good one saves the traveller on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTravelerInfoTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StubServer.shared();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    private static void choose(OrderTravelerInfoAty form, int id, String text, Object value) {
        TextView view = (TextView) form.findViewById(id);
        view.setTag(value);
        view.setText(text);
    }

    @Test
    public void aTravellerNeedsANameAndAPlainCertificateNumber() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        Robolectric.buildActivity(OrderLoadingAty.class).setup();
        final OrderSession session = OrderSession.getInstance(TravelPlanManager.getInstance());
        waitFor(() -> session.getVerifier().getOrderCharge() != null);
        OrderTravelerAty travellers = Robolectric.buildActivity(OrderTravelerAty.class).setup().get();
        travellers.findViewById(R.id.add_btn).performClick();
        Intent intent = shadowOf(travellers).getNextStartedActivity();
        assertEquals(OrderTravelerInfoAty.class.getName(), intent.getComponent().getClassName());
        OrderTravelerInfoAty form = Robolectric.buildActivity(OrderTravelerInfoAty.class, intent).setup().get();

        // everything but the first name: save stays off
        ((EditText) form.findViewById(R.id.lastName)).setText("Lee");
        // as the sex, nation and certificate pickers leave them: the text shown, the value as tag
        choose(form, R.id.sexText, "F", "0");
        choose(form, R.id.nationText, "China", "CN");
        choose(form, R.id.certTypeText, "Passport", 1);
        String dateFormat = form.getString(R.string.date_format);
        ((TextView) form.findViewById(R.id.birthdayText)).setText(new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date(0)));
        ((TextView) form.findViewById(R.id.expiryTimeText)).setText(new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date(4102444800000L)));
        ((EditText) form.findViewById(R.id.certNoEdit)).setText("PASSPORT");
        assertFalse(form.titleBar.subtitleText.isEnabled());

        ((EditText) form.findViewById(R.id.firstName)).setText("Mei");
        assertTrue(form.titleBar.subtitleText.isEnabled());
        form.titleBar.subtitleText.performClick();
        assertEquals(form.getString(R.string.msg_cert_no_format), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.certNoEdit)).setText("E12345");
        form.titleBar.subtitleText.performClick();
        final List<JSONObject> saved = server.store.listOf(server.store.travellers, uid);
        waitFor(() -> saved.size() == 2);
        assertEquals("Mei", saved.get(1).getString("firstName"));
    }
}
