/*
 * Seeds a user with a saved traveller and builds the traveller form from a Passenger that carries
 * the stored id, then follows the card row to FrequentFlyerActivity. A card with only a company is
 * refused with a toast, and that screen stays open. With a number added, receiveResult hands the
 * card screen's result back to the form, which shows company and number, and its next step saves
 * the traveller so the stored record gains a freq array. The second test only builds the edit list
 * and checks that it stays open.
 */
package com.brimelia.pay.traveler;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.ui.order.OrderCreateTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.pay.Passenger;
import com.brimelia.pay.traveler.ui.TravelerEditListAty;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * A traveller's frequent-flyer card: the traveller form's card row opens the card screen, which
 * refuses a card without a number; a full card comes back to the form and is saved with the
 * traveller.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentFlyerTest {

    /**
     * Set once before the tests; the first test seeds and reads its travellers list.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Test
    public void aCardNeedsANumberAndIsSavedWithTheTraveller() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        final JSONObject stored = server.store.listOf(server.store.travellers, uid).get(0);
        // the traveller as the travellers screen hands it to the form for editing
        Passenger passenger = new Passenger();
        // The stored id ties the form's save to the server record that is read back at the end.
        passenger.setId(stored.getString("id"));
        passenger.setFirstName("Dora");
        passenger.setLastName("Lee");
        passenger.setEmail("dora@example.com");
        passenger.setTel("0612345678");
        TravelerInfoActivity form = Robolectric.buildActivity(TravelerInfoActivity.class,
                new Intent().putExtra("passenger", passenger)).setup().get();

        form.findViewById(R.id.tv_frequent_flyer).performClick();
        // The form started the card screen for a result; the same intent is passed back with that
        // result below.
        Intent cardIntent = shadowOf(form).getNextStartedActivity();
        FrequentFlyerActivity card = Robolectric.buildActivity(FrequentFlyerActivity.class, cardIntent).setup().get();
        ((TextView) card.findViewById(R.id.et_company)).setText("Air France");
        card.findViewById(R.id.tv_next).performClick();
        assertEquals("Please enter the frequent flyer number", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());

        ((EditText) card.findViewById(R.id.et_frequent_flyer_number)).setText("AF123456");
        card.findViewById(R.id.tv_next).performClick();
        // Robolectric does not return activity results by itself, so the card screen's result
        // intent is delivered to the form by hand with RESULT_OK.
        shadowOf(form).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        // The form shows company and number joined by one space.
        assertEquals("Air France AF123456", ((TextView) form.findViewById(R.id.tv_frequent_flyer)).getText().toString());

        form.findViewById(R.id.tv_next).performClick();
        // The save completes after the click, so the test polls the store until the record has a
        // freq key.
        waitFor(() -> server.store.listOf(server.store.travellers, uid).get(0).containsKey("freq"));
        JSONObject saved = server.store.listOf(server.store.travellers, uid).get(0);
        // The first freq entry's tid holds the number typed on the card screen.
        assertEquals("AF123456", saved.getJSONArray("freq").getJSONObject(0).getString("tid"));
    }

    /** Nothing in the app starts the travellers' edit list; opened on its own it stays up. */
    @Test
    public void theTravellerEditListOpensOnItsOwn() {
        assertFalse(Robolectric.buildActivity(TravelerEditListAty.class).setup().get().isFinishing());
    }
}
