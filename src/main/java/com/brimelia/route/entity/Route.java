/*
 * Models one city stop of a trip in the JSON form fastjson reads and writes: its stay times, the
 * transport legs leaving it, its hotels, its planned days and a few flags. Paired setters keep
 * JSON input apart from app input. A JSON "day" array goes through setDayByJson and leaves the
 * view-invalid flag alone, while setDay from app code clears that flag once days exist. The first
 * non-null stime and etime are kept in firstStime and firstEtime. Display helpers derive dates,
 * fares, labels and mode icons from the legs, and fromPlan converts newer plan objects by building
 * this JSON shape and parsing it back, so the same setters run.
 */
package com.brimelia.route.entity;

import android.text.Html;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.RouteTrafficSection;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.R;
import com.brimelia.global.RouteView;
import com.brimelia.route.hotel.entity.HotelDetail;
import com.brimelia.net.json.Json2Object;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Route implements Serializable {

    private static final long serialVersionUID = 1L;
    private String dur;
    private String poi;
    private List<RouteTraffic> traffic = new ArrayList<RouteTraffic>();
    private String city;
    private String stime;
    private String country;
    private String etime;
    private String tri_code;
    private String cid;
    private Integer plan;
    private List<RouteHotel> hotel = new ArrayList<RouteHotel>();
    private List<Day> day = new ArrayList<Day>();
    private RouteView view;
    /**
     * firstEtime and firstStime are filled by setEtime and setStime only while still null, so
     * later time edits leave them at the first non-null value.
     */
    private String firstEtime;
    private String firstStime;
    private String t_range_dept;
    private String t_range_arri;
    /**
     * Defaults to "0", which isViewEditable treats as editable; any other value, null included,
     * makes the view read-only.
     */
    private String view_disabled = "0";

    public String getT_range_dept() {
        return t_range_dept;
    }

    public void setT_range_dept(String t_range_dept) {
        this.t_range_dept = t_range_dept;
    }

    public String getT_range_arri() {
        return t_range_arri;
    }

    public void setT_range_arri(String t_range_arri) {
        this.t_range_arri = t_range_arri;
    }

    public String getView_disabled() {
        return view_disabled;
    }

    public void setView_disabled(String view_disabled) {
        this.view_disabled = view_disabled;
    }

    @JSONField(serialize = false)
    public boolean isViewEditable() {
        return "0".equals(view_disabled);
    }

    public String getFirstEtime() {
        return firstEtime;
    }

    public void setFirstEtime(String firstEtime) {
        this.firstEtime = firstEtime;
    }

    public String getFirstStime() {
        return firstStime;
    }

    public void setFirstStime(String firstStime) {
        this.firstStime = firstStime;
    }

    public Integer getPlan() {
        return plan;
    }

    public void setPlan(Integer plan) {
        this.plan = plan;
    }

    public RouteView getView() {
        return view;
    }

    public void setView(RouteView view) {
        this.view = view;
    }

    public List<Day> getDay() {
        return day;
    }

    /**
     * Gives zero when the day list is null, so callers need no null check.
     */
    public int getDayCount() {
        return day == null ? 0 : day.size();
    }

    /**
     * fastjson skips this setter and fills "day" through setDayByJson, so only app code reaches
     * it. A non-empty list clears viewInvalid; an empty or null list leaves the flag as it was.
     */
    @JSONField(deserialize = false)
    public void setDay(List<Day> day) {
        this.day = day;
        if (day != null && !day.isEmpty()) {
            viewInvalid = false;
        }

    }

    /**
     * Unlike setDay this never touches viewInvalid, so a server's view_invalid value holds
     * whatever order fastjson applies the two keys in.
     */
    @JSONField(name = "day")
    public void setDayByJson(List<Day> day) {
        this.day = day;
    }

    public List<RouteTraffic> getTraffic() {
        return traffic;
    }

    public void setTraffic(List<RouteTraffic> traffic) {
        this.traffic = traffic;
    }

    private Traffic trafficDetail;

    @JSONField(name = "traffic_detail")
    public Traffic getTrafficDetail() {
        return trafficDetail;
    }

    @JSONField(name = "traffic_detail")
    public void setTrafficDetail(Traffic trafficDetail) {
        this.trafficDetail = trafficDetail;
    }

    public List<RouteHotel> getHotel() {
        return hotel;
    }

    public void setHotel(List<RouteHotel> hotel) {
        this.hotel = hotel;
    }

    private List<HotelDetail> hotelDetail;

    @JSONField(name = "hotel_detail")
    public List<HotelDetail> getHotelDetail() {
        return hotelDetail;
    }

    @JSONField(name = "hotel_detail")
    public void setHotelDetail(List<HotelDetail> hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    /**
     * A null or empty dur reads as "0", so callers always get a non-empty string.
     */
    public String getDur() {
        return TextUtils.isEmpty(dur) ? "0" : dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStime() {
        return stime;
    }

    /**
     * firstStime takes stime only while it is still null, so it ends up fixed at the first
     * non-null start time.
     */
    public void setStime(String stime) {
        this.stime = stime;
        if (firstStime == null) {
            this.firstStime = stime;
        }
    }

    /**
     * Same rule as setStime: firstEtime follows etime only until it holds a non-null value.
     */
    public void setEtime(String etime) {
        this.etime = etime;
        if (firstEtime == null) {
            this.firstEtime = etime;
        }
    }

    private void changeHotelCheckInTime(String str) {
        Date date = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", str);
        if (hotel != null && !hotel.isEmpty()) {
            RouteHotel routeHotel = hotel.get(0);
            String checkInDate = DateFormatUtil.formatDate("yyyyMMdd", date);
            if (!routeHotel.getDate().startsWith(checkInDate)) {
                String lastDate =
                        DateFormatUtil.formatDate("yyyyMMdd", routeHotel.geteDate());
                routeHotel.setDate(checkInDate + "-" + lastDate);
            }
        }
    }

    private void chagneHotelLastInTime(String string) {
        Date date = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", string);
        if (hotel != null && !hotel.isEmpty()) {
            RouteHotel routeHotel = hotel.get(0);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, -1);
            String lastDate =
                    DateFormatUtil.formatDate("yyyyMMdd", new Date(c.getTimeInMillis()));
            if (!routeHotel.getDate().endsWith(lastDate)) {
                String checkInDate =
                        DateFormatUtil.formatDate("yyyyMMdd", routeHotel.getsDate());
                routeHotel.setDate(checkInDate + "-" + lastDate);
            }
        }
    }

    /**
     * Parses stime and etime as yyyyMMdd_HH:mm and adds one to the count TimeUtils.dyaCount
     * returns for them, so a count of 0 reports 1 day. Kept out of JSON output.
     */
    @JSONField(serialize = false)
    public int getRouteDayCount() {
        long daydif =
                TimeUtils.dyaCount(DateFormatUtil.parseDate("yyyyMMdd_HH:mm", stime),
                        DateFormatUtil.parseDate("yyyyMMdd_HH:mm", etime));

        return (int) daydif + 1;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEtime() {
        return etime;
    }

    public String getTri_code() {
        return tri_code;
    }

    public void setTri_code(String tri_code) {
        this.tri_code = tri_code;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * View 是否已经失效，服务器返回为0，1
     */
    private boolean viewInvalid;

    /**
     * @return the viewInvalid
     */
    @JSONField(name = "view_invalid")
    public String getViewInvalid() {
        // Written as "1" or "0", the same string form the server sends.
        return viewInvalid ? "1" : "0";
    }

    /**
     * Any value other than "1", null included, reads as not invalid.
     */
    @JSONField(name = "view_invalid")
    public void setViewInvalidAsString(String viewInvalid) {
        this.viewInvalid = "1".equals(viewInvalid);
    }

    @JSONField(serialize = false)
    public boolean isViewInvalid() {
        return viewInvalid;
    }

    /**
     * @param viewInvalid the viewInvalid to set
     */
    @JSONField(deserialize = false)
    public void setViewInvalid(boolean viewInvalid) {
        this.viewInvalid = viewInvalid;
    }

    /**
     * 是否已经规划
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isPlaned() {
        return day != null && !day.isEmpty();
    }

    /**
     * 交通和酒店是否都已预订
     */
    @JSONField(serialize = false)
    public boolean isAllBooked() {
        if (traffic != null) {
            for (RouteTraffic t : traffic) {
                if (t.getStat().intValue() == 0) {
                    return false;
                }
            }
        }
        if (hotel != null) {
            for (RouteHotel h : hotel) {
                if (h.getStat().intValue() == 0) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getTrafficCount() {
        return traffic == null ? 0 : traffic.size();
    }

    /**
     * Uses the first leg's start date when there are legs, otherwise stime parsed as
     * yyyyMMdd_HH:mm. It renders month.day followed by hour:minute in grey through
     * FORMAT_TRAVEL_DETAIL_ITEM_DATA and Html.fromHtml.
     */
    @JSONField(deserialize = false, serialize = false)
    public CharSequence getStartDateDes() {
        Date date = null;
        if (getTrafficCount() > 0) {
            date = traffic.get(0).getsDate();
        } else {
            date = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", stime);
        }
        return Html.fromHtml(String.format(FORMAT_TRAVEL_DETAIL_ITEM_DATA,
                DateFormatUtil.formatDate("M.dd", date),
                DateFormatUtil.formatDate("HH:mm", date)));
    }

    /**
     * Puts getTrafficCost, the sum of all leg costs, between the currency sign and the per-person
     * suffix. Both marks get a 0.6f argument, and the suffix also gets a colour argument in
     * SpannedHelper.
     */
    @JSONField(deserialize = false, serialize = false)
    public CharSequence getTrafficCostDes() {
        SpannedHelper helper = new SpannedHelper();
        helper.append("￥", 0.6f).append(String.valueOf(getTrafficCost()))
                .append("/人", 0xfff05558, 0.6f);
        return helper.get();
    }

    /**
     * 构造交通的起点名称-终点名称
     */
    @JSONField(deserialize = false, serialize = false)
    public String getTrafficFormToDes() {
        // Empty when there are no legs; otherwise joins the first leg's origin and the last leg's
        // destination with "-", so any stops in between are left out.
        String des = "";
        if (getTrafficCount() > 0) {
            RouteTraffic st = traffic.get(0);
            RouteTraffic tt = traffic.get(traffic.size() - 1);
            des = st.getFromName() + "-" + tt.getToName();
        }
        return des;
    }

    /**
     * 获取交通的描述
     */
    @JSONField(deserialize = false, serialize = false)
    public String[] getTrafficsDes() {
        // Adds one entry per leg whose carrier names and codes, combined with "/", give non-empty
        // text. Legs with nothing to show are dropped, so the array can be shorter than the leg
        // count.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < getTrafficCount(); i++) {
            RouteTraffic routeTraffic = traffic.get(i);
            String codes[] = routeTraffic.getCodeList();
            String coms[] = routeTraffic.getComList();
            String str = BrimeliaTextUtils.combineStringArrays("/", false, false, coms, codes);
            if (!TextUtils.isEmpty(str)) {
                list.add(str);
            }
        }

        String[] ss = new String[list.size()];
        list.toArray(ss);
        return ss;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getTrafficOrderStat() {
        // Status of the first leg only, or 0 with no legs.
        int stat = 0;
        if (getTrafficCount() > 0) {
            stat = traffic.get(0).getStat();
        }
        return stat;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getTrafficCost() {
        // Sums every leg's cost; a null list gives 0.
        int cost = 0;
        if (traffic != null) {
            for (RouteTraffic t : traffic) {
                cost += t.getCost();
            }
        }
        return cost;
    }

    // traffic mode icon lookup
    private static final String FLIGHT = "flight";
    private static final String TRAIN = "train";
    private static final String BUS = "bus";

    /**
     * Reads only the first two legs' modes. One leg maps to its own icon; two or more map to a
     * from-to icon, or to the single-mode icon when both match. For example, train, flight, bus
     * gives the train-to-flight icon. An unknown mode or no legs yields -1. It calls
     * getTraffic().size() directly, so it needs a non-null list.
     */
    public int getModeIconResourceId() {
        ArrayList<String> trafficMode = new ArrayList<String>();
        for (int i = 0; i < getTraffic().size(); i++) {
            trafficMode.add(getTraffic().get(i).getMode());
        }

        if (trafficMode.size() == 1) {
            if (FLIGHT.equals(trafficMode.get(0))) {
                return R.drawable.plane_icon;
            } else if (TRAIN.equals(trafficMode.get(0))) {
                return R.drawable.train_icon;
            } else if (BUS.equals(trafficMode.get(0))) {
                return R.drawable.bus_icon;
            }
        } else if (trafficMode.size() > 1) {
            if (FLIGHT.equals(trafficMode.get(0)) && TRAIN.equals(trafficMode.get(1))) {
                return R.drawable.flight_to_train_icon;
            } else if (FLIGHT.equals(trafficMode.get(0)) && BUS.equals(trafficMode.get(1))) {
                return R.drawable.list_flight_to_bus_icon;
            } else if (TRAIN.equals(trafficMode.get(0)) && FLIGHT.equals(trafficMode.get(1))) {
                return R.drawable.list_train_to_flight_icon;
            } else if (TRAIN.equals(trafficMode.get(0)) && BUS.equals(trafficMode.get(1))) {
                return R.drawable.list_train_to_bus_icon;
            } else if (BUS.equals(trafficMode.get(0)) && FLIGHT.equals(trafficMode.get(1))) {
                return R.drawable.list_bus_to_flight_icon;
            } else if (BUS.equals(trafficMode.get(0)) && TRAIN.equals(trafficMode.get(1))) {
                return R.drawable.list_bus_to_train_icon;
            } else if (FLIGHT.equals(trafficMode.get(0)) && FLIGHT.equals(trafficMode.get(1))) {
                return R.drawable.plane_icon;
            } else if (TRAIN.equals(trafficMode.get(0)) && TRAIN.equals(trafficMode.get(1))) {
                return R.drawable.train_icon;
            } else if (BUS.equals(trafficMode.get(0)) && BUS.equals(trafficMode.get(1))) {
                return R.drawable.bus_icon;
            }
        }
        return -1;
    }

    /**
     * The date fills %1$s and the time fills %2$s, wrapped in a grey font tag that Html.fromHtml
     * turns into colour.
     */
    private static final String FORMAT_TRAVEL_DETAIL_ITEM_DATA = "%1$s <font color='#777777'>%2$s</font>";

    /**
     * The cities of a received plan (com.brimelia.global.Route: one transport leaving each city,
     * hotels with check-in and checkout) in this older form, which the older trip-detail screen
     * edits and saves: each city with its stay as stime-etime, its hotel as a list ("date" check-in
     * to last night, "type" ":room:rooms", nightly "cost"), the transport leaving it as a list of
     * one leg ("md5" its id, times and nodes of its first and last section, "cost" the fare of the
     * plan's adults per person) and its days.
     */
    public static List<Route> fromPlan(List<com.brimelia.global.Route> plan, int adults) {
        // Builds a JSONArray in the older JSON shape and parses it into Route objects at the end,
        // so the setters derive the extra state. For example, setStime fills firstStime,
        // RouteHotel.setDate counts nights and setType reads room type and count.
        JSONArray routes = new JSONArray();
        // A null plan gives an empty list.
        for (int i = 0; plan != null && i < plan.size(); i++) {
            com.brimelia.global.Route r = plan.get(i);
            JSONObject o = new JSONObject();
            o.put("city", r.getCname());
            o.put("cid", r.getCid());
            o.put("plan", r.getPlan());
            o.put("stime", r.getArvTime());
            // the trip ends where it returns: a city left at no time is left on arrival
            o.put("etime", r.getDeptTime() != null && r.getDeptTime().contains("_") ? r.getDeptTime() : r.getArvTime());
            JSONArray hotels = new JSONArray();
            for (int k = 0; r.getHotel() != null && k < r.getHotel().size(); k++) {
                com.brimelia.global.RouteHotel h = r.getHotel().get(k);
                // Only the first room of each hotel feeds "type" and "cost"; with no room the type
                // is empty and the cost 0.
                com.brimelia.global.HotelRoom room = h.getRoom() == null || h.getRoom().isEmpty() ? null : h.getRoom().get(0);
                JSONObject ho = new JSONObject();
                ho.put("ID", h.getId());
                ho.put("name", h.getName());
                ho.put("lname", h.getLname());
                ho.put("star", h.getStar());
                ho.put("stat", h.getStat());
                // the plan's checkout is the last night (RouteHotel.getNight counts it)
                ho.put("date", h.getCheckin() + "-" + (h.getCheckout() == null ? h.getCheckin() : h.getCheckout()));
                // The leading empty segment sits where the room md5 goes, so
                // RouteHotel.getSelectedRoomMd5 returns "" for these hotels while setType still
                // reads type and count. For example, type twin and num 2 give ":twin:2".
                ho.put("type", room == null ? "" : ":" + room.getType() + ":" + room.getNum());
                // The room price is rounded to a whole number; a missing price becomes 0.
                ho.put("cost", room == null || room.getPrice() == null ? 0 : Math.round(room.getPrice()));
                // RouteHotel.setRouteIndex reads ridx, tying each hotel to its city's position in
                // the plan.
                ho.put("ridx", i);
                hotels.add(ho);
            }
            o.put("hotel", hotels);
            JSONArray legs = new JSONArray();
            com.brimelia.global.RouteTraffic t = r.getTraffic();
            // A leg is written only when the transport has an id and at least one ticket;
            // otherwise "traffic" stays an empty array. The first ticket must have at least one
            // section, since its first and last sections give the leg's start and end.
            if (t != null && t.getId() != null && t.getTickets() != null && !t.getTickets().isEmpty()) {
                RouteTrafficTicket ticket = t.getTickets().get(0);
                List<RouteTrafficSection> sections = ticket.getSection();
                RouteTrafficSection first = sections.get(0);
                RouteTrafficSection last = sections.get(sections.size() - 1);
                JSONObject leg = new JSONObject();
                leg.put("md5", t.getId());
                leg.put("mode", ticket.getMode());
                leg.put("com", first.getCorp());
                leg.put("code", first.getNo());
                leg.put("cls", first.getCls());
                // Total price divided by the adult count and rounded, e.g. 1000 for 3 adults gives
                // 333; a count below 1 divides by 1.
                leg.put("cost", t.getPrice() == null ? 0 : Math.round(t.getPrice() / Math.max(1, adults)));
                leg.put("dur", t.getDur());
                leg.put("stat", t.getStat());
                // Ids, cities and names of the first departure and the last arrival are each
                // joined with "_".
                leg.put("from_to", first.getDept().getId() + "_" + last.getDest().getId());
                leg.put("from_to_city", first.getDept().getCity() + "_" + last.getDest().getCity());
                leg.put("from_to_name", first.getDept().getName() + "_" + last.getDest().getName());
                leg.put("stime", first.getDept().getTime());
                leg.put("etime", last.getDest().getTime());
                leg.put("ridx", i);
                legs.add(leg);
            }
            o.put("traffic", legs);
            // Days are serialized with Json2Object and parsed back so they sit in the same JSON
            // tree; a null day list becomes an empty array.
            o.put("day", r.getDay() == null ? new JSONArray() : JSONArray.parseArray(Json2Object.createJsonString(r.getDay())));
            routes.add(o);
        }
        // No "view_invalid" key is written and "day" goes through setDayByJson, so viewInvalid
        // stays false on every route returned here.
        return Json2Object.createJavaListBean(routes.toJSONString(), Route.class);
    }

    @Override
    public String toString() {
        // Leaves out trafficDetail, hotelDetail, viewInvalid and view_disabled.
        return "Route [dur=" + dur + ", poi=" + poi + ", traffic=" + traffic + ", city=" + city
                + ", stime=" + stime + ", country=" + country + ", etime=" + etime + ", tri_code="
                + tri_code + ", cid=" + cid + ", plan=" + plan + ", hotel=" + hotel + ", day="
                + day + ", view=" + view + ", firstEtime=" + firstEtime + ", firstStime="
                + firstStime + ", t_range_dept=" + t_range_dept + ", t_range_arri=" + t_range_arri
                + "]";
    }

}
