/*
 * Logs a fresh account into the shared StubServer before each test and then opens the destination
 * picker the way the new-trip screen does: by clicking its destinations row and replaying the
 * started intent. One test searches, picks and cancels through taps in touch mode and reads the
 * picker's result intent. The other confirms with nothing chosen. Asynchronous answers are polled
 * with LoginActivityTest.waitFor, and the picker's searchResults, selectedDests and countryList
 * fields are read directly.
 */
package com.brimelia.city.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;
import co.brimelia.ui.routeplan.create.CreateRoutePlanActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;

import com.brimelia.user.entity.BrimeliaUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The destinations of a new trip: the picker the new-trip screen opens, its city search and its check. */
@RunWith(RobolectricTestRunner.class)
public class DestinationActivityTest {

    /**
     * Taken from StandIn.shared rather than started here, and this class never stops it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Before
    public void logIn() throws Exception {
        // A new id for each test keeps each test's account and session apart in the store; the
        // account is stored with an empty oauth array.
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        // The user's token is exactly the value the store's openSession returned for this uid.
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
        // Setup returns only once ConfigModel holds data, so each test starts with the config
        // loaded.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
    }

    /** The new-trip screen's destinations row opens the picker. */
    private DestinationActivity openPicker() {
        // CreateRoutePlanActivity is built with no extras. Because SelectDestActivity is built and
        // returned as a DestinationActivity, it has to be a subclass of it.
        CreateRoutePlanActivity create = Robolectric.buildActivity(CreateRoutePlanActivity.class).setup().get();
        create.findViewById(R.id.create_dests).performClick();
        Intent open = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectDestActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SelectDestActivity.class, open).setup().get();
    }

    /** As on a phone, in touch mode: the result and the search's Cancel are tapped. */
    @Test
    public void aSearchedCityIsChosenAndGoesBackToTheNewTrip() throws Exception {
        // Touch mode makes taps move focus as they do on a phone; the hasFocus check after
        // choosing a city relies on this.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final DestinationActivity picker = openPicker();
        EditText search = (EditText) picker.findViewById(R.id.search);
        StandIn.tap(search);
        // Setting the text fires the search, whose results arrive later, so the test polls for
        // them rather than reading them at once.
        search.setText("Rom");
        waitFor(() -> picker.searchResults.size() > 0);
        assertEquals("Rome", picker.searchResults.get(0).getName());
        assertEquals("3001", picker.searchResults.get(0).getCid());
        ListView results = (ListView) picker.findViewById(R.id.list);
        assertEquals(View.VISIBLE, results.getVisibility());
        // While a search shows results, the result list is visible and the country list is gone;
        // choosing a result or cancelling reverses this.
        assertEquals(View.GONE, picker.countryList.getVisibility());

        // Choosing the result ends the search: the city joins the chosen bar and the countries show again.
        StandIn.tap(results.getChildAt(0));
        // The chosen city joins selectedDests asynchronously, hence the wait.
        waitFor(() -> picker.selectedDests.size() > 0);
        assertEquals("Rome", picker.selectedDests.get(0).getName());
        assertEquals(View.VISIBLE, picker.countryList.getVisibility());
        // Choosing a result also takes focus away from the search field.
        assertFalse(search.hasFocus());

        // A search that is cancelled shows the countries again.
        StandIn.tap(search);
        search.setText("Par");
        // The wait also checks the first name, so a stale list from the Rome search cannot satisfy
        // it.
        waitFor(() -> picker.searchResults.size() > 0 && "Paris".equals(picker.searchResults.get(0).getName()));
        // The clear control acts as the search's Cancel: it empties the text and brings the
        // countries back without choosing Paris.
        StandIn.tap(picker.findViewById(R.id.clear));
        assertEquals(View.VISIBLE, picker.countryList.getVisibility());
        assertEquals("", search.getText().toString());
        picker.findViewById(R.id.txt_confirm).performClick();
        // Confirming with Rome chosen returns a SelectCities under the extra "selectCities"; its
        // first city's place is Rome's cid 3001, which shows the cancelled Paris search added
        // nothing.
        SelectCities chosen = (SelectCities) shadowOf(picker).getResultIntent().getSerializableExtra("selectCities");
        assertEquals("3001", chosen.getCityList().get(0).getPlace());
    }

    @Test
    public void confirmingWithoutADestinationShowsTheMessage() {
        DestinationActivity picker = openPicker();
        picker.findViewById(R.id.txt_confirm).performClick();
        // With nothing chosen, confirm leaves the picker open and only raises the trip_dest_nosel
        // toast.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.trip_dest_nosel), ShadowToast.getTextOfLatestToast());
    }
}
