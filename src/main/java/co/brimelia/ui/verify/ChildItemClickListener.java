/*
 * Dispatches clicks on child rows of the verify list by the type of the clicked child object.
 * Traffic plans update the item status, change options open the room, hotel or traffic screens,
 * and source rows toggle the ticket selection. It reads rows through the shared VerifyAdapter and
 * writes back to its verifyBz, its lastUpdateTime and its change notifications.
 */
package co.brimelia.ui.verify;

import com.brimelia.R;
import android.widget.Toast;

import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.api.response.entry.VerTrafficPlan;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.widget.ChildClickListener;

import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.travel.TravelPlanManager;

import java.util.List;

class ChildItemClickListener extends ChildClickListener {
    final VerifyAdapter adapter;

    ChildItemClickListener(VerifyAdapter verifyAdapter) {
        super(verifyAdapter);
        this.adapter = verifyAdapter;
    }

    @Override
    public synchronized void onChildClick(int groupIndex, int childIndex) {
        ListItem item = adapter.getItem(groupIndex);
        Object target = adapter.getChildItem(groupIndex, childIndex);
        // ridx is read before any type check, so the group row must have a non-null order;
        // EmptyItem and HeaderItem return null from getOrder.
        int ridx = item.getOrder().getVerId().ridx;
        if (target instanceof VerTrafficPlan) {
            adapter.verifyBz.setItemStatus(item.getOrder(), childIndex);
        } else if (target == ItemKind.CHANGE_ROOM) {
            VerifyHotelRoomPlanAty.start(adapter.activity, ridx, 1);
        } else if (target == ItemKind.CHANGE_HOTEL) {
            HotelActivity.startForResult(adapter.activity, ridx, 34, 1);
            // The plan's utime is stored when the hotel screen is opened, so getLastUpdateTime
            // reports the plan time from that moment.
            adapter.lastUpdateTime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
        } else if (target == ItemKind.CHANGE_TRAFFIC) {
            Route route = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx);
            route.getTraffic();
            boolean res = TrafficActivity.launchForRoute(adapter.activity, ridx, 17, 1);
            adapter.lastUpdateTime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
            if (!res) {
                //打开断开失败,交通信息不完整
                Toast.makeText(adapter.activity, R.string.activity_match_traffic_param_error, Toast
                        .LENGTH_LONG).show();
            }
        } else if (target instanceof VerifySource) {
            // Selection only changes for state-1 orders; source clicks in any other state do
            // nothing.
            if (item.getOrder().getState() == 1) {
                // For a SourceItem the group index is the ticket's index in the verify data; a
                // RouteItem returns 0, so its clicks act on the first ticket.
                int source = item.getGroupIndex();
                VerifyData data = item.getOrder().getVerifyData();
                List<VerTicket> tickets = data.getTickets();
                VerTicket ticket = tickets.get(source);
                // Clicking the source that is already selected clears the selection on every
                // ticket of the order, not only on this one; any other child selects that child
                // index.
                if (childIndex == ticket.getSelectedIndex()) {
                    for (VerTicket item1 : tickets) {
                        item1.unselect();
                    }
                    //提示重新选择
                    if (tickets.size() > 1) {
                        String hotelTip = UserApplication.getInstance().getString(R.string.daikw_reselect_tip);
                        String trafficTip = UserApplication.getInstance().getString(R.string.daikw_reselect_tip_traffic);
                        UserApplication.getInstance().showMessage(item.getOrder().isHotel() ? hotelTip : trafficTip);
                    }
                } else {
                    ticket.select(childIndex);
                }
                // Redraws every row so that the selection marks on all tickets match the new
                // state.
                adapter.notifyDataSetChanged();

            }
        }
    }
}
