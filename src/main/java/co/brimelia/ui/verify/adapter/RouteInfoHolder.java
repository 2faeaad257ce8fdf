/*
 * Shows a title line for one route item in the verify list. The item is a RouteSelection whose
 * routeIndex picks a route from the travel manager's received plan. Kind 1 means a traffic ticket,
 * titled with a label from the kind_of_route array plus the from and to cities. Any other kind
 * means a room of the route's first hotel, titled with room type and number.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.ui.verify.RouteSelection;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.HotelRoom;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.global.TrafficNodeInfo;
import com.brimelia.travel.TravelPlanManager;

public class RouteInfoHolder extends BaseHolder {
    private TextView titleView;
    /**
     * A field initializer fetches this from the OrderSession singleton, so it is set only after
     * bindViews has run.
     */
    private final VerifyBz verifyBz = OrderSession.getInstance(TravelPlanManager.getInstance()).getVerifier();

    public RouteInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) findView(R.id.tv_description);
    }

    @Override
    public void bind(Object item) {
        // Items that are not a RouteSelection leave the title unchanged.
        RouteSelection selection = item != null && item instanceof RouteSelection ? (RouteSelection) item : null;
        if (selection != null) {
            Route route = verifyBz.getTravelManager().getReceivedPlan().getRoute().get(selection.routeIndex);
            if (selection.kind == 1) {
                RouteTrafficTicket ticket = route.getTraffic().getTickets().get(selection.itemIndex);
                TrafficNodeInfo[] nodes = ticket.getFromToNode();
                if (nodes != null) {
                    String[] array = itemView.getContext().getResources().getStringArray(R.array.kind_of_route);
                    // The label is picked with the same itemIndex that picked the ticket, and
                    // nodes[0] and nodes[1] give the two cities.
                    titleView.setText(array[selection.itemIndex] + nodes[0].getCity() + "-" + nodes[1].getCity());
                }
            } else {
                RouteHotel hotel = route.getHotel().get(0);
                HotelRoom room = hotel.getRoom().get(selection.itemIndex);
                String percent = UserApplication.getInstance().getString(R.string.sf_percent);
                titleView.setText(room.getType() + " | " + room.getNum() + percent);
            }
        }
    }
}
