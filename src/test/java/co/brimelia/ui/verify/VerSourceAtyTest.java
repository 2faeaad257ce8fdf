/*
 * Builds an order session for a planned trip with its travellers and contact chosen, then opens
 * VerSourceAty. That page asks StubServer to check each transport and hotel item and enables its
 * next button once the checks are done. The tests read the page through its RecyclerView,
 * rendering each row's visible text with rowsText. They follow the next button to
 * OrderCreateConfirmEnAty, or open VerifyHotelRoomPlanAty for one hotel. All state is shared
 * through the OrderSession and TravelPlanManager singletons, so the confirm page, the query and
 * the total are checked against the same verifier the list was built from.
 */
package co.brimelia.ui.verify;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.OrderCreateQuery;
import co.brimelia.api.response.CreatedOrderEn;
import co.brimelia.business.order.OrderSession;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.ui.order.OrderCreateConfirmEnAty;
import co.brimelia.ui.order.OrderCreateTest;
import co.brimelia.ui.order.OrderLoadingAty;
import co.brimelia.ui.verify.adapter.VerifySourceHolder;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.travel.TravelPlanManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * Checking the prices of a trip's transport and hotel before booking: after the travellers and the
 * contact, the check page asks the server for each item's offers, selects them (for a hotel, the
 * plan's room), lists them with their prices under a title row per kind, and its next button leads
 * to the order's confirm page.
 */
@RunWith(RobolectricTestRunner.class)
public class VerSourceAtyTest {
    private static StubServer server;
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    @Before
    public void tripWithTravellerAndContact() throws Exception {
        // Keeps the uid to find this account's orders in the store after one is placed.
        uid = OrderCreateTest.userWithPlannedTrip(server, 2);
        // the loading page the charge list's buy button opens hands the trip's charges to the order
        Robolectric.buildActivity(OrderLoadingAty.class).setup();
        // The same session singleton the loading page filled, built on the current plan.
        final OrderSession session = OrderSession.getInstance(TravelPlanManager.getInstance());
        // The charges arrive asynchronously; the traveller and contact step below runs only once
        // the verifier holds them.
        waitFor(() -> session.getVerifier().getOrderCharge() != null);
        OrderCreateTest.chooseTravellerAndContact(server, uid, session);
    }

    @Test
    public void checkedOffersLeadToTheConfirmPage() throws Exception {
        // This test passes mode 0 explicitly; the second test builds the page without an intent,
        // and both reach an enabled next button.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VerSourceAty.class).putExtra("mode", 0);
        final VerSourceAty check = Robolectric.buildActivity(VerSourceAty.class, intent).setup().get();
        final View next = check.findViewById(R.id.confirm_button);
        // The button enables only after the server has answered the checks, so this wait also
        // means the offers are in.
        waitFor(next::isEnabled);
        assertTrue(check.getOrderManager().getVerifier().getTrafficSelectedSources().size()
                + check.getOrderManager().getVerifier().getHotelSelectedSources().size() > 0);
        // the list is drawn, headed by the transport's title row
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int transports = check.getOrderManager().getVerifier().getTrafficItems().size();
        // The plural string is picked by the transport count and also formatted with it.
        assertEquals(check.getResources().getQuantityString(R.plurals.verify_page_check_result, transports, transports),
                ((TextView) check.productList.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());

        // the hotel: its nights and leaving day as planned, and the plan's room chosen, priced per room with its rooms left
        VerGroup hotel = check.getOrderManager().getVerifier().getHotelItems().get(0);
        // The hotel group's ridx indexes the plan's route, which gives the planned hotel the group
        // was checked for.
        RouteHotel planned = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(hotel.getVerId().ridx).getHotel().get(0);
        String leaving = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(hotel.getVerId().ridx).getDeptTime();
        assertEquals(planned.getRoom().get(0).getType(),
                hotel.getVerifyData().getTickets().get(0).getSelectedSource().getRtype());
        String rows = rowsText(check.productList);
        // rows is passed as the message so a failure prints every row's text; the check-out day is
        // characters 4–5 and 6–7 of the route's departure time, joined by a dash.
        assertTrue(rows, rows.contains("1 room, 4 nights | Check-out: " + leaving.substring(4, 6) + "-" + leaving.substring(6, 8)));
        // The room count and the ¥900 price are what the server's offer carries for the plan's
        // room type.
        assertTrue(rows, rows.contains(planned.getRoom().get(0).getType() + " | 3 rooms left | ¥900 per room"));

        next.performClick();

        assertEquals(OrderCreateConfirmEnAty.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLegCostsItsFareForAllTravellersAndTheChosenSellerIsBooked() throws Exception {
        // Without an intent the page still loads the session's items.
        final VerSourceAty check = Robolectric.buildActivity(VerSourceAty.class).setup().get();
        final View next = check.findViewById(R.id.confirm_button);
        waitFor(next::isEnabled);
        final VerifyBz verifier = check.getOrderManager().getVerifier();
        VerGroup leg = verifier.getTrafficItems().get(0);
        // the leg's fare for the two travellers, as the trip plans it
        Route route = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(leg.getVerId().ridx);
        // The trailing " | " that rowsText appends after each text makes this match the whole
        // fare, not just a prefix of a larger number.
        assertTrue(rowsText(check.productList).contains("¥" + route.getTraffic().getPrice().intValue() + " | "));

        // the leg's other seller, then on to the confirm page, which checks the items again
        for (int i = 0; i < check.productList.getAdapter().getItemCount(); i++) {
            check.productList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = check.productList.findViewHolderForAdapterPosition(i);
            if (row instanceof VerifySourceHolder && !((VerifySourceHolder) row).checkBox.isChecked()) {
                row.itemView.performClick();
                break;
            }
        }
        // Read after the click, so it is the newly selected seller's id.
        String chosen = leg.getVerifyData().getTickets().get(0).getSelectedSource().getId();
        next.performClick();
        final OrderCreateConfirmEnAty confirm = Robolectric.buildActivity(OrderCreateConfirmEnAty.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        // The confirm page checks the items again; the wait ends when no check is pending and the
        // coupon view has its tag.
        waitFor(() -> !verifier.hasAnyReady() && confirm.findViewById(R.id.tv_coupon_value).getTag() != null);
        // Built from the session's current selections, so the sid should be the seller clicked
        // above.
        OrderCreateQuery query = check.getOrderManager().createOrderQuery();
        assertEquals(chosen, query.getTraffic().get(0).getSid().get(0));

        // placed, the order costs the chosen items and the service fee, as the confirm page shows
        ApiManager.getClient().newRequest(query).execute(CreatedOrderEn.class);
        int price = server.store.listOf(server.store.orders, uid).get(0).getIntValue("price");
        String fee = ((TextView) confirm.findViewById(R.id.tv_service_fee_detail)).getText().toString();
        // The fee text starts with the currency sign, which substring(1) drops; for example, a
        // total of 1800 and "¥50" must give a price of 1850.
        assertEquals((int) verifier.getTotalPrice2() + Integer.parseInt(fee.substring(1)), price);
        assertEquals("¥" + price, ((TextView) confirm.findViewById(R.id.orderStatusPrice)).getText().toString());
    }

    /** The texts of the list's rows, each shown in turn, joined by " | ". */
    private static String rowsText(RecyclerView list) {
        // Rows are visited in adapter order, so the text follows the list from top to bottom,
        // title rows included.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling after the scroll binds the row; without it findViewHolderForAdapterPosition
            // returns null and the next line throws.
            shadowOf(Looper.getMainLooper()).idle();
            texts.append(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return texts.toString();
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE together with its whole
     * subtree.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Empty TextViews add nothing, so no stray separators appear; Buttons are TextViews,
            // so their labels count too.
            return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + " | " : "";
        }
        StringBuilder texts = new StringBuilder();
        // A leaf that is neither a TextView nor a ViewGroup gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void roomsThatSleepTooFewAreRefused() throws Exception {
        VerSourceAty check = Robolectric.buildActivity(VerSourceAty.class).setup().get();
        List<Route> route = TravelPlanManager.getInstance().getReceivedPlan().getRoute();
        int ridx = 0;
        // Finds the first route entry that has a hotel; if no entry has one, get() runs past the
        // end and throws.
        while (route.get(ridx).getHotel() == null || route.get(ridx).getHotel().isEmpty()) {
            ridx++;
        }
        // a stay from a Saturday: the page names its first and last nights' days
        route.get(ridx).getHotel().get(0).setCheckin("20270220");
        // The intent is recorded rather than launched, so it is taken back and built by hand
        // below.
        VerifyHotelRoomPlanAty.start(check, ridx, 1);
        Intent intent = shadowOf(check).getNextStartedActivity();
        final VerifyHotelRoomPlanAty rooms = Robolectric.buildActivity(VerifyHotelRoomPlanAty.class, intent).setup().get();
        // The rooms load asynchronously; an empty adapter would leave nothing to pick.
        waitFor(() -> rooms.roomAdapter.getCount() > 0);
        assertTrue(((TextView) rooms.findViewById(R.id.dates)).getText().toString().contains("\nSat "));

        rooms.findViewById(R.id.ver_room_confirm).performClick();
        // With no room picked, confirming is refused and the toast formats the picked count, 0.
        assertEquals(String.format(rooms.getString(R.string.need_room_remark), 0), ShadowToast.getTextOfLatestToast());

        // one room for the two travellers: the trip's hotel takes it
        ListView list = (ListView) rooms.findViewById(R.id.ver_room_list);
        // A row made with a null convertView has its own increment button, and clicking it adds
        // one room of the first type.
        rooms.roomAdapter.getView(0, null, list).findViewById(R.id.btn_inc).performClick();
        rooms.findViewById(R.id.ver_room_confirm).performClick();
        waitFor(rooms::isFinishing);
        // The -1 default tells a missing extra apart from route index 0.
        assertEquals(ridx, shadowOf(rooms).getResultIntent().getIntExtra("ridx", -1));
    }
}
