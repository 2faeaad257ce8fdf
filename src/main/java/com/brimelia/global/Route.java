/*
 * Holds one city of a trip plan and derives values from its raw fields for the screens: the
 * arrival day, longitude and latitude split from coord, the day count, whether all bookings are
 * done, the nodes of the leaving transport, and room and ticket counts. The derived getters are
 * marked out of JSON in both directions, so fastjson neither writes nor reads them. All of them
 * accept null lists and objects.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One city of a planned trip as the plan (ReceiveTripplan) holds it: the city, its days, the
 * arrival and departure ("yyyyMMdd_HH:mm"), the hotels there, the transport that leaves it, the
 * sights and the days planned in it.
 */
public class Route implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cid;
    private String cname;
    private int plan;
    private String coord;
    private String arvTime;
    private String deptTime;
    private String stime;
    private String etime;
    private List<RouteHotel> hotel;
    private RouteTraffic traffic;
    private RouteView view;
    private List<Day> day;
    private InCityPreference prefer;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getCname() { return cname; }
    public void setCname(String cname) { this.cname = cname; }
    /** Days planned in the city. */
    public int getPlan() { return plan; }
    public void setPlan(int plan) { this.plan = plan; }
    /** "lng,lat" */
    public String getCoord() { return coord; }
    public void setCoord(String coord) { this.coord = coord; }
    public String getArvTime() { return arvTime; }
    public void setArvTime(String arvTime) { this.arvTime = arvTime; }
    public String getDeptTime() { return deptTime; }
    public void setDeptTime(String deptTime) { this.deptTime = deptTime; }
    public String getStime() { return stime; }
    public void setStime(String stime) { this.stime = stime; }
    public String getEtime() { return etime; }
    public void setEtime(String etime) { this.etime = etime; }
    public List<RouteHotel> getHotel() { return hotel; }
    public void setHotel(List<RouteHotel> hotel) { this.hotel = hotel; }
    public RouteTraffic getTraffic() { return traffic; }
    public void setTraffic(RouteTraffic traffic) { this.traffic = traffic; }
    public RouteView getView() { return view; }
    public void setView(RouteView view) { this.view = view; }
    public List<Day> getDay() { return day; }
    public void setDay(List<Day> day) { this.day = day; }

    /** The arrival day, from arvTime. */
    @JSONField(serialize = false, deserialize = false)
    public Date getArvDate() {
        // Takes the text before '_' and parses it as yyyyMMdd, so the time of day is dropped;
        // without '_', the whole text is parsed.
        return arvTime == null ? null : DateFormatUtil.parseDate("yyyyMMdd", arvTime.split("_")[0]);
    }

    @JSONField(serialize = false, deserialize = false)
    public double getLng() {
        return coordPart(0);
    }

    @JSONField(serialize = false, deserialize = false)
    public double getLat() {
        return coordPart(1);
    }

    private double coordPart(int index) {
        // A null coord, or one with fewer than two comma parts, gives 0 for both axes. Otherwise
        // "10.5, 20.25" gives longitude 10.5 and latitude 20.25, with trim removing the space. A
        // non-numeric part makes parseDouble throw NumberFormatException.
        if (coord == null || coord.split(",").length < 2) {
            return 0;
        }
        return Double.parseDouble(coord.split(",")[index].trim());
    }

    @JSONField(serialize = false, deserialize = false)
    public int getDayCount() {
        // Counts the planned days, 0 when none are set.
        return day == null ? 0 : day.size();
    }

    /** Whether the days in the city are planned. */
    @JSONField(serialize = false, deserialize = false)
    public boolean isPlaned() {
        return day != null && !day.isEmpty();
    }

    /** Whether the transport and the hotels of the city are all booked. */
    @JSONField(serialize = false, deserialize = false)
    public boolean isAllBooked() {
        // A stat of 0 marks an unbooked item. Missing transport counts as booked, and a hotel
        // whose stat is null is skipped. So transport stat 1 with hotel stats 1 and null gives
        // true, while any hotel stat of 0 gives false.
        if (traffic != null && traffic.getStat() == 0) {
            return false;
        }
        if (hotel != null) {
            for (RouteHotel h : hotel) {
                if (h.getStat() != null && h.getStat().intValue() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The departure and arrival node of the transport that leaves the city; null without one. */
    @JSONField(serialize = false, deserialize = false)
    public TrafficNodeInfo[] getFromToCityInfo() {
        if (traffic == null || traffic.getTickets() == null || traffic.getTickets().isEmpty()) {
            return null;
        }
        // Only the first ticket's nodes are used, even when the transport has several tickets.
        return traffic.getTickets().get(0).getFromToNode();
    }

    /** The rooms of the city's hotels. */
    public int hotelRoomSize() {
        int rooms = 0;
        if (hotel != null) {
            for (RouteHotel h : hotel) {
                // A hotel without rooms adds 0, so a hotel with 2 rooms and one with none give 2.
                rooms += h.getRoom() == null ? 0 : h.getRoom().size();
            }
        }
        return rooms;
    }

    /** The tickets of the transport that leaves the city. */
    public int ticketSize() {
        // 0 when there is no transport or no ticket list.
        return traffic == null || traffic.getTickets() == null ? 0 : traffic.getTickets().size();
    }

    /** The in-city preferences chosen for this city. */
    public InCityPreference getPrefer() {
        return prefer;
    }

    public void setPrefer(InCityPreference prefer) {
        this.prefer = prefer;
    }
}
