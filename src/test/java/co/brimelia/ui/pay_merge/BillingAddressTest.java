/*
 * Opens the billing address screen directly, on an order session that is already filled for a
 * planned trip. billingAddress makes a user with a trip on the shared server, waits for the app
 * configuration, takes the OrderSession for the current plan, and lets OrderCreateTest's contact
 * step choose a traveller and contact. It then puts an address and the remember flag on that
 * session before building the screen, because the screen's fields are read right after setup. The
 * tests check the prefilled form and the refusal of a bad email.
 */
package co.brimelia.ui.pay_merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import co.brimelia.api.query.entry.Address;
import co.brimelia.business.order.OrderSession;
import co.brimelia.ui.order.OrderCreateTest;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.TravelPlanManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The billing address of an order (nothing in the source starts it, so it opens directly on a
 * planned trip's order whose contact step has left a contact with its address).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAddressTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /**
     * Kept so the tests can read the contact back after the screen acts.
     */
    private OrderSession session;

    private BillingAddressAty billingAddress() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        // Configuration must have data before the session is taken.
        StandIn.waitFor(() -> ConfigModel.getInstance().getData() != null);
        session = OrderSession.getInstance(TravelPlanManager.getInstance());
        OrderCreateTest.chooseTravellerAndContact(server, uid, session);
        Address address = new Address();
        address.setCountry("FR");
        address.setZip("75001");
        // Only the country and zip are set here; the form's zip field is later checked against
        // this address.
        session.getContact().setAddress(address);
        // The remember flag goes on the session's guarantee state and shows as the checked
        // remember-card box.
        session.getGuaranteeState().setRemember(true);
        return Robolectric.buildActivity(BillingAddressAty.class).setup().get();
    }

    private static String text(BillingAddressAty screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theBillingAddressShowsTheOrdersContact() throws Exception {
        BillingAddressAty screen = billingAddress();
        assertEquals("dora@example.com", text(screen, R.id.et_email));
        assertEquals("0612345678", text(screen, R.id.et_phonenumber));
        assertEquals("75001", text(screen, R.id.et_zip));
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_remember_card)).isChecked());
    }

    @Test
    public void aBadEmailIsRefusedWithItsMessage() throws Exception {
        BillingAddressAty screen = billingAddress();
        ((EditText) screen.findViewById(R.id.et_email)).setText("dora@");
        // A partial address with nothing after the @ is typed into the field before confirm is
        // clicked.
        screen.findViewById(R.id.btn_confirm).performClick();

        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The contact still holds the old email, so a refused email is not written back to the
        // session.
        assertEquals("dora@example.com", session.getContact().getEmail());
    }
}
