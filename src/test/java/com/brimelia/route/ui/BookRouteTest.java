/*
 * Covers saving and sharing a booked trip, and the favourites screen with its airline and hotel
 * brand pickers. Before each test a trip is planned on the server from StandIn.shared(), a
 * TravelSession is opened from TravelPlanManager's received plan and trip plan, and the nickname
 * is set. The save helper taps complete, confirms the dialog and builds the ShareRouteActivity
 * that the booking page starts. shareTo then finds a platform by its text in any window. The
 * picker tests build the started picker and feed its result back to FavoritesActivity with
 * receiveResult.
 */
package com.brimelia.route.ui;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.city.entity.IdNameBean;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.config.ConfigModel;
import com.brimelia.global.UserPreference;
import com.brimelia.route.hotel.ui.HotelPinpaiActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.ui.PlaneNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stub.server.StubServer;

/**
 * Booking a trip Beijing - Paris - Nice - Beijing (the session's trip, as the older trip detail
 * keeps it): a leg marked as booked and the trip saved, the share page it opens and sharing from
 * it; the favourites page with its airline picker.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRouteTest {
    private StubServer server;
    private String uid;

    @Before
    public void planSessionTrip() throws Exception {
        // The server is taken from StandIn.shared() and is never stopped in this class, unlike a
        // class that starts and stops its own server.
        server = StandIn.shared();
        uid = StandIn.planTrip(server, 5, new Dest("2001", "Paris"), new Dest("2002", "Nice"));
        // BookRoute and FavoritesActivity are built with no intent, so the session and the plan
        // manager must already hold the trip.
        TravelSession.create(TravelPlanManager.getInstance().getReceivedPlan(), TravelPlanManager.getInstance().getTripPlan());
        // The share page shows this nickname, which the first test checks.
        UserApplication.getInstance().getCurrentUser().setNickname("Ann");
        // the share page and the airline picker read the app's config
        waitFor(() -> BrimeliaConfigModel.get().getData() != null);
    }

    private static void confirm() {
        // This acts on whichever dialog was shown last, so each call must follow the tap that
        // opens the dialog it means to confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** Saves the trip from the booking page and opens the share page it starts. */
    private static ShareRouteActivity save(BookRoute book) throws Exception {
        book.findViewById(R.id.tv_compelete).performClick();
        confirm();
        // peek leaves the started intent in place, so the next line can still take it.
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ShareRouteActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
    }

    /** Shares the page's trip through the platform of that name in the share window. */
    private static void shareTo(ShareRouteActivity page, String platform) {
        page.findViewById(R.id.btn_share).performClick();
        ArrayList<View> rows = new ArrayList<>();
        // The share window is not in the activity's view tree, so every root view that the window
        // manager's shadow holds is searched for the text.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews()) {
            window.findViewsWithText(rows, platform, View.FIND_VIEWS_WITH_TEXT);
        }
        // The first matching view is clicked; if no view shows the text, get(0) throws and the
        // test fails.
        rows.get(0).performClick();
    }

    @Test
    public void aLegMarkedBookedIsSavedAndTheTripReachesTheSharePage() throws Exception {
        BookRoute book = Robolectric.buildActivity(BookRoute.class).setup().get();
        ListView legs = book.findViewById(R.id.list_total_traffic);
        // Beijing - Paris - Nice - Beijing has three legs between its four stops and hotels only
        // in the two middle cities, hence 3 and 2.
        assertEquals(3, legs.getAdapter().getCount());
        assertEquals(2, ((ListView) book.findViewById(R.id.list_total_hotel)).getAdapter().getCount());

        // The adapter builds the first leg's row outside the ListView's own layout, and that row's
        // booked mark is clicked.
        legs.getAdapter().getView(0, null, legs).findViewById(R.id.tv_isbook).performClick();
        // the first mark tells what marking means
        assertEquals(book.getString(R.string.warnning_string),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        confirm();
        // The second confirm happens inside save, on the dialog that the complete button opens.
        ShareRouteActivity share = save(book);

        JSONObject trip = null;
        // The loop keeps the last trip in the user's list whose saved flag is true; if none is
        // saved, trip stays null and the next line throws.
        for (JSONObject t : server.store.listOf(server.store.trips, uid)) {
            trip = t.getBooleanValue("saved") ? t : trip;
        }
        JSONObject firstCity = trip.getJSONObject("plan").getJSONArray("route").getJSONObject(0);
        // A stat of 1 on the first route entry's traffic is the booked mark that was set on leg 0.
        assertEquals(1, firstCity.getJSONObject("traffic").getIntValue("stat"));
        String title = ((TextView) share.findViewById(R.id.tv_user_title)).getText().toString();
        // The title is passed as the assertion's message, so a failure shows the actual text.
        assertTrue(title, title.contains("Paris") && title.contains("Nice"));
        assertEquals("Ann", ((TextView) share.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, share.findViewById(R.id.btn_share).getVisibility());
    }

    @Test
    public void theSavedTripIsSharedThroughAPlatform() throws Exception {
        ShareRouteActivity share = save(Robolectric.buildActivity(BookRoute.class).setup().get());
        shareTo(share, "QQ");
        waitFor(() -> share.getString(R.string.share_completed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingToWeChatWithoutItsAppSaysSo() throws Exception {
        ShareRouteActivity share = save(Robolectric.buildActivity(BookRoute.class).setup().get());
        shareTo(share, "Wechat");
        // The test expects the unavailable-client toast, since no WeChat app is present in this
        // test's environment.
        waitFor(() -> share.getString(R.string.wechat_client_inavailable).equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouritesKeepTheChosenPreferencesAndAirline() throws Exception {
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        favourites.findViewById(R.id.hotelPreferConsortFirst).performClick();
        // trains off (the plan has them), buses on
        favourites.findViewById(R.id.trainMode).performClick();
        favourites.findViewById(R.id.flightMode).performClick();
        favourites.findViewById(R.id.flightTimeFirst).performClick();
        // the plan's three changes at most; no change leaves out the others
        CheckBox threeChanges = favourites.findViewById(R.id.transitCheckThree);
        assertTrue(threeChanges.isChecked());
        ((CheckBox) favourites.findViewById(R.id.transitCheckZero)).setChecked(true);
        assertFalse(threeChanges.isChecked());

        favourites.findViewById(R.id.fav_val_flight_company_action).performClick();
        Intent pick = shadowOf(favourites).getNextStartedActivity();
        PlaneNameActivity airlines = Robolectric.buildActivity(PlaneNameActivity.class, pick).setup().get();
        ListView list = airlines.findViewById(R.id.pinpai_list);
        // With a null view at position 0, the list's click listener picks the first airline
        // without rows being laid out.
        list.performItemClick(null, 0, 0);
        airlines.findViewById(R.id.confirmBtn).performClick();
        // The picker's result intent is delivered to favourites as if the picker had returned OK.
        shadowOf(favourites).receiveResult(pick, Activity.RESULT_OK, shadowOf(airlines).getResultIntent());
        // The expected name comes from the adapter's first item, so the check does not depend on
        // which airlines the config lists.
        assertEquals(((Map<String, String>) list.getAdapter().getItem(0)).get("name"),
                ((TextView) favourites.findViewById(R.id.favorites_flight_company_text)).getText().toString());

        // The right header button ends the page; only after it does the trip plan's prefer carry
        // the choices.
        favourites.findViewById(R.id.header_right_button).performClick();
        assertTrue(favourites.isFinishing());
        UserPreference prefer = TravelPlanManager.getInstance().getTripPlan().getPrefer();
        assertEquals(2, prefer.getHotel().getPrefer());
        assertEquals(Arrays.asList("flight", "bus"), prefer.getGlobal().getMode());
        // The tap on flightTimeFirst earlier shows up here as the time list [1].
        assertEquals(Arrays.asList(1), prefer.getFlight().getTime());
    }

    /** The hotel brand picker (the stand-in's config lists no brands: one is given): Clear unchecks, Confirm returns the checked. */
    @SuppressWarnings("unchecked")
    @Test
    public void favouritesTakeTheHotelBrandChecked() throws Exception {
        // The config data must exist before its brand list is replaced, or setHotelBrand would be
        // called on null.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
        IdNameBean hilton = new IdNameBean();
        hilton.setName("Hilton");
        // The brand list is set before FavoritesActivity is built, so the picker it opens lists
        // Hilton alone.
        ConfigModel.getInstance().getData().setHotelBrand(new ArrayList<>(Arrays.asList(hilton)));
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        favourites.findViewById(R.id.fav_key_hotel_action).performClick();
        Intent pick = shadowOf(favourites).getNextStartedActivity();
        HotelPinpaiActivity brands = Robolectric.buildActivity(HotelPinpaiActivity.class, pick).setup().get();
        ListView list = brands.findViewById(R.id.pinpai_list);
        list.performItemClick(null, 0, 0);
        // Clear must reset the item checked just above to state "0", and the next click checks it
        // again so Confirm has one brand to return.
        brands.findViewById(R.id.clearBtn).performClick();
        assertEquals("0", ((Map<String, String>) list.getAdapter().getItem(0)).get("state"));
        list.performItemClick(null, 0, 0);
        brands.findViewById(R.id.confirmBtn).performClick();
        assertTrue(brands.isFinishing());
        shadowOf(favourites).receiveResult(pick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        // The returned brand's name is shown on the favourites page.
        assertEquals("Hilton", ((TextView) favourites.findViewById(R.id.state_list_adapter_item_545)).getText().toString());
    }
}
