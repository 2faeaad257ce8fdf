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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.fragment.InCityHotelRecFg;
import com.brimelia.incity.main.fragment.InCityRestaurantRecFg;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stub.server.StubServer;

/**
 * A city's in-city days against the server stand-in: a trip Beijing - Paris - Beijing is planned,
 * then its Paris days are planned from the preference screen (s008), shown by the day screen and
 * edited there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InCityPlanTest {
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
        StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
    }

    /** The route screen's "preferences" of Paris (ridx 1), confirmed: the days are planned; gives the screen it opens. */
    public static Intent planParis() throws Exception {
        Intent intent = new Intent().putExtra("ridx", 1);
        final InCityDetailPreference preference = Robolectric.buildActivity(InCityDetailPreference.class, intent).setup().get();
        preference.findViewById(R.id.detail_preference_comfirm_text).performClick();
        waitFor(() -> shadowOf(preference).peekNextStartedActivity() != null);
        return shadowOf(preference).getNextStartedActivity();
    }

    @Test
    public void preferencesPlanTheCityDaysAndOpenThePlanner() throws Exception {
        Intent next = planParis();
        assertEquals(InCityPlanTravel.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ridx", -1));
        ArrayList<Day> days = TripHolder.session.getRoute().get(1).getView().getDay();
        assertTrue(days.size() > 0);
        assertEquals("Louvre Museum", days.get(0).getView().get(0).getName());
    }

    /** The route screen's in-city entry (ridx 1, planned): the days, their sights and the compare button. */
    static InCityDetail openDays() {
        Intent intent = new Intent().putExtra("ridx", 1).putExtra("has_planned", true);
        return Robolectric.buildActivity(InCityDetail.class, intent).setup().get();
    }

    @Test
    public void dayScreenShowsTheDaysAndTheirSights() throws Exception {
        planParis();
        InCityDetail detail = openDays();
        int days = detail.days.size();
        // a lunch each day beside Paris' two sights
        assertEquals(days + " days, " + (days + 2) + " places", ((TextView) detail.findViewById(R.id.busy_header_summary_text)).getText().toString());
        assertEquals(days, detail.adapter.getGroupCount());
        assertEquals("Louvre Museum", detail.days.get(0).getView().get(0).getName());
    }

    @Test
    public void comparingAFreshPlanOpensTheComparison() throws Exception {
        planParis();
        final InCityDetail detail = openDays();
        detail.findViewById(R.id.busy_plan).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent compare = shadowOf(detail).getNextStartedActivity();
        assertEquals(InCityPlanCompare.class.getName(), compare.getComponent().getClassName());
        final InCityPlanCompare screen = Robolectric.buildActivity(InCityPlanCompare.class, compare).setup().get();
        assertNotNull(screen.findViewById(R.id.btn_new_plan));
    }

    /** The day screen's edit button (after planParis): the editor of the days. */
    static InCityDetailEdit openEditor() throws Exception {
        final InCityDetail detail = openDays();
        detail.findViewById(R.id.busy_sync).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(InCityDetailEdit.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The shown row of the list whose view textId reads text, or null. */
    static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(textId);
            if (name != null && text.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void editingADayRemovesASight() throws Exception {
        planParis();
        InCityDetailEdit edit = openEditor();
        row((RecyclerView) edit.findViewById(R.id.list), R.id.incity_item_name_view, "Louvre Museum").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final String before = TripHolder.session.getUtime();
        waitFor(() -> !before.equals(TripHolder.session.getUtime()));
        for (DayView sight : TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView()) {
            assertFalse("Louvre Museum".equals(sight.getName()));
        }
    }

    /** The planner that the preferences open, once its sights tab shows its list. */
    static InCityPlanTravel openPlanner() throws Exception {
        final InCityPlanTravel planner = Robolectric.buildActivity(InCityPlanTravel.class, planParis()).setup().get();
        final RecyclerView sights = (RecyclerView) planner.findViewById(R.id.recycler_view);
        waitFor(() -> sights.getAdapter() != null && sights.getChildCount() > 0 && sights.getChildAt(0).findViewById(R.id.txt_name) != null);
        return planner;
    }

    /** The planner with the Louvre (its first sight) checked and the sights done: the restaurants' tab shows. */
    static InCityPlanTravel plannerAtRestaurants() throws Exception {
        final InCityPlanTravel planner = openPlanner();
        View louvre = ((RecyclerView) planner.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Louvre Museum", ((TextView) louvre.findViewById(R.id.txt_name)).getText().toString());
        ((CompoundButton) louvre.findViewById(R.id.checkbox)).setChecked(true);
        waitFor(() -> !planner.getSelectedPoiIds().isEmpty());
        planner.findViewById(R.id.text_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return planner;
    }

    @Test
    public void plannerListsTheSightsAndTakesTheOneChecked() throws Exception {
        InCityPlanTravel planner = plannerAtRestaurants();
        assertEquals(Arrays.asList("v2001"), planner.getSelectedPoiIds());
        assertTrue(planner.getSupportFragmentManager().findFragmentById(R.id.fl_bottom_container) instanceof InCityRestaurantRecFg);
    }

    @Test
    public void restaurantsNextOpensTheCityHotelsBestScoredFirst() throws Exception {
        InCityPlanTravel planner = plannerAtRestaurants();
        planner.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(planner.getSupportFragmentManager().findFragmentById(R.id.fl_bottom_container) instanceof InCityHotelRecFg);
        RecyclerView hotels = (RecyclerView) planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.list);
        waitFor(() -> hotels.getAdapter().getItemCount() == 2);
        InCityListsTest.lay(hotels);
        assertEquals("Hotel Seine icon", ((TextView) hotels.getChildAt(0).findViewById(R.id.hotel_name)).getText().toString());
        assertEquals("Montmartre Inn icon", ((TextView) hotels.getChildAt(1).findViewById(R.id.hotel_name)).getText().toString());
        hotels.getChildAt(0).performClick();
        assertEquals(co.brimelia.ui.hotel.detail.HotelDetailActivity.class.getName(),
                shadowOf(planner).getNextStartedActivity().getComponent().getClassName());
        hotels.getChildAt(0).findViewById(R.id.hotel_favorite).performClick();
        waitFor(() -> planner.findModeFourPoi() != null);
        assertEquals("h2001", planner.findModeFourPoi().getId());
        planner.findViewById(R.id.fl_bottom_container).findViewById(R.id.confirm_button).performClick();
        waitFor(() -> TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream()
                .anyMatch(p -> "h2001".equals(p.getId())));

        planner.findViewById(R.id.city_header_map).performClick();
        InCitySearchActivity search = Robolectric.buildActivity(InCitySearchActivity.class,
                shadowOf(planner).getNextStartedActivity()).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        ((TextView) search.findViewById(R.id.search_input)).setText("seine");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        InCityListsTest.lay(results);
        row(results, R.id.search_activity_item_text, "Hotel Seine").performClick();
        assertEquals("h2001", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }
}
