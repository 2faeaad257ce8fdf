/*
 * Holds one ticket row: the local plan ticket, the server ticket with its stat, the row's position
 * type among the route's tickets, the adult count and the unit text. The adapter fills it and
 * TrafficViewHolder reads it.
 */
package co.brimelia.ui.ordercharglist;

import co.brimelia.api.response.OrderChargeList;

import com.brimelia.global.RouteTrafficTicket;

public class TrafficItem {
    public static final int SINGLE = 0;//单程（有方式及ticket）
    public static final int DEPART_TRANSFER = 1;//多程第一个(出发/中转)
    public static final int TRANSFER = 3;//多程 中转
    public static final int BACK = 2;//多程的返程

    RouteTrafficTicket routeTicket;
    OrderChargeList.Ticket ticket;
    int ticketType;
    public int adultCount;
    int ticketIndex;
    int routeIndex;
    String quantityText;

}
