/*
 * Drives a city-view sight page end to end against a shared StubServer. The setup signs a new
 * account in, has the server plan a trip with Paris as its only destination, and confirms the
 * preference screen so the Paris days exist. Each test then opens InCityDetail for route index 1,
 * taps a row and follows the page it opens. The memo test writes a memo through AddChangeMemoAty,
 * checks it reaches both the page's detail and the server's stored trip, then reopens the day list
 * and empties the memo there. Every screen reads the plan from the TravelPlanManager singleton, so
 * the setup has to run before any activity is built.
 */
package co.brimelia.ui.cityview;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.okhttp.UserCredentials;
import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.incity.main.InCityDetail;
import com.brimelia.incity.main.InCityDetailPreference;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import stub.server.StubServer;

/** A sight of a trip's Paris day in the city view, and a memo written on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = HotelMapHolderTest.ZoomButtons.class)
public class ViewDetailAtyTest {

    /**
     * Obtained through StandIn.shared() and never stopped in this class; each test makes a new
     * uid, which keeps its account and trips apart from any others in the store.
     */
    private static StubServer server;
    /**
     * The current test's account id; the memo test filters the store's trips by it.
     */
    private String uid;

    /** Before the app starts, so that its API client is built for the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** A trip Beijing - Paris - Beijing, its Paris days planned from the preference screen. */
    @Before
    public void planParisDays() throws Exception {
        // Registers an account under a new id and installs a session opened by the store on the
        // API client, so the trip request below and every later screen run as this uid.
        uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        server.store.accounts.put(uid, account);
        ApiManager.getClient().setSession(new UserCredentials(server.store.openSession(uid), uid));
        // The trip starts and ends at the same city code with Paris as the only destination, so
        // the route reads start, Paris, return and Paris sits at index 1, the ridx every screen
        // here is given.
        TripPlan plan = new TripPlan();
        plan.setFrom("20001");
        plan.setTo("20001");
        plan.setDest(new ArrayList<>(Arrays.asList(new Dest("2001", "Paris"))));
        // Dates are relative to today, so the trip never falls in the past: the same calendar
        // moves 20 days for the start, then 3 more for the end, i.e. today + 23.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, 3);
        plan.setTravelDate(start, c.getTime());
        // The plan request runs synchronously, and its reply becomes the plan that every screen
        // reads through TravelPlanManager.
        ReceiveTripplan trip = ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class);
        TravelPlanManager.getInstance().setReceivedPlan(trip);
        // The Paris days come from confirming the preference screen for route 1; the setup does
        // not return until that screen has started another activity.
        final InCityDetailPreference preference = Robolectric.buildActivity(InCityDetailPreference.class,
                new Intent().putExtra("ridx", 1)).setup().get();
        preference.findViewById(R.id.detail_preference_comfirm_text).performClick();
        waitFor(() -> shadowOf(preference).peekNextStartedActivity() != null);
    }

    /** The texts of the view's text views, each between bars. */
    private static String texts(View view) {
        // Walks the view tree depth first. A TextView (an EditText or Button too) yields its text
        // between bars and its children are not visited; a ViewGroup joins its children's results
        // in order; any other View yields "". The bars let an assertion match a whole text: a
        // group holding "Paris" and "4.0 h" gives "|Paris||4.0 h|", so "|4.0 h|" cannot match
        // inside a longer text.
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // iterations with no separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void sightOfTheDayShowsItsDetailAndKeepsAMemo() throws Exception {
        // has_planned is set and ridx is 1, as in the second test; this intent is reused near the
        // end to open the list a second time.
        InCityDetail days = Robolectric.buildActivity(InCityDetail.class,
                new Intent().putExtra("ridx", 1).putExtra("has_planned", true)).setup().get();
        // the day's first place, the Louvre: its row opens the city view's sight page
        days.onRemove(0, 0);
        // onRemove(0, 0) is what starts the sight page here, for day 0, item 0; the intent is
        // taken from the shadow and the page is built from it by hand.
        Intent open = shadowOf(days).getNextStartedActivity();
        assertEquals(ViewDetailAty.class.getName(), open.getComponent().getClassName());
        final ViewDetailAty sight = Robolectric.buildActivity(ViewDetailAty.class, open).setup().get();
        // detail arrives from the server after setup, so the name is read only once it is set.
        waitFor(() -> sight.detail != null);
        assertEquals("Louvre Museum", ((TextView) sight.findViewById(R.id.name)).getText().toString());

        // The checks below read text from this list's rows only after the looper has advanced 100
        // ms, which gives it time to lay them out.
        RecyclerView rows = (RecyclerView) sight.findViewById(R.id.view_recyclerView);
        // on a phone the list takes the page: its photos, then the memo, the visit time and the hours
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // its way of visiting reads as a sentence: the share of visitors, then their hours
        assertTrue(texts(rows), texts(rows).contains("|100% of visitors spend 4.0 h|"));
        // Only the end of the hours is matched, so whatever text comes before the opening time in
        // that view does not matter.
        assertTrue(texts(rows), texts(rows).contains("09:00-18:00|"));
        // The editor's intent is taken from the shadow and the editor built by hand, so its result
        // must later be handed back to the sight page with receiveResult.
        StandIn.tap(sight.findViewById(R.id.restaurant_memo_edit_button));
        Intent edit = shadowOf(sight).getNextStartedActivity();
        AddChangeMemoAty memo = Robolectric.buildActivity(AddChangeMemoAty.class, edit).setup().get();
        EditText input = (EditText) memo.findViewById(R.id.memo_edit);

        // Past 140 characters the memo says so and takes the extra one out.
        input.setText(new String(new char[140]).replace('\0', 'a'));
        // 140 'a's fill the limit; the cursor goes to the end so the appended "b" would make 141
        // characters, which the editor refuses with the toast and trims back to 140.
        input.setSelection(140);
        input.append("b");
        assertEquals("最多只能输入140字~", ShadowToast.getTextOfLatestToast());
        assertEquals(140, input.length());

        // Leaving with unsaved text asks first.
        input.setText("Buy tickets online");
        // With changed text, back shows a dialog instead of finishing; its title is compared with
        // the string resource rather than with fixed wording.
        memo.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(memo.getString(R.string.incity_memo_back),
                ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Dismissing keeps the editor open with its text, so Save below still sends "Buy tickets
        // online".
        ask.dismiss();

        // Saving goes through the server, so the test waits for the editor to finish, then passes
        // its result to the sight page itself, because Robolectric does not deliver results
        // between activities built this way.
        memo.findViewById(R.id.save_btn).performClick();
        waitFor(memo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(memo).getResultCode());
        shadowOf(sight).receiveResult(edit, Activity.RESULT_OK, shadowOf(memo).getResultIntent());
        assertEquals("Buy tickets online", sight.detail.getMemo());
        // The server check looks for the trip with the current tid among this uid's trips and
        // expects the memo under the key v2001 of its memos object.
        String tid = TravelPlanManager.getInstance().getTripId();
        assertTrue(server.store.listOf(server.store.trips, uid).stream().anyMatch(t -> tid.equals(t.getString("tid"))
                && "Buy tickets online".equals(t.getJSONObject("memos").getString("v2001"))));
        // the day's list opened again: its row's Memo opens it, and emptied there its button is gone
        InCityDetail again = Robolectric.buildActivity(InCityDetail.class, days.getIntent()).setup().get();
        // Taken from the reopened list, which now shows the button because the row has a memo.
        View button = again.findViewById(R.id.plan_item_edit_btn);
        button.performClick();
        Intent change = shadowOf(again).getNextStartedActivity();
        AddChangeMemoAty editor = Robolectric.buildActivity(AddChangeMemoAty.class, change).setup().get();
        assertEquals("Buy tickets online", ((EditText) editor.findViewById(R.id.memo_edit)).getText().toString());
        // The editor's back row shows "Back" as the second child of the back button's parent.
        assertEquals("Back", ((TextView) ((ViewGroup) editor.findViewById(R.id.back_btn).getParent()).getChildAt(1)).getText().toString());
        ((EditText) editor.findViewById(R.id.memo_edit)).setText("");
        // Saving an empty memo and passing the result back hides the button once the looper runs;
        // the check uses the view reference taken before the edit, so it only passes if that same
        // row view is updated in place.
        editor.findViewById(R.id.save_btn).performClick();
        waitFor(editor::isFinishing);
        shadowOf(again).receiveResult(change, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void restaurantOfTheDayShowsItsPlaceAndHours() throws Exception {
        InCityDetail days = Robolectric.buildActivity(InCityDetail.class,
                new Intent().putExtra("ridx", 1).putExtra("has_planned", true)).setup().get();
        // the day's lunch, after its first sight: its row opens the restaurant's page
        assertEquals(8, (int) days.days.get(0).getView().get(1).getType());
        // Item 1 of day 0 is checked to be of type 8 before it is tapped; onRemove(0, 1) then
        // starts RestaurantDetailAty, built from the intent the shadow holds.
        days.onRemove(0, 1);
        final RestaurantDetailAty lunch = Robolectric.buildActivity(RestaurantDetailAty.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        // The adapter fills after the server answers, so the wait is on its item count rather than
        // on the activity.
        waitFor(() -> lunch.adapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String rows = texts(lunch.findViewById(R.id.recyclerView));
        // Only fragments are matched, a price text ending in "/person" and an hour range starting
        // at a full hour, so exact prices and times are not fixed by the test.
        assertTrue(rows, rows.contains("/person|") && rows.contains(":00-"));
    }
}
