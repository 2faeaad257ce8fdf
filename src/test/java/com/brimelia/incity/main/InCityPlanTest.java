/*
 * Robolectric tests of the in-city planning screens against a server this class starts and stops
 * itself. Before each test a trip with Paris at route index 1 is planned; planParis plans that
 * city's days through InCityDetailPreference and returns the intent it starts. openDays,
 * openEditor, openPlanner, plannerAtRestaurants and next each build the following screen from the
 * intent the previous one started, so tests, and InCityListsTest, chain them in that order. row
 * and word find views by their text or by their place beside a control. TripHolder.session, the
 * app's copy of the trip, is where most results are checked, and results between screens are
 * handed over by hand through receiveResult.
 */
package com.brimelia.incity.main;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.fragment.InCityHotelRecFg;
import com.brimelia.incity.main.fragment.InCityRestaurantRecFg;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/**
 * A city's in-city days against the server stand-in: a trip Beijing - Paris - Beijing is planned,
 * then its Paris days are planned from the preference screen (s008), shown by the day screen and
 * edited there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InCityPlanTest {
    /**
     * Unlike the classes that use StandIn.shared(), this one starts its own server before its
     * tests and stops it after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Before
    public void planTrip() throws Exception {
        // Each test plans its trip afresh before it runs.
        StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
    }

    /** The route screen's "preferences" of Paris (ridx 1), confirmed: the days are planned; gives the screen it opens. */
    public static Intent planParis() throws Exception {
        // ridx is the route index whose days the preference screen plans.
        Intent intent = new Intent().putExtra("ridx", 1);
        final InCityDetailPreference preference = Robolectric.buildActivity(InCityDetailPreference.class, intent).setup().get();
        preference.findViewById(R.id.detail_preference_comfirm_text).performClick();
        // The confirm sends the plan request; the next screen starts only after its answer.
        waitFor(() -> shadowOf(preference).peekNextStartedActivity() != null);
        return shadowOf(preference).getNextStartedActivity();
    }

    @Test
    public void preferencesPlanTheCityDaysAndOpenThePlanner() throws Exception {
        Intent next = planParis();
        assertEquals(InCityPlanTravel.class.getName(), next.getComponent().getClassName());
        // The planner is started for the same route index.
        assertEquals(1, next.getIntExtra("ridx", -1));
        ArrayList<Day> days = TripHolder.session.getRoute().get(1).getView().getDay();
        assertTrue(days.size() > 0);
        // The first day's first place is the Louvre.
        assertEquals("Louvre Museum", days.get(0).getView().get(0).getName());
    }

    /** The route screen's in-city entry (ridx 1, planned): the days, their sights and the compare button. */
    static InCityDetail openDays() {
        // has_planned tells the day screen that the days already exist.
        Intent intent = new Intent().putExtra("ridx", 1).putExtra("has_planned", true);
        return Robolectric.buildActivity(InCityDetail.class, intent).setup().get();
    }

    @Test
    public void dayScreenShowsTheDaysAndTheirSights() throws Exception {
        planParis();
        InCityDetail detail = openDays();
        // Worked example for the header: with 3 days it reads "3 days, 5 places".
        int days = detail.days.size();
        // a lunch each day beside Paris' two sights
        assertEquals(days + " days, " + (days + 2) + " places", ((TextView) detail.findViewById(R.id.busy_header_summary_text)).getText().toString());
        // One group per day.
        assertEquals(days, detail.adapter.getGroupCount());
        assertEquals("Louvre Museum", detail.days.get(0).getView().get(0).getName());

        // each place's row tells what it is visited for
        detail.expandableList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // Exact 1080 width and unspecified height, so the list measures to the height of all its
        // rows; laid out at that height, every row becomes a child.
        detail.expandableList.layout(0, 0, 1080, detail.expandableList.getMeasuredHeight());
        View louvre = null;
        // louvre stays null when no row matches, and the findViewById after the loop then throws.
        for (int i = 0; i < detail.expandableList.getChildCount() && louvre == null; i++) {
            TextView name = (TextView) detail.expandableList.getChildAt(i).findViewById(R.id.plan_item_time_tv);
            louvre = name != null && "Louvre Museum".equals(name.getText().toString()) ? detail.expandableList.getChildAt(i) : null;
        }
        assertEquals("See the Mona Lisa and the Winged Victory", ((TextView) louvre.findViewById(R.id.plan_item_subtitle)).getText().toString());
        // the top bar's controls read
        for (int id : new int[]{R.id.busy_back, R.id.busy_map, R.id.busy_pick}) {
            // The word is child 1 of the control's parent group, the same place word() reads.
            assertTrue(((TextView) ((ViewGroup) detail.findViewById(id).getParent()).getChildAt(1)).length() > 0);
        }
    }

    @Test
    public void comparingAFreshPlanSaysItIsUpToDate() throws Exception {
        planParis();
        // busy_plan compares plans; on a plan just made it shows a toast saying the route is
        // current.
        openDays().findViewById(R.id.busy_plan).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.brimelia_incity_route_up_to_date), ShadowToast.getTextOfLatestToast());
    }

    /** The day screen's edit button (after planParis): the editor of the days. */
    static InCityDetailEdit openEditor(final InCityDetail detail) throws Exception {
        // busy_sync starts the editor only after its request is answered, hence the wait.
        detail.findViewById(R.id.busy_sync).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(InCityDetailEdit.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The shown row of the list whose view textId reads text, or null. */
    static View row(ViewGroup list, int textId, String text) {
        // Only rows laid out as children are seen; the first match is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(textId);
            if (name != null && text.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void editingADayRemovesSightsLeavingRestoresThemAndTheComparisonsNewPlanIsTaken() throws Exception {
        planParis();
        final InCityDetail detail = openDays();
        InCityDetailEdit edit = openEditor(detail);
        for (String name : new String[]{"Louvre Museum", "Eiffel Tower"}) {
            // Looked up and laid out again on each pass, since each removal rebinds the rows.
            RecyclerView list = (RecyclerView) edit.findViewById(R.id.list);
            InCityListsTest.lay(list);
            row(list, R.id.incity_item_name_view, name).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // utime changes once the server's answer to the removal reaches the session, which is
            // what the wait watches.
            final String before = TripHolder.session.getUtime();
            waitFor(() -> !before.equals(TripHolder.session.getUtime()));
            for (DayView sight : TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView()) {
                assertFalse(name.equals(sight.getName()));
            }
        }

        // leaving asks first; leaving with the backup brings back the days as the edit found them
        edit.findViewById(R.id.ibtnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor and day screen were built separately, so the editor's result code and intent
        // are handed to the day screen through receiveResult.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The restore shows when the Louvre is first on day 0 again.
        waitFor(() -> "Louvre Museum".equals(TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().get(0).getName()));

        // with the plan before the edit, "compare" opens the comparison
        detail.findViewById(R.id.busy_plan).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent compare = shadowOf(detail).getNextStartedActivity();
        assertEquals(InCityPlanCompare.class.getName(), compare.getComponent().getClassName());
        InCityPlanCompare comparison = Robolectric.buildActivity(InCityPlanCompare.class, compare).setup().get();
        // each plan's distance stands in its own block (the plan now's above the earlier one's), and the choices have words
        ViewGroup page = (ViewGroup) comparison.findViewById(R.id.incity_comparison_cur_price).getParent();
        int earlier = page.indexOfChild(comparison.findViewById(R.id.incity_comparison_ori_price));
        assertTrue(page.indexOfChild(comparison.findViewById(R.id.incity_comparison_cur_dist)) < earlier);
        assertTrue(page.indexOfChild(comparison.findViewById(R.id.incity_comparison_ori_dist)) > earlier);
        assertEquals(comparison.getString(R.string.compare_select_opt_plan), ((TextView) comparison.findViewById(R.id.btn_new_plan)).getText().toString());
        // "before the edit" is the plan restored, not the one before the last removal
        assertEquals(((TextView) comparison.findViewById(R.id.incity_comparison_cur_closenum)).getText().toString(),
                ((TextView) comparison.findViewById(R.id.incity_comparison_ori_closenum)).getText().toString());

        // taking the new plan saves it and the days show it
        comparison.findViewById(R.id.btn_new_plan).performClick();
        // Taking the new plan finishes the comparison once the save is done.
        waitFor(comparison::isFinishing);
        // Its result goes back to the day screen the same way as the editor's.
        shadowOf(detail).receiveResult(compare, shadowOf(comparison).getResultCode(), shadowOf(comparison).getResultIntent());
        assertEquals("Louvre Museum", TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().get(0).getName());
    }

    /** A comparison whose earlier plan came without a summary shows the plan now's figures, the earlier ones empty. */
    @Test
    public void aComparisonWithoutTheEarlierSummaryShowsTheCurrentOne() throws Exception {
        planParis();
        // One diff replaces route index 1's view with the current days, written as JSON.
        RouteDiff.Diff days = new RouteDiff.Diff();
        days.setPath(new ArrayList<>(Arrays.asList(1, "view")));
        days.setContent(JsonUtil.toJson(TripHolder.session.getRoute().get(1).getView()));
        RouteDiff diff = new RouteDiff();
        diff.getDiff().add(days);
        // Only the current summary is given, none for the earlier plan.
        Intent intent = new Intent().putExtra("route_diff", JsonUtil.toJson(diff)).putExtra("plan_summary_cur", "{\"closeNum\":3,\"price\":120}");
        InCityPlanCompare comparison = Robolectric.buildActivity(InCityPlanCompare.class, intent).setup().get();
        // A price of 120 reads "￥120", while the earlier price stays empty.
        assertEquals("￥120", ((TextView) comparison.findViewById(R.id.incity_comparison_cur_price)).getText().toString());
        assertEquals("", ((TextView) comparison.findViewById(R.id.incity_comparison_ori_price)).getText().toString());
    }

    /** The planner that the preferences open, once its sights tab shows its list. */
    static InCityPlanTravel openPlanner() throws Exception {
        final InCityPlanTravel planner = Robolectric.buildActivity(InCityPlanTravel.class, planParis()).setup().get();
        final RecyclerView sights = (RecyclerView) planner.findViewById(R.id.recycler_view);
        // The sights are filled after a request; the wait holds until the first shown row has its
        // name view.
        waitFor(() -> sights.getAdapter() != null && sights.getChildCount() > 0 && sights.getChildAt(0).findViewById(R.id.txt_name) != null);
        return planner;
    }

    /** The planner with the Louvre (its first sight) and a shop checked and the sights done: the restaurants' tab shows. */
    static InCityPlanTravel plannerAtRestaurants() throws Exception {
        final InCityPlanTravel planner = openPlanner();
        RecyclerView sights = (RecyclerView) planner.findViewById(R.id.recycler_view);
        // The first sight row is checked to be the Louvre before it is ticked.
        assertEquals("Louvre Museum", ((TextView) sights.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        ((CompoundButton) sights.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        // Each tick adds one id to getSelectedPoiIds, waited for before the next.
        waitFor(() -> planner.getSelectedPoiIds().size() == 1);
        ((CompoundButton) row(sights, R.id.txt_name, "Galeries Lafayette").findViewById(R.id.checkbox)).setChecked(true);
        waitFor(() -> planner.getSelectedPoiIds().size() == 2);
        // Confirm switches the bottom panel to the restaurants; idling commits that fragment
        // change.
        planner.findViewById(R.id.text_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return planner;
    }

    @Test
    public void plannerTakesTheSightAndShopCheckedAndTheRestaurantTicked() throws Exception {
        InCityPlanTravel planner = plannerAtRestaurants();
        // The ids follow the order of ticking: the Louvre's, then the shop's.
        assertEquals(Arrays.asList("v2001", "b2001"), planner.getSelectedPoiIds());
        assertTrue(planner.getSupportFragmentManager().findFragmentById(R.id.fl_bottom_container) instanceof InCityRestaurantRecFg);
        RecyclerView restaurants = (RecyclerView) planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.list);
        waitFor(() -> restaurants.getChildCount() > 1);
        InCityListsTest.lay(restaurants);
        ((CompoundButton) row(restaurants, R.id.restaurant_name, "Chez Janou").findViewById(R.id.restaurant_favorite)).setChecked(true);
        // The restaurant's id joins the selection once its favourite box is ticked.
        waitFor(() -> planner.getSelectedPoiIds().contains("f2003"));
        // the plan lists it under the restaurants
        assertEquals(planner.getString(R.string.res), planner.getAdapter().getGroupInfo(1).title);
        assertEquals("Chez Janou", planner.getAdapter().getChildItem(1, 0).first);
    }

    @Test
    public void restaurantsNextOpensTheCityHotelsBestScoredFirst() throws Exception {
        InCityPlanTravel planner = plannerAtRestaurants();
        // Next swaps the bottom panel for InCityHotelRecFg; idling commits it.
        planner.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(planner.getSupportFragmentManager().findFragmentById(R.id.fl_bottom_container) instanceof InCityHotelRecFg);
        RecyclerView hotels = (RecyclerView) planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.list);
        waitFor(() -> hotels.getAdapter().getItemCount() == 2);
        InCityListsTest.lay(hotels);
        // Hotel rows come best scored first; each name view holds the name followed by " icon".
        assertEquals("Hotel Seine icon", ((TextView) hotels.getChildAt(0).findViewById(R.id.hotel_name)).getText().toString());
        assertEquals("Montmartre Inn icon", ((TextView) hotels.getChildAt(1).findViewById(R.id.hotel_name)).getText().toString());
        // Tapping the row opens the hotel's detail, while its favourite control picks the hotel
        // for the plan.
        hotels.getChildAt(0).performClick();
        assertEquals(co.brimelia.ui.hotel.detail.HotelDetailActivity.class.getName(),
                shadowOf(planner).getNextStartedActivity().getComponent().getClassName());
        hotels.getChildAt(0).findViewById(R.id.hotel_favorite).performClick();
        // findModeFourPoi returns the picked hotel once the pick is recorded.
        waitFor(() -> planner.findModeFourPoi() != null);
        assertEquals("h2001", planner.findModeFourPoi().getId());
        // Confirm puts the hotel into the days, waited for on day 0.
        planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.confirm_button).performClick();
        waitFor(() -> TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream()
                .anyMatch(p -> "h2001".equals(p.getId())));
        // the shop checked is one of the day's places
        assertTrue(TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream().anyMatch(p -> p.getType() == 256));
        // the day holding the hotel is edited like any other (s102): its Louvre goes
        InCityDetailEdit edit = openEditor(openDays());
        row((RecyclerView) edit.findViewById(R.id.list), R.id.incity_item_name_view, "Louvre Museum").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal of the Louvre shows in the session's day 0, the day holding the hotel.
        waitFor(() -> TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream()
                .noneMatch(p -> "Louvre Museum".equals(p.getName())));

        // The planner is still usable after the editor; its map button opens the search.
        planner.findViewById(R.id.city_header_map).performClick();
        InCitySearchActivity search = Robolectric.buildActivity(InCitySearchActivity.class,
                shadowOf(planner).getNextStartedActivity()).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        ((TextView) search.findViewById(R.id.search_input)).setText("seine");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        InCityListsTest.lay(results);
        row(results, R.id.search_activity_item_text, "Hotel Seine").performClick();
        // The hotel's result row passes its id as the "id" extra.
        assertEquals("h2001", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }
    /** The activity the screen started last, set up. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws Exception {
        // Waits for the screen to start something, takes that intent off the queue and builds it
        // as type.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * On a phone, by taps: the city's planner (the route has its hotel) goes from the sights (two and a shop)
     * through the restaurants (two) and Next to the hotels, whose Done ends it in the days; a tap on a day's
     * row opens its page, and the day holding the hotel opens in the editor.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = HotelMapHolderTest.ZoomButtons.class)
    public void aPlannerOfACityWithItsHotelEndsInTheDaysWhoseRowsOpenTheirPages() throws Exception {
        // Touch mode is switched on before any tap, as on a phone's screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        InCityDetailPreference preference = Robolectric.buildActivity(InCityDetailPreference.class, new Intent().putExtra("ridx", 1)).setup().get();
        StandIn.tap(preference.findViewById(R.id.detail_preference_comfirm_text));
        final InCityPlanTravel planner = next(preference, InCityPlanTravel.class);
        RecyclerView sights = (RecyclerView) planner.findViewById(R.id.recycler_view);
        // More than two rows: the two sights and the shop.
        waitFor(() -> sights.getChildCount() > 2);
        for (String name : new String[]{"Louvre Museum", "Eiffel Tower", "Galeries Lafayette"}) {
            // Ticks each of the three by its checkbox.
            StandIn.tap(row(sights, R.id.txt_name, name).findViewById(R.id.checkbox));
        }
        StandIn.tap(planner.findViewById(R.id.text_confirm));
        RecyclerView restaurants = (RecyclerView) planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.list);
        waitFor(() -> restaurants.getChildCount() > 1);
        StandIn.tap(restaurants.getChildAt(0).findViewById(R.id.restaurant_favorite));
        // The first two restaurant rows are ticked, making five picks with the three above.
        StandIn.tap(restaurants.getChildAt(1).findViewById(R.id.restaurant_favorite));
        waitFor(() -> planner.getSelectedPoiIds().size() == 5);
        StandIn.tap(planner.findViewById(R.id.next_button));
        RecyclerView hotels = (RecyclerView) planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.list);
        waitFor(() -> hotels.getChildCount() > 1);
        StandIn.tap(hotels.getChildAt(0).findViewById(R.id.hotel_favorite));
        // Waits for the hotel pick to be recorded before Done.
        waitFor(() -> planner.findModeFourPoi() != null);
        StandIn.tap(planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.confirm_button));
        // The summary dialog is waited for until its positive button is actually on screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        // the shop is no sight
        assertEquals("2 sights planned over 3 days", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        StandIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button starts the day screen.
        InCityDetail detail = next(planner, InCityDetail.class);
        StandIn.shoot(detail, "incity-days");

        // Collects every place id across all days of route index 1.
        ArrayList<String> planned = new ArrayList<>();
        for (Day day : TripHolder.session.getRoute().get(1).getView().getDay()) {
            day.getView().forEach(place -> planned.add(place.getId()));
        }
        // The list doubles as the failure message, so a missing pick shows what was planned.
        assertTrue(planned.toString(), planned.containsAll(planner.getSelectedPoiIds()));
        View louvre = row((ViewGroup) detail.findViewById(R.id.busy_days), R.id.plan_item_time_tv, "Louvre Museum");
        // The delete icon's word sits beside it, where word() reads it.
        assertEquals("Delete", word(louvre.findViewById(R.id.plan_item_delete_iv)));
        // with no memo its memo button is gone, and its word with it
        assertEquals(View.GONE, louvre.findViewById(R.id.plan_item_edit_tv).getVisibility());
        // Tapping the row itself opens the sight's page, whose name is filled in after loading.
        StandIn.tap(louvre);
        TextView sight = (TextView) next(detail, co.brimelia.ui.cityview.ViewDetailAty.class).findViewById(R.id.name);
        waitFor(() -> "Louvre Museum".equals(sight.getText().toString()));
        StandIn.tap(detail.findViewById(R.id.busy_sync));
        // The sync button opens the editor, which must list the Louvre.
        InCityDetailEdit edit = next(detail, InCityDetailEdit.class);
        StandIn.shoot(edit, "incity-editor");
        assertNotNull(row((RecyclerView) edit.findViewById(R.id.list), R.id.incity_item_name_view, "Louvre Museum"));
        // a flight's row (type 16) has no Delete button, and no word of it
        detail.days.get(0).getView().get(0).setType(16);
        // The row is bound afresh through getChildView with no view to reuse, so it reflects the
        // type just set.
        assertEquals(View.GONE, detail.adapter.getChildView(0, 0, false, null, (ViewGroup) detail.findViewById(R.id.busy_days)).findViewById(R.id.plan_item_delete_tv).getVisibility());
    }
    /** The word that stands over a control, beside it in its group. */
    static String word(View control) {
        // Reads child 1 of the control's parent, where these layouts put the control's word.
        return ((TextView) ((ViewGroup) control.getParent()).getChildAt(1)).getText().toString();
    }

    /**
     * On a phone, the words the in-city controls show take the taps: the day map's Back, the editor's figures' labels, a row's
     * Delete (asks, then the day is without it), Edit time (its choices read their durations), Places and Back, the search's
     * row, Clear and Back.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theInCityControlsWordsTakeTheirTaps() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        InCityPlanTravel planner = openPlanner();
        InCityDetail detail = openDays();
        // busy_map opens the day map, whose Back then finishes it.
        StandIn.tap(detail.findViewById(R.id.busy_map));
        co.brimelia.map.DayViewMapAty map = next(detail, co.brimelia.map.DayViewMapAty.class);
        assertEquals("Back", word(map.findViewById(R.id.day_map_back)));
        StandIn.tap(map.findViewById(R.id.day_map_back));
        assertTrue(map.isFinishing());
        StandIn.tap(detail.findViewById(R.id.busy_sync));
        InCityDetailEdit edit = next(detail, InCityDetailEdit.class);
        // The three bottom buttons' words, joined by spaces.
        assertEquals("Back Places Preferences", word(edit.findViewById(R.id.ibtnSave)) + " "
                + word(edit.findViewById(R.id.ibtnToViewList)) + " " + word(edit.findViewById(R.id.ibtnToHelpEdit)));
        for (int figure : new int[]{R.id.nssHourMin, R.id.nssTrain, R.id.tvInterpretation}) {
            // Each figure's label is child 0 of its parent and must have text.
            assertTrue(((TextView) ((ViewGroup) edit.findViewById(figure).getParent()).getChildAt(0)).length() > 0);
        }
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.list);
        // The row's own delete button asks before removing.
        StandIn.tap(row(list, R.id.incity_item_name_view, "Louvre Museum").findViewById(R.id.incity_item_delete_day));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.brimelia_incity_edit_delete_confirm), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        StandIn.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream().noneMatch(p -> "Louvre Museum".equals(p.getName())));
        // 200 ms of looper time lets the list rebind after the removal before its rows are read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The lunch row keeps both its Edit time and Delete buttons.
        View lunch = row(list, R.id.incity_day_title_view, "Le Petit Bistro");
        assertEquals("Edit time Delete", word(lunch.findViewById(R.id.incity_day_edit_view)) + " " + word(lunch.findViewById(R.id.incity_item_delete_day)));
        StandIn.tap(lunch.findViewById(R.id.incity_day_edit_view));
        // Edit time shows ModifyPlayTimeDialog, looked up by tag once shown.
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("ModifyPlayTimeDialog") != null);
        RecyclerView choices = (RecyclerView) ((android.support.v4.app.DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("ModifyPlayTimeDialog")).getDialog().findViewById(R.id.rv_time_tile);
        // The second choice reads its name and its duration on two lines.
        assertEquals("Usual visit\n(1h30min)", ((TextView) choices.getChildAt(1).findViewById(R.id.tv_intensity_label)).getText().toString());
        StandIn.tap(edit.findViewById(R.id.ibtnToViewList));
        // Places opens the sight list.
        assertEquals(InCityViewList.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // with the day edited, leaving asks first
        StandIn.tap(edit.findViewById(R.id.ibtnSave));
        StandIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the leave finishes the editor.
        assertTrue(edit.isFinishing());

        StandIn.tap(planner.findViewById(R.id.city_header_map));
        InCitySearchActivity search = next(planner, InCitySearchActivity.class);
        TextView input = (TextView) search.findViewById(R.id.search_input);
        input.setText("louvre");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        // Waits until the single match is laid out as a row.
        waitFor(() -> results.getChildCount() == 1);
        StandIn.shoot(search, "incity-search");
        // The result row opens the sight's page.
        StandIn.tap(results.getChildAt(0));
        assertEquals(co.brimelia.ui.cityview.ViewDetailAty.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Back Clear", word(search.findViewById(R.id.clear_all)) + " " + word(search.findViewById(R.id.search_clear)));
        // Clear empties the input, and Back then finishes the search.
        StandIn.tap(search.findViewById(R.id.search_clear));
        assertEquals("", input.getText().toString());
        StandIn.tap(search.findViewById(R.id.clear_all));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aHalfHourStartAndAHotelPositionChosenInThePreferencesAreKept() throws Exception {
        InCityDetailPreference preference = Robolectric.buildActivity(InCityDetailPreference.class, new Intent().putExtra("ridx", 1)).setup().get();
        // the slider counts half hours: 19 is 09:30
        preference.timeRangeBar.setSelectedMinValue(19);
        // Picks the hotel position near the sights.
        preference.findViewById(R.id.hotel_prefer_position_sights).performClick();
        preference.findViewById(R.id.detail_preference_comfirm_text).performClick();
        // Waiting for the started screen makes sure the confirm was handled before the screen is
        // reopened.
        waitFor(() -> shadowOf(preference).peekNextStartedActivity() != null);

        // Opened again as planned, the screen is expected to show the choices saved above.
        InCityDetailPreference again = Robolectric.buildActivity(InCityDetailPreference.class,
                new Intent().putExtra("ridx", 1).putExtra("has_planned", true)).setup().get();
        assertEquals(19, (int) again.timeRangeBar.getSelectedMinValue());
        // The position group has the same radio button checked.
        assertEquals(R.id.hotel_prefer_position_sights, again.positionGroup.getCheckedRadioButtonId());
    }

    /** The hotels filtered to a star that the city has none of: the list gives way to its empty view, not to the loading one. */
    @Test
    public void hotelsFilteredToNoneShowTheEmptyView() throws Exception {
        InCityPlanTravel planner = plannerAtRestaurants();
        planner.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = planner.findViewById(R.id.fl_bottom_container);
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        // CityHeader's second check box opens the filter popup, taken as the latest popup the
        // application shadow recorded.
        CityHeader.obtain(planner).checkTwo.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup stars = (ViewGroup) popup.findViewById(R.id.filter_star_container);
        for (int i = 0; i < stars.getChildCount(); i++) {
            // Clicks only the "Five star" choice; the other stars are left as they were.
            if ("Five star".equals(((TextView) stars.getChildAt(i)).getText().toString())) stars.getChildAt(i).performClick();
        }
        popup.findViewById(R.id.confirm2).performClick();
        // The empty view shows once the filtered answer is in, with the loading view hidden.
        waitFor(() -> tab.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.fl_loading).getVisibility());
    }
}
