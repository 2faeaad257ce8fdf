/*
 * Robolectric tests of the travellers page and the traveller form, reusing OrderCreateTest's user
 * and trip helper against one shared StubServer. Each test makes a new user and trip, waits until
 * the loading page has put the charges into the session, and then opens the travellers page. From
 * there it drives the form through the intent the page starts. Outcomes are read from the server
 * store's traveller list for that uid, from the latest toast, or from the form's own views.
 */
package co.brimelia.ui.order;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.TravelPlanManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * Travellers while booking: a long press on one offers to edit it in the traveller form or to
 * delete it. The add button opens the same form, whose save stays off while a name is empty; a
 * certificate number without a digit is refused with the form's message, and a good one saves the
 * traveller, with the nation picked from the config's list, on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTravelerInfoTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    /**
     * Sets the field the way the pickers leave it: the shown text plus the value as the view's
     * tag. The value's type differs by field: the string "0" for sex, the integer 1 for
     * certificate type.
     */
    private static void choose(OrderTravelerInfoAty form, int id, String text, Object value) {
        TextView view = (TextView) form.findViewById(id);
        // The tag is set before the text, so anything reacting to the text change already finds
        // the value.
        view.setTag(value);
        view.setText(text);
    }

    /** The travellers page of the trip being booked, once its charges are loaded. */
    private static OrderTravelerAty travellersPage() throws Exception {
        // The loading activity is not kept; only its side effect of filling the session's charges
        // is needed.
        Robolectric.buildActivity(OrderLoadingAty.class).setup();
        final OrderSession session = OrderSession.getInstance(TravelPlanManager.getInstance());
        // Here readiness is taken from the session's loaded charges rather than from the loading
        // page's query task.
        waitFor(() -> session.getVerifier().getOrderCharge() != null);
        return Robolectric.buildActivity(OrderTravelerAty.class).setup().get();
    }

    /** Long-pressing a traveller offers edit (item 0) and delete (item 1). */
    private static void chooseAction(OrderTravelerAty travellers, int action) {
        ListView list = (ListView) travellers.findViewById(R.id.lv);
        // The long-click listener is called directly on row 0 with no view; the dialog it shows is
        // then picked from with the given action index.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
    }

    @Test
    public void aLongPressEditsOrDeletesATraveller() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        final List<JSONObject> saved = server.store.listOf(server.store.travellers, uid);
        // The stored traveller is changed in place, so the travellers page shows these values when
        // it loads.
        JSONObject stored = saved.get(0);
        stored.put("sex", "1");
        stored.put("country", "86");
        stored.put("birthday", "19900101");
        // a passport, the one certificate type the form knows (type 0)
        stored.getJSONArray("certificate").getJSONObject(0).fluentPut("type", 0).put("expire", "20300101");
        // The form needs the config data, and the test waits for it before the page opens.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
        final OrderTravelerAty travellers = travellersPage();
        // Only the helper's single traveller is listed.
        waitFor(() -> travellers.travelerAdapter.getCount() == 1);

        chooseAction(travellers, 0);
        OrderTravelerInfoAty form = Robolectric.buildActivity(OrderTravelerInfoAty.class,
                shadowOf(travellers).getNextStartedActivity()).setup().get();
        assertEquals("Lee", ((EditText) form.findViewById(R.id.lastName)).getText().toString());
        ((EditText) form.findViewById(R.id.firstName)).setText("Dorothy");
        form.titleBar.subtitleText.performClick();
        // Saving the form updates the stored traveller; the store is polled until its first name
        // has changed.
        waitFor(() -> "Dorothy".equals(saved.get(0).getString("firstName")));

        chooseAction(travellers, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete empties uid's traveller list on the server.
        waitFor(saved::isEmpty);
    }

    @Test
    public void aTravellerNeedsANameAndAPlainCertificateNumber() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        OrderTravelerAty travellers = travellersPage();
        // The add button opens the same traveller form with no traveller to edit.
        travellers.findViewById(R.id.add_btn).performClick();
        Intent intent = shadowOf(travellers).getNextStartedActivity();
        assertEquals(OrderTravelerInfoAty.class.getName(), intent.getComponent().getClassName());
        OrderTravelerInfoAty form = Robolectric.buildActivity(OrderTravelerInfoAty.class, intent).setup().get();

        // everything but the first name: save stays off
        ((EditText) form.findViewById(R.id.lastName)).setText("Lee");
        // as the sex, nation and certificate pickers leave them: the text shown, the value as tag
        choose(form, R.id.sexText, "F", "0");
        // the nation from the config's nations (the bundled list, named by the server's places)
        waitFor(() -> ConfigModel.getInstance().getData() != null);
        // Opens the nation list, and the first item is picked. The saved traveller later has
        // country "86".
        form.findViewById(R.id.nationText).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mDialogListView)).performItemClick(null, 0, 0);
        assertEquals("China", ((TextView) form.findViewById(R.id.nationText)).getText().toString());
        choose(form, R.id.certTypeText, "Passport", 1);
        String dateFormat = form.getString(R.string.date_format);
        ((TextView) form.findViewById(R.id.birthdayText)).setText(new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date(0)));
        ((TextView) form.findViewById(R.id.expiryTimeText)).setText(new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date(4102444800000L)));
        ((EditText) form.findViewById(R.id.certNoEdit)).setText("PASSPORT");
        // With the first name still empty, save stays disabled.
        assertFalse(form.titleBar.subtitleText.isEnabled());

        ((EditText) form.findViewById(R.id.firstName)).setText("Mei");
        // Typing the first name is enough to enable save.
        assertTrue(form.titleBar.subtitleText.isEnabled());
        form.titleBar.subtitleText.performClick();
        // "PASSPORT" contains no digit, so the form refuses it with its certificate-number message
        // and saves nothing.
        assertEquals(form.getString(R.string.msg_cert_no_format), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.certNoEdit)).setText("E12345");
        form.titleBar.subtitleText.performClick();
        final List<JSONObject> saved = server.store.listOf(server.store.travellers, uid);
        // Two travellers: the helper's own and the new one, which is appended after it.
        waitFor(() -> saved.size() == 2);
        assertEquals("Mei", saved.get(1).getString("firstName"));
        assertEquals("86", saved.get(1).getString("country"));
    }

    /** A name pasted with digits at its end keeps its letters alone. */
    @Test
    public void digitsPastedIntoANameAreDropped() throws Exception {
        OrderCreateTest.userWithPlannedTrip(server);
        OrderTravelerAty travellers = travellersPage();
        travellers.findViewById(R.id.add_btn).performClick();
        OrderTravelerInfoAty form = Robolectric.buildActivity(OrderTravelerInfoAty.class,
                shadowOf(travellers).getNextStartedActivity()).setup().get();
        EditText lastName = (EditText) form.findViewById(R.id.lastName);
        // "Lee12" keeps its letters only and reads back as "Lee".
        lastName.setText("Lee12");

        assertEquals("Lee", lastName.getText().toString());
    }
}
