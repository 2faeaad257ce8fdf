/*
 * Bean for one traffic option returned by the details request, holding total price, timing, a
 * selection flag and its ticket legs. convertTrafficToRouteTraffic turns those legs into
 * RouteTraffic records. Their from_to and from_to_cid fields use the underscore format that
 * TrafficDetailsQueryParams later splits.
 */
package com.brimelia.route.traffic.entity;

import com.brimelia.route.entity.RouteTraffic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Traffic implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer price;
    private String onTime;
    private String during;
    private List<TrafficTicket> route;
    private Integer isSelected;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public List<TrafficTicket> getRoute() {
        return route;
    }

    public void setRoute(List<TrafficTicket> route) {
        this.route = route;
    }


    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }


    /**
     * Builds one RouteTraffic per TrafficTicket in route, in the same order. A null route or a dur
     * that is not a whole number makes the call throw (NullPointerException or
     * NumberFormatException) instead of returning a partial list.
     */
    public static List<RouteTraffic> convertTrafficToRouteTraffic(Traffic mCurrentTraffic) {
        List<RouteTraffic> mCurrentRouteTraffics = new ArrayList<RouteTraffic>();
        for (int i = 0; i < mCurrentTraffic.getRoute().size(); i++) {
            TrafficTicket trafficTicket = mCurrentTraffic.getRoute().get(i);
            String md5 = trafficTicket.getMd5();
            RouteTraffic routeTra = new RouteTraffic();
            routeTra.setMd5(md5);
            routeTra.setStime(trafficTicket.getDepttime());
            routeTra.setEtime(trafficTicket.getDesttime());
            routeTra.setDur(Integer.parseInt(trafficTicket.getDur()));
            routeTra.setCost(trafficTicket.getPrice());
            routeTra.setCode(trafficTicket.getNo());
            routeTra.setMode(trafficTicket.getMode());
            routeTra.setCom(trafficTicket.getCorp());
            // Stop fields are pipe separated along the leg, and only the first and last entries
            // are kept, joined by "_": "S1|S2|S3" becomes "S1_S3", and a single "S1" becomes
            // "S1_S1".
            routeTra.setFrom_to(trafficTicket.getStopid().split("\\|")[0] + "_"
                    + trafficTicket.getStopid().split("\\|")[trafficTicket.getStopid().split("\\|").length - 1]);
            routeTra.setFrom_to_city(trafficTicket.getStopcity().split("\\|")[0] + "_"
                    + trafficTicket.getStopcity().split("\\|")[trafficTicket.getStopcity().split("\\|").length - 1]);
            routeTra.setFrom_to_name(trafficTicket.getStopname().split("\\|")[0] + "_"
                    + trafficTicket.getStopname().split("\\|")[trafficTicket.getStopname().split("\\|").length - 1]);
            routeTra.setType(trafficTicket.getModel());
            routeTra.setSource(trafficTicket.getSource());
            routeTra.setCls(trafficTicket.getClassName());
            // stat is not read from the ticket; every converted leg starts at 0.
            routeTra.setStat(0);
            routeTra.setSeatTypeId(trafficTicket.getSeatTypeId());
            // Joined in dept_dest order, which TrafficDetailsQueryParams splits back into
            // deptcityid and destcityid.
            routeTra.setFrom_to_cid(
                    String.valueOf(trafficTicket.getDeptcityid()) + "_" + String.valueOf(trafficTicket.getDestcityid()));
            mCurrentRouteTraffics.add(routeTra);
        }
        return mCurrentRouteTraffics;
    }


    @Override
    public String toString() {
        return "Traffic [price=" + price + ", onTime=" + onTime + ", during=" + during + ", isSelected=" + isSelected +
                ", route=" + route + "]";
    }
}
