package com.brimelia.route.hotel.ui;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.route.hotel.entity.newapi.ListData;
import com.brimelia.travel.entity.Dest;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * The hotels of Paris in a trip Beijing - Paris - Beijing, as the route screen opens them (ridx 1):
 * the city's hotels under a header of the adults and nights, best rated first, then sorted by price.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelChoiceTest {
    private static StubServer server;
    private String uid;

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
        uid = StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
    }

    /** The route screen's hotel entry of Paris (ridx 1, mode 0), once the hotels are listed. */
    static HotelActivity openHotels() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelActivity.startForResult(host, 1, 303, 0);
        final HotelActivity list = Robolectric.buildActivity(HotelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2);
        return list;
    }

    @Test
    public void hotelsAreListedBestRatedFirstAndSortedByPrice() throws Exception {
        final HotelActivity list = openHotels();
        assertEquals("Hotel Seine", list.hotelAdapter.hotels.get(0).getName());
        // the header tells what it is given: the trip's adults and the stay's nights
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // a hotel's row is as wide as the list
        assertEquals(1080, rows.findViewHolderForAdapterPosition(1).itemView.getWidth());
        assertEquals("Adults: 2 · Nights: 3", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_count)).getText().toString());

        list.findViewById(R.id.hotel_tab_sort_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sorts = (ListView) list.sortFragment.getView().findViewById(R.id.sort_poi_list);
        // "Price from low to high"
        sorts.performItemClick(sorts.getChildAt(1), 1, 1);
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2
                && "Montmartre Inn".equals(list.hotelAdapter.hotels.get(0).getName()));
        assertEquals("Montmartre Inn", list.hotelAdapter.hotels.get(0).getName());
    }

    @Test
    public void theStarFilterKeepsTheHotelsOfTheStarsChosen() throws Exception {
        final HotelActivity list = openHotels();
        list.findViewById(R.id.hotel_tab_screening_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View panel = list.typePriceFragment.getView();
        // "Three stars"
        panel.findViewById(R.id.type_budget).performClick();
        panel.findViewById(R.id.option_finish_btn).performClick();
        waitFor(() -> list.hotelAdapter.getHotelCount() == 1);
        assertEquals(1, list.hotelAdapter.getHotelCount());
        assertEquals("Montmartre Inn", list.hotelAdapter.hotels.get(0).getName());

        // Clear brings all stars back
        list.findViewById(R.id.hotel_tab_screening_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tap(panel.findViewById(R.id.clearBtn));
        panel.findViewById(R.id.option_finish_btn).performClick();
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2);
    }

    /** In the filter panel a tapped category shows its values, a tapped value takes the place of "Any", and Confirm puts it in the hotels' query. */
    @Test
    public void aFilterCategoryAndItsValueAreChosenByTaps() throws Exception {
        final HotelActivity list = openHotels();
        list.findViewById(R.id.hotel_tab_type_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView categories = (ListView) list.screeningFragment.getView().findViewById(R.id.screening_category_left);
        ListView values = (ListView) list.screeningFragment.getView().findViewById(R.id.screening_category_right);
        // "Brand"
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.screeningFragment.selectIndex);
        // "Hilton"
        values.performItemClick(values.getChildAt(1), 1, 1);
        List<ListData> brands = list.screeningFragment.selectedFilterData.getSelectHotelFilterData().getData();
        assertEquals("Hilton", brands.get(1).getName());
        assertTrue(brands.get(1).isSelect());
        assertFalse(brands.get(0).isSelect());
        // the chosen groups serialize whole, as their holder declares
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(list.screeningFragment.selectedFilterData);

        list.screeningFragment.getView().findViewById(R.id.screening_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("hilton"), list.query.getHotelFilter().getBrand());
        assertFalse(list.secondCheckBox.isChecked());
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2);
    }

    /** The older hotel detail's room list: Confirm with no room for the 2 adults says so and stays; Back leaves. */
    @Test
    public void theRoomListChecksTheRoomsForTheAdultsAndGoesBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelRoomListActivity.start(host, 2, 3);
        HotelRoomListActivity rooms = Robolectric.buildActivity(HotelRoomListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        rooms.findViewById(R.id.confirm_button).performClick();
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("当前方案最多能入住0人，无法满足您的2人入住需求，请修改。", ((TextView) warning.findViewById(R.id.alert_dialog_message)).getText().toString());
        warning.findViewById(R.id.alert_dialog_positive).performClick();
        assertFalse(rooms.isFinishing());
        rooms.findViewById(R.id.backBtn).performClick();
        assertTrue(rooms.isFinishing());
    }
}
