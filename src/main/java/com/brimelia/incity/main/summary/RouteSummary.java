/*
 * Turns a Route into ready-made display strings once, in the constructor, and holds list UI state
 * (selected, visible, enabled, checked, position) that callers set. The traffic, carrier, price
 * and hotel fields are each built in their own try block. If one part of the route is missing,
 * only that field falls back to the literal text "null" and the others are still filled.
 */
package com.brimelia.incity.main.summary;

import com.brimelia.global.Route;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;

public class RouteSummary {
    private Route route;
    private String title;
    private String dayLabel;
    private String timeRange;
    private String trafficRoute;
    private String corp;
    private String price;
    /**
     * The flags default to a visible, enabled, unselected and unchecked row at position 0.
     */
    private boolean selected = false;
    private boolean visible = true;
    private boolean enabled = true;
    private int position = 0;
    private boolean checked = false;
    private String hotelName;

    public String getHotelName() {
        return hotelName;
    }

    public void setPosition(int postion) {
        this.position = postion;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public RouteSummary(Route route) {
        this.route = route;

        // 东京 09.02,09.09
        DateParts arvParts = DateUtil.parseDateParts(route.getArvTime());
        DateParts deptParts = DateUtil.parseDateParts(route.getDeptTime());
        title = route.getCname() + " " + arvParts.month + "." + arvParts.day + "," + deptParts.month + "." + deptParts.day;

        // （e.g. 8天)
        dayLabel = "(" + DateUtil.daysBetween(route.getArvTime(), route.getDeptTime()) + "天)";

        // Hour and minute are joined as DateParts holds them, with no padding added here.
        try {
            // 02.01 00:00-09.09 9:00
            timeRange = arvParts.month + "." + arvParts.day + " " + arvParts.hour + ":" + arvParts.minute + "-" + deptParts.month + "." + deptParts.day + " " + deptParts.hour + ":" + deptParts.minute;
        } catch (NullPointerException e) {
            timeRange = "null";
        }

        try {
            // 北京-成田
            int size = route.getTraffic().getTickets().get(0).getSection().size();
            trafficRoute = route.getTraffic().getTickets().get(0).getSection().get(0).getDept().getName() + "-" + route.getTraffic().getTickets().get(0).getSection().get(size - 1).getDest()
                .getName();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            trafficRoute = "null";
        }

        try {
            // Takes the carrier of the first section; an empty name is replaced by a fixed default
            // carrier name, while a null name fails on equals and becomes "null".
            corp = route.getTraffic().getTickets().get(0).getSection().get(0).getCorp();
            if (corp.equals("")) {
                corp = "首都国际航空";
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            corp = "null";
        }

        // Math.floor followed by the int cast drops the fraction, so a price of 1400.9 gives
        // "1400/人".
        try {
            // 1400/人
            price = (int) Math.floor(route.getTraffic().getPrice()) + "/人";
        } catch (NullPointerException e) {
            price = "null";
        }

        try {
            // Only the first hotel is named; a route with no hotels gives "null".
            hotelName = route.getHotel().get(0).getName();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            hotelName = "null";
        }
    }

    public String getTrafficRoute() {
        return trafficRoute;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public String getCorp2() {
        return corp;
    }

    public String getPrice2() {
        // 1400/人
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPosition() {
        return position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
