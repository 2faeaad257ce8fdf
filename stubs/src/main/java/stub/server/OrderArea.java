package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Travellers, price checks, orders and payment data: the user's travellers (b001-b003, 1700, 1701), the
 * price check of a trip's transport and hotels (v001-v004, c003), the charge list, fee and
 * creation of an order (b004-b006, b018, b013, b016), the payment data of the pay channels (1707,
 * 1712, 1713) and the order list of the user (1705, 1706, 1708, 1711, 1714). Prices come from the
 * seed through the stored trip. Orders wait for payment: nothing here marks one paid, as only the
 * payment provider could.
 */
public class OrderArea implements Area {

    /** Seconds an unpaid order keeps its price. */
    static final int PAY_SECONDS = 1800;
    /** The error the fee screens take for a coupon that is not valid. */
    static final int COUPON_INVALID = 10029;
    /** Service fee of an order, in the trip's currency. */
    static final int SERVICE_FEE = 50;

    @Override
    public void register(Routes routes) {
        routes.on("b001", OrderArea::travellers)
                .on("b002", OrderArea::editTraveller)
                .on("b003", OrderArea::deleteTraveller)
                .on("1700", OrderArea::passengers)
                .on("1701", OrderArea::savePassenger)
                .on("v001", OrderArea::createCheck)
                .on("v002", OrderArea::checkData)
                .on("v003", OrderArea::trafficPlans)
                .on("v004", OrderArea::hotelRooms)
                .on("c003", OrderArea::changeHotel)
                .on("b004", OrderArea::chargeList)
                .on("b005", OrderArea::fee)
                .on("b006", OrderArea::createOrder)
                .on("b018", OrderArea::createOrder)
                .on("b013", OrderArea::chargeDetails)
                .on("b016", OrderArea::deBook)
                .on("1713", (req, store) -> payData(req, store, "payInfo"))
                .on("1707", (req, store) -> payData(req, store, "tn"))
                .on("1712", OrderArea::weChatPayData)
                .on("1705", OrderArea::myOrders)
                .on("1706", OrderArea::orderDetail)
                .on("1708", OrderArea::deleteOrder)
                .on("1714", OrderArea::refund)
                .on("1711", OrderArea::serviceFee)
                .on("1101", OrderArea::olderTripDetail)
                .on("v201", OrderArea::createLegCheck)
                .on("v204", OrderArea::createLegCheck)
                .on("v210", OrderArea::createLegCheck)
                .on("v202", OrderArea::legCheck)
                .on("v206", OrderArea::legCheck)
                .on("v212", OrderArea::legCheck)
                .on("v207", OrderArea::createRoomCheck)
                .on("v209", OrderArea::roomCheck)
                .on("1704", OrderArea::placeCheckedOrder);
    }

    /**
     * The order of the older flow (type 1704): the checked products of trip "tid" for the
     * travellers "pid" ("12|34") and the contact; it waits for payment like the newer orders
     * ({@link #PAY_SECONDS}). An order marked as booked by the user ("otype" not 1) is kept as
     * done, with nothing to pay.
     */
    static Object placeCheckedOrder(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject q = req.query();
        JSONObject trip = trip(store, account, q.getString("tid"));
        boolean byUs = "1".equals(q.getString("otype"));
        List<JSONObject> saved = store.listOf(store.travellers, account.getString("uid"));
        JSONArray passengers = new JSONArray();
        for (String pid : String.valueOf(q.getString("pid")).split("\\|")) {
            if (!pid.isEmpty() && !"null".equals(pid)) {
                JSONObject t = findTraveller(saved, pid);
                JSONObject p = new JSONObject(true);
                p.put("id", pid);
                p.put("firstName", t.getString("firstName"));
                p.put("lastName", t.getString("lastName"));
                card(p, t);
                passengers.add(p);
            }
        }
        if (byUs && (passengers.isEmpty() || isBlank(q.getString("cname")) || isBlank(q.getString("ctel")))) {
            throw new StubError(StubError.PARAMS_INVALID, "the travellers or the contact are missing");
        }
        JSONObject order = new JSONObject(true);
        order.put("orderid", store.newId());
        order.put("tid", trip.getString("tid"));
        order.put("otype", byUs ? "1" : "0");
        order.put("ostatus", byUs ? 0 : 1);
        order.put("price", String.valueOf((int) price(trip.getJSONObject("plan")) + (byUs ? SERVICE_FEE : 0)));
        order.put("pname", new JSONArray());
        order.put("octime", (int) (System.currentTimeMillis() / 1000));
        order.put("paydue", System.currentTimeMillis() + PAY_SECONDS * 1000L);
        order.put("cname", q.getString("cname"));
        order.put("ctel", q.getString("ctel"));
        order.put("cemail", q.getString("cemail"));
        order.put("passenger", passengers);
        store.listOf(store.orders, account.getString("uid")).add(order);
        JSONObject answer = new JSONObject(true);
        answer.put("id", order.getString("orderid"));
        answer.put("ticketed", new JSONArray());
        answer.put("totalprice", order.getIntValue("price"));
        return answer;
    }

    // ---- the older booking flow: cart, price checks by product ----

    /**
     * The trip in the older detail form the cart reads (type 1101): each stop with its hotel as a
     * list of one (room "type" as "roomId:room name:rooms", per-night "cost", "date" as
     * check-in to last night) and the transport leaving it, if any, as one leg ("cost" per person,
     * "md5" the leg's id, times as yyyyMMdd_HH:mm), which the cart reads as a list of legs and
     * the trip as the stop's one transport; the summary as the plan has it.
     */
    static Object olderTripDetail(StubRequest req, Store store) throws StubError {
        return olderTripDetail(store, trip(store, store.account(req), req.param("id")).getJSONObject("plan"));
    }

    private static JSONObject olderTripDetail(Store store, JSONObject plan) throws StubError {
        JSONArray stops = plan.getJSONArray("route");
        JSONArray route = new JSONArray();
        for (int i = 0; i < stops.size(); i++) {
            JSONObject r = stops.getJSONObject(i);
            JSONObject old = new JSONObject(true);
            old.put("city", r.getString("cname"));
            old.put("cid", r.getString("cid"));
            old.put("poi", r.getString("coord"));
            old.put("t_range_dept", "");
            old.put("t_range_arri", "");
            JSONArray hotels = new JSONArray();
            JSONArray planned = r.getJSONArray("hotel");
            if (planned != null && !planned.isEmpty()) {
                JSONObject h = planned.getJSONObject(0);
                JSONObject hotel = firstHotel(store, r);
                JSONObject booked = h.getJSONArray("room").getJSONObject(0);
                JSONObject room = roomByName(hotel, booked.getString("type"));
                JSONObject o = new JSONObject(true);
                o.put("ID", hotel.getString("id"));
                o.put("name", hotel.getString("name"));
                o.put("lname", hotel.getString("name"));
                // the app reads the stay as check-in to the last night, the plan's checkout
                o.put("date", h.getString("checkin") + "-" + h.getString("checkout"));
                o.put("type", room.getString("id") + ":" + room.getString("name") + ":" + booked.getIntValue("num"));
                o.put("cost", room.getIntValue("price"));
                o.put("star", hotel.getIntValue("star"));
                o.put("source", "hotel");
                o.put("stat", 0);
                o.put("ridx", i);
                o.put("vidx", 0);
                hotels.add(o);
            }
            old.put("hotel", hotels);
            JSONObject t = r.getJSONObject("traffic");
            if (t != null && t.getString("id") != null && t.getDoubleValue("price") > 0) {
                JSONObject leg = leg(store, t, adults(plan));
                JSONObject section = t.getJSONArray("tickets").getJSONObject(0).getJSONArray("section").getJSONObject(0);
                JSONObject dept = section.getJSONObject("dept");
                JSONObject dest = section.getJSONObject("dest");
                JSONObject o = new JSONObject(true);
                o.put("mode", leg.getString("mode"));
                o.put("com", leg.getString("no").replaceAll("\\d", ""));
                o.put("code", leg.getString("no").replaceAll("\\D", ""));
                o.put("cls", "economy");
                o.put("cost", leg.getIntValue("price"));
                o.put("md5", leg.getString("id"));
                o.put("source", "carrier");
                o.put("num", 1);
                o.put("dur", leg.getIntValue("mins"));
                o.put("from_to", dept.getString("id") + "_" + dest.getString("id"));
                o.put("from_to_cid", dept.getString("id") + "_" + dest.getString("id"));
                o.put("from_to_city", dept.getString("city") + "_" + dest.getString("city"));
                o.put("from_to_name", dept.getString("name") + "_" + dest.getString("name"));
                o.put("stime", dept.getString("time"));
                o.put("etime", dest.getString("time"));
                o.put("stat", 0);
                o.put("ridx", i);
                o.put("vidx", 0);
                old.put("traffic", o);
            }
            route.add(old);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("summary", plan.getJSONObject("summary"));
        answer.put("route", route);
        return answer;
    }

    /**
     * Starts the price check of one leg (v201 flight, v204 train, v210 bus): the leg of the user's
     * trips from "deptcityid" to "destcityid" leaving at "depttime" (yyyyMMdd_HH:mm).
     */
    static Object createLegCheck(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        String mode = req.type().equals("v201") ? "flight" : req.type().equals("v204") ? "train" : "bus";
        JSONObject leg = legOfTrips(store, store.account(req), q.getString("deptcityid"), q.getString("destcityid"), q.getString("depttime"));
        if (leg == null || !leg.getString("mode").equals(mode)) {
            throw new StubError(StubError.PARAMS_INVALID, "no " + mode + " " + q.getString("deptcityid") + "-"
                    + q.getString("destcityid") + " at " + q.getString("depttime"));
        }
        JSONObject vid = new JSONObject(true);
        vid.put("leg", leg);
        return checkId(vid, req.type());
    }

    /** The id of a started price check: what its polls need, as JSON text, and the check's type. */
    private static JSONObject checkId(JSONObject vid, String type) {
        JSONObject answer = new JSONObject(true);
        answer.put("vid", vid.toJSONString());
        answer.put("type", type);
        return answer;
    }

    /**
     * The checked leg's offers, all at once: the carrier's and an agency's a little cheaper, each
     * per person; no seller has fewer seats than the check asks for, so nothing is sold out.
     */
    static Object legCheck(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject leg = JSON.parseObject(req.need("vid")).getJSONObject("leg");
        JSONArray info = new JSONArray();
        String[][] sellers = {{"carrier", "Carrier"}, {"agency", "Travel agency"}};
        for (int i = 0; i < sellers.length; i++) {
            JSONObject o = new JSONObject(true);
            String no = leg.getString("no");
            o.put(leg.getString("mode").equals("flight") ? "flight_no" : leg.getString("mode").equals("train") ? "train_no" : "code", no);
            o.put("corp", no.replaceAll("\\d", ""));
            o.put("cabin_cn", "economy");
            o.put("dur_sub", String.valueOf(leg.getIntValue("mins")));
            o.put("md5", leg.getString("id") + "-" + sellers[i][0]);
            o.put("price", i == 0 ? leg.getIntValue("price") : Math.round(leg.getIntValue("price") * 0.95f));
            o.put("restTicket", 9);
            o.put("source", sellers[i][0]);
            o.put("source_name", sellers[i][1]);
            o.put("verify_type", 0);
            for (String stop : new String[] {"stopcity", "stopname", "stoptime"}) {
                o.put(stop, leg.getString(stop));
            }
            info.add(o);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("total", 1);
        answer.put("finish", 1);
        answer.put("sell_out", 0);
        answer.put("info", info);
        return answer;
    }

    /**
     * Starts the price check of a hotel's room ("hid", "selectRoom" as "roomId:name:rooms",
     * "room_count", "checkIn" to the last night "checkOut").
     */
    static Object createRoomCheck(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        if (store.seedById("hotels", q.getString("hid")) == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown hotel " + q.getString("hid"));
        }
        JSONObject vid = new JSONObject(true);
        vid.put("checkIn", q.getString("checkIn"));
        vid.put("checkOut", q.getString("checkOut"));
        return checkId(vid, req.type());
    }

    /**
     * The chosen room type at the hotel's price for the stay, if it has the rooms left; else the
     * other room types that have them, marked sold out.
     */
    static Object roomCheck(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        JSONObject hotel = store.seedById("hotels", q.getString("hid"));
        if (hotel == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown hotel " + q.getString("hid"));
        }
        JSONObject vid = JSON.parseObject(q.getString("vid"));
        int rooms = Math.max(1, q.getIntValue("room_count"));
        int nights = nights(vid.getString("checkIn"), vid.getString("checkOut"));
        JSONArray chosen = q.getJSONArray("selectRoom");
        String roomId = chosen == null || chosen.isEmpty() ? "" : chosen.getString(0).split(":")[0];
        JSONArray list = new JSONArray();
        boolean soldOut = false;
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getString("id").equals(roomId)) {
                soldOut = room.getIntValue("left") < rooms;
            }
        }
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getIntValue("left") >= rooms && room.getString("id").equals(roomId) != soldOut) {
                JSONObject r = new JSONObject(true);
                r.put("hotel_name", hotel.getString("name"));
                r.put("hotel_name_en", hotel.getString("name"));
                r.put("roomtype", room.getString("name"));
                r.put("norm_ch_room_type", room.getString("name"));
                r.put("md5", room.getString("id"));
                r.put("occu", room.getIntValue("beds"));
                r.put("room_count", rooms);
                r.put("days_count", nights);
                r.put("rest_count", room.getIntValue("left"));
                r.put("price", room.getIntValue("price") * rooms * nights);
                r.put("ori_price", room.getIntValue("price") * rooms * nights);
                r.put("currency", "CNY");
                boolean breakfast = room.getIntValue("breakfast") > 0;
                r.put("has_breakfast", breakfast ? "Yes" : "No");
                r.put("is_break_free", breakfast ? "Yes" : "No");
                r.put("is_cancel_free", "No");
                r.put("service", breakfast ? "Breakfast|Wi-Fi" : "Wi-Fi");
                r.put("payment", "Pay now");
                r.put("sourceid", hotel.getString("id"));
                r.put("tax", 0);
                r.put("source", "hotel");
                r.put("source_name", hotel.getString("name"));
                list.add(r);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("total", 1);
        answer.put("finish", 1);
        answer.put("sell_out", soldOut ? 1 : 0);
        answer.put("recommd_roomList", list);
        return answer;
    }

    /** A planned leg (the route's "traffic") as one traveller's ticket: id, mode, number, price, minutes. */
    private static JSONObject leg(Store store, JSONObject traffic, int adults) {
        JSONObject seed = store.seedById("transport", traffic.getString("id"));
        JSONObject leg = new JSONObject(true);
        leg.put("id", traffic.getString("id"));
        leg.put("mode", traffic.getString("priceTag"));
        leg.put("no", seed != null ? seed.getString("no") : traffic.getString("id").toUpperCase().replaceAll("[^A-Z0-9]", ""));
        leg.put("price", Math.round(traffic.getFloatValue("price") / adults));
        leg.put("mins", traffic.getIntValue("dur"));
        return leg;
    }

    /**
     * The leg of one of the user's trips from that city to that city leaving at that time, with its
     * stops ("|"-separated cities, names and yyyyMMdd_HH:mm times), or null.
     */
    private static JSONObject legOfTrips(Store store, JSONObject account, String from, String to, String time) {
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            JSONObject plan = trip.getJSONObject("plan");
            for (Object o : plan.getJSONArray("route")) {
                JSONObject t = ((JSONObject) o).getJSONObject("traffic");
                JSONArray tickets = t == null ? null : t.getJSONArray("tickets");
                if (tickets == null || tickets.isEmpty()) {
                    continue;
                }
                JSONObject section = tickets.getJSONObject(0).getJSONArray("section").getJSONObject(0);
                if (section.getJSONObject("dept").getString("id").equals(from) && section.getJSONObject("dest").getString("id").equals(to)
                        && section.getJSONObject("dept").getString("time").equals(time)) {
                    JSONObject leg = leg(store, t, adults(plan));
                    JSONObject dept = section.getJSONObject("dept");
                    JSONObject dest = section.getJSONObject("dest");
                    leg.put("stopcity", dept.getString("city") + "|" + dest.getString("city"));
                    leg.put("stopname", dept.getString("name") + "|" + dest.getString("name"));
                    leg.put("stoptime", dept.getString("time") + "|" + dest.getString("time"));
                    return leg;
                }
            }
        }
        return null;
    }

    private static JSONObject roomByName(JSONObject hotel, String name) throws StubError {
        for (Object o : hotel.getJSONArray("rooms")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "unknown room " + name);
    }

    private static final java.time.format.DateTimeFormatter DAY = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The nights from check-in to the last night, both counted. */
    static int nights(String checkIn, String lastNight) throws StubError {
        try {
            return (int) java.time.temporal.ChronoUnit.DAYS.between(
                    java.time.LocalDate.parse(checkIn, DAY), java.time.LocalDate.parse(lastNight, DAY)) + 1;
        } catch (RuntimeException e) {
            throw new StubError(StubError.PARAMS_INVALID, "no stay " + checkIn + "-" + lastNight);
        }
    }

    // ---- travellers ----

    static Object travellers(StubRequest req, Store store) throws StubError {
        JSONObject answer = new JSONObject(true);
        answer.put("list", store.listOf(store.travellers, store.account(req).getString("uid")));
        return answer;
    }

    /** Adds a traveller (no id) or replaces the one with the query's id; the names are required. */
    static Object editTraveller(StubRequest req, Store store) throws StubError {
        List<JSONObject> list = store.listOf(store.travellers, store.account(req).getString("uid"));
        JSONObject t = req.query();
        if (isBlank(t.getString("lastName")) || isBlank(t.getString("firstName"))) {
            throw new StubError(StubError.PARAMS_INVALID, "the traveller's name is missing");
        }
        String id = t.getString("id");
        if (isBlank(id)) {
            id = store.newId();
        } else {
            findTraveller(list, id);
            removeById(list, id);
        }
        t.put("id", id);
        list.add(t);
        JSONObject answer = new JSONObject(true);
        answer.put("id", id);
        return answer;
    }

    static Object deleteTraveller(StubRequest req, Store store) throws StubError {
        List<JSONObject> list = store.listOf(store.travellers, store.account(req).getString("uid"));
        String id = req.need("id");
        findTraveller(list, id);
        removeById(list, id);
        return null;
    }

    /** The travellers in the older form of the order screens: name, card and contact. */
    static Object passengers(StubRequest req, Store store) throws StubError {
        JSONArray out = new JSONArray();
        for (JSONObject t : store.listOf(store.travellers, store.account(req).getString("uid"))) {
            JSONObject p = new JSONObject(true);
            p.put("id", t.getString("id"));
            p.put("firstName", t.getString("firstName"));
            p.put("lastName", t.getString("lastName"));
            card(p, t);
            p.put("email", t.getString("email"));
            p.put("tel", t.getString("tel"));
            p.put("licence", t.getString("licence"));
            out.add(p);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("passenger", out);
        return answer;
    }

    /** A passenger's card: the traveller's first certificate (saved in the older or newer form) as a passport. */
    private static void card(JSONObject p, JSONObject t) {
        JSONArray certs = t.containsKey("certifiCates") ? t.getJSONArray("certifiCates") : t.getJSONArray("certificate");
        JSONObject cert = certs == null || certs.isEmpty() ? null : certs.getJSONObject(0);
        p.put("cardType", cert == null ? "" : "Passport");
        p.put("cardID", cert == null ? "" : cert.getString("no"));
    }

    /** Saves a traveller given in the older form (the "id" field names the one to replace). */
    static Object savePassenger(StubRequest req, Store store) throws StubError {
        List<JSONObject> list = store.listOf(store.travellers, store.account(req).getString("uid"));
        JSONObject p = req.query();
        if (isBlank(p.getString("lastName")) || isBlank(p.getString("firstName"))) {
            throw new StubError(StubError.PARAMS_INVALID, "the traveller's name is missing");
        }
        String id = req.param("id");
        if (id.isEmpty()) {
            id = store.newId();
        } else {
            findTraveller(list, id);
            removeById(list, id);
        }
        JSONObject t = new JSONObject(true);
        t.put("id", id);
        t.put("firstName", p.getString("firstName"));
        t.put("lastName", p.getString("lastName"));
        JSONArray certs = new JSONArray();
        if (!isBlank(p.getString("cardID"))) {
            JSONObject cert = new JSONObject(true);
            cert.put("type", 0);
            cert.put("no", p.getString("cardID"));
            certs.add(cert);
        }
        t.put("certifiCates", certs);
        t.put("email", p.getString("email"));
        t.put("tel", p.getString("tel"));
        t.put("licence", p.getString("licence"));
        t.put("freq", p.getJSONArray("freq"));
        list.add(t);
        JSONObject answer = new JSONObject(true);
        answer.put("id", id);
        return answer;
    }

    private static JSONObject findTraveller(List<JSONObject> list, String id) throws StubError {
        for (JSONObject t : list) {
            if (id.equals(t.getString("id"))) {
                return t;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no traveller " + id);
    }

    // ---- price checks ----

    /** Opens a price check of one item of the trip; its id names the trip, the route and the kind. */
    static Object createCheck(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        routeOf(trip(req, store), q.getIntValue("ridx"));
        JSONObject vid = new JSONObject(true);
        vid.put("id", store.newId());
        vid.put("tid", q.getString("tid"));
        vid.put("ridx", q.getIntValue("ridx"));
        vid.put("mode", q.getIntValue("mode"));
        JSONObject answer = new JSONObject(true);
        answer.put("vid", vid.toJSONString());
        return answer;
    }

    /**
     * The offers for the checked item: for a leg one ticket per traveller group with the leg's
     * sources, for a hotel one ticket with its rooms. A room with none left is sold out.
     */
    static Object checkData(StubRequest req, Store store) throws StubError {
        JSONObject vid = req.query().getJSONObject("vid");
        if (vid == null) {
            throw new StubError(StubError.PARAMS_INVALID, "missing vid");
        }
        JSONObject plan = trip(store, store.account(req), vid.getString("tid")).getJSONObject("plan");
        JSONObject route = routeOf(plan, vid.getIntValue("ridx"));
        int mode = vid.getIntValue("mode");
        JSONArray tickets = new JSONArray();
        if (mode == 2) {
            JSONObject hotel = firstHotel(store, route);
            JSONArray sources = roomSources(hotel, route, rooms(plan));
            tickets.add(ticket(sources));
        } else {
            tickets.add(ticket(trafficSources(route, adults(plan))));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", 1);
        answer.put("mode", mode);
        answer.put("canChangeRoomType", mode == 2);
        answer.put("img", StubServer.base() + "/img/source/");
        answer.put("imgExt", ".png");
        answer.put("tickets", tickets);
        return answer;
    }

    /** Other transport for a sold-out leg: the same leg a day later. */
    static Object trafficPlans(StubRequest req, Store store) throws StubError {
        JSONObject plan = trip(req, store).getJSONObject("plan");
        JSONObject route = routeOf(plan, req.query().getIntValue("ridx"));
        JSONObject p = new JSONObject(true);
        p.put("desc", route.getString("cname") + " +1 day");
        p.put("dur", traffic(route).getIntValue("dur") + " min");
        p.put("corp", traffic(route).getString("priceTag"));
        JSONArray tickets = new JSONArray();
        tickets.add(ticket(trafficSources(route, adults(plan))));
        p.put("tickets", tickets);
        JSONArray list = new JSONArray();
        list.add(p);
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        return answer;
    }

    /** The room types of the route's hotel that are not sold out. */
    static Object hotelRooms(StubRequest req, Store store) throws StubError {
        JSONObject plan = trip(req, store).getJSONObject("plan");
        JSONObject route = routeOf(plan, req.query().getIntValue("ridx"));
        JSONObject hotel = firstHotel(store, route);
        JSONArray list = new JSONArray();
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getIntValue("left") <= 0) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("type", room.getString("name"));
            r.put("occ", room.getIntValue("beds"));
            JSONArray one = new JSONArray();
            one.add(roomSource(hotel, room, route));
            r.put("source", one);
            list.add(r);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        return answer;
    }

    /** Books other rooms of the route's hotel: the hotel's price becomes the rooms' total, and the cost per person follows. */
    static Object changeHotel(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store);
        JSONObject plan = trip.getJSONObject("plan");
        JSONObject route = routeOf(plan, req.query().getIntValue("ridx"));
        JSONObject hotel = firstHotel(store, route);
        String id = req.query().getString("id");
        JSONObject other = id == null ? null : store.seedById("hotels", id);
        boolean switched = other != null && other.getString("city").equals(route.getString("cid"))
                && !other.getString("id").equals(hotel.getString("id"));
        if (switched) {
            // a hotel chosen from the city's hotel list takes the route's place
            hotel = other;
            JSONObject h = route.getJSONArray("hotel").getJSONObject(0);
            h.put("id", hotel.getString("id"));
            h.put("name", hotel.getString("name"));
            h.put("star", hotel.getIntValue("star"));
        }
        double total = 0;
        JSONArray rooms = req.query().getJSONArray("room");
        if (rooms == null || rooms.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no room chosen");
        }
        JSONArray booked = new JSONArray();
        for (Object o : rooms) {
            JSONObject chosen = (JSONObject) o;
            JSONObject room = room(hotel, chosen.getString("id"));
            total += room.getDoubleValue("price") * chosen.getIntValue("num") * nights(route);
            // the route's rooms, as the planner writes them
            JSONObject kept = new JSONObject(true);
            kept.put("type", room.getString("name"));
            kept.put("num", chosen.getIntValue("num"));
            kept.put("occ", room.getIntValue("beds"));
            kept.put("price", room.getDoubleValue("price"));
            booked.add(kept);
        }
        route.getJSONArray("hotel").getJSONObject(0).put("totalPrice", total);
        route.getJSONArray("hotel").getJSONObject(0).put("room", booked);
        RouteArea.avgCost(plan, adults(plan));
        String utime = String.valueOf(System.currentTimeMillis());
        trip.put("utime", utime);
        plan.put("utime", utime);
        JSONObject answer = new JSONObject(true);
        answer.put("utime", utime);
        // the whole route (mode 0), so the app's plan reads the new rooms as well as a new hotel
        answer.put("mode", 0);
        answer.put("summary", plan.getJSONObject("summary"));
        answer.put("route", com.alibaba.fastjson.JSON.toJSONString(plan.getJSONArray("route")));
        return answer;
    }

    // ---- orders of the checked trip ----

    /** What the trip costs and how far its order is: each leg and hotel with its source and state, and the trip's code. */
    static Object chargeList(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject trip = trip(req, store);
        JSONObject plan = trip.getJSONObject("plan");
        JSONObject order = orderOfTrip(store, account, trip.getString("tid"));
        JSONArray traffic = new JSONArray();
        JSONArray hotels = new JSONArray();
        JSONArray route = plan.getJSONArray("route");
        int stat = order == null ? 0 : order.getIntValue("ostatus") == 0 ? 1 : 2;
        for (int i = 0; i < route.size(); i++) {
            JSONObject r = route.getJSONObject(i);
            if (r.getJSONObject("traffic") != null && traffic(r).getDoubleValue("price") > 0) {
                traffic.add(product(i, stat, trafficSources(r, adults(plan)).getJSONObject(0)));
            }
            if (r.getJSONArray("hotel") != null && !r.getJSONArray("hotel").isEmpty()) {
                JSONObject p = product(i, stat, hotelSource(store, r));
                hotels.add(p);
            }
        }
        float price = price(plan);
        JSONObject s = new JSONObject(true);
        s.put("show", 1);
        s.put("orderId", order == null ? null : order.getString("orderid"));
        s.put("pay", order != null && order.getIntValue("ostatus") == 0 ? 1 : 0);
        s.put("book", order == null ? 0 : 2);
        s.put("refund", order != null && order.getIntValue("ostatus") == 5 ? 1 : 0);
        s.put("canRefund", order != null ? 1 : 0);
        s.put("price", price);
        s.put("serviceFee", SERVICE_FEE);
        s.put("payment", order == null ? price + SERVICE_FEE : order.getFloatValue("price"));
        s.put("expireSecond", order == null ? 0 : secondsLeft(order));
        JSONObject answer = new JSONObject(true);
        answer.put("utime", trip.getString("utime"));
        answer.put("summary", plan.getJSONObject("summary"));
        answer.put("route", route);
        answer.put("traffic", traffic);
        answer.put("hotel", hotels);
        answer.put("stat", s);
        answer.put("traveller", order == null ? new JSONArray() : order.getJSONArray("traveller"));
        answer.put("contact", account.get("contact"));
        answer.put("tcode", trip.getString("tid"));
        return answer;
    }

    /** The price of the chosen items (their sources sent) with the service fee, less a known coupon. */
    static Object fee(StubRequest req, Store store) throws StubError {
        JSONObject plan = trip(req, store).getJSONObject("plan");
        float traffic = chosenPrice(store, plan, req.query(), "traffic");
        float hotel = chosenPrice(store, plan, req.query(), "hotel");
        JSONArray coupons = coupons(req.query().getJSONArray("coupon"), store);
        float off = 0;
        for (Object c : coupons) {
            off += ((JSONObject) c).getFloatValue("val");
        }
        float total = traffic + hotel + SERVICE_FEE;
        JSONObject answer = new JSONObject(true);
        answer.put("traffic", traffic);
        answer.put("hotel", hotel);
        answer.put("serviceFee", SERVICE_FEE);
        answer.put("originalPrice", total);
        answer.put("price", Math.max(0, total - off));
        answer.put("pay", Math.max(0, total - off));
        answer.put("coupon", coupons.isEmpty() ? null : coupons);
        answer.put("deposit", req.query().getIntValue("guarantee") == 1 ? 0 : Math.round(hotel * 0.1f));
        answer.put("credit", req.query().getIntValue("guarantee") == 1 ? Math.round(hotel * 0.1f) : 0);
        answer.put("show", "");
        return answer;
    }

    /** The seed coupons of the given numbers; COUPON_INVALID for a number the seed doesn't hold. */
    static JSONArray coupons(JSONArray given, Store store) throws StubError {
        JSONArray coupons = new JSONArray();
        for (int i = 0; given != null && i < given.size(); i++) {
            String no = given.getJSONObject(i).getString("no");
            JSONObject seed = store.seedById("coupons", no == null ? null : no.trim().toUpperCase());
            if (seed == null) {
                throw new StubError(COUPON_INVALID, "the coupon " + no + " is not valid");
            }
            JSONObject c = new JSONObject(true);
            c.put("no", seed.getString("id"));
            c.put("desc", seed.getString("desc"));
            c.put("val", seed.getFloatValue("val"));
            coupons.add(c);
        }
        return coupons;
    }

    /**
     * What the chosen sources of the query's "traffic" or "hotel" ({ridx, sid: a source id per
     * ticket}) cost as the price check offers them: a leg's seller for every traveller, a hotel's
     * room for each room booked of that type.
     */
    static float chosenPrice(Store store, JSONObject plan, JSONObject q, String kind) throws StubError {
        float sum = 0;
        JSONArray chosen = q.getJSONArray(kind);
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            JSONObject route = routeOf(plan, chosen.getJSONObject(i).getIntValue("ridx"));
            boolean leg = kind.equals("traffic");
            JSONArray offered = leg ? trafficSources(route, adults(plan)) : roomSources(firstHotel(store, route), route, rooms(plan));
            JSONArray sid = chosen.getJSONObject(i).getJSONArray("sid");
            for (int t = 0; t < sid.size(); t++) {
                JSONObject source = null;
                for (Object o : offered) {
                    source = sid.getString(t).equals(((JSONObject) o).getString("id")) ? (JSONObject) o : source;
                }
                if (source == null) {
                    throw new StubError(StubError.PARAMS_INVALID, "the source " + sid.getString(t) + " is not offered");
                }
                JSONArray rooms = route.getJSONArray("hotel") == null ? null : route.getJSONArray("hotel").getJSONObject(0).getJSONArray("room");
                sum += source.getFloatValue("total_price") * (leg ? adults(plan)
                        : rooms != null && t < rooms.size() ? Math.max(1, rooms.getJSONObject(t).getIntValue("num")) : 1);
            }
        }
        return sum;
    }

    /**
     * Places the order of the trip for the chosen travellers and contact; it waits for payment
     * for {@link #PAY_SECONDS}. A card given for the guarantee must have a plausible number.
     */
    static Object createOrder(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject trip = trip(req, store);
        JSONObject q = req.query();
        JSONArray travellers = q.getJSONArray("traveller");
        if (travellers == null || travellers.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no traveller chosen");
        }
        JSONObject contact = q.getJSONObject("contact");
        if (contact == null || isBlank(contact.getString("name")) || isBlank(contact.getString("tel"))) {
            throw new StubError(StubError.PARAMS_INVALID, "the contact is missing");
        }
        JSONObject card = q.getJSONObject("credit");
        if (card != null && !String.valueOf(card.getString("no")).replace(" ", "").matches("\\d{13,19}")) {
            throw new StubError(StubError.PARAMS_INVALID, "the card number is not valid");
        }
        account.put("contact", contact);
        JSONObject plan = trip.getJSONObject("plan");
        JSONObject order = orderOfTrip(store, account, trip.getString("tid"));
        if (order == null) {
            order = new JSONObject(true);
            order.put("orderid", store.newId());
            store.listOf(store.orders, account.getString("uid")).add(order);
        }
        float price = chosenPrice(store, plan, q, "traffic") + chosenPrice(store, plan, q, "hotel") + SERVICE_FEE;
        for (Object c : coupons(q.getJSONArray("coupon"), store)) {
            price = Math.max(0, price - ((JSONObject) c).getFloatValue("val"));
        }
        order.put("tid", trip.getString("tid"));
        order.put("otype", "1");
        order.put("ostatus", 0);
        order.put("price", String.valueOf((int) price));
        order.put("pname", new JSONArray());
        order.put("octime", (int) (System.currentTimeMillis() / 1000));
        order.put("paydue", System.currentTimeMillis() + PAY_SECONDS * 1000L);
        order.put("cname", contact.getString("name"));
        order.put("ctel", contact.getString("tel"));
        order.put("cemail", contact.getString("email"));
        order.put("remark", q.getString("remark"));
        JSONArray passengers = new JSONArray();
        JSONArray chosen = new JSONArray();
        for (Object o : travellers) {
            String pid = ((JSONObject) o).getString("pid");
            JSONObject t = findTraveller(store.listOf(store.travellers, account.getString("uid")), pid);
            chosen.add(t);
            JSONObject p = new JSONObject(true);
            p.put("id", pid);
            p.put("firstName", t.getString("firstName"));
            p.put("lastName", t.getString("lastName"));
            card(p, t);
            passengers.add(p);
        }
        order.put("passenger", passengers);
        order.put("traveller", chosen);
        String utime = String.valueOf(System.currentTimeMillis());
        trip.put("utime", utime);
        plan.put("utime", utime);
        JSONObject answer = new JSONObject(true);
        answer.put("oid", order.getString("orderid"));
        answer.put("price", price);
        answer.put("expireSecond", PAY_SECONDS);
        answer.put("utime", utime);
        answer.put("serviceFee", SERVICE_FEE);
        return answer;
    }

    /** One item of the charge list: its source, price and the order's history. */
    static Object chargeDetails(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject trip = trip(req, store);
        JSONObject plan = trip.getJSONObject("plan");
        JSONObject q = req.query();
        JSONObject route = routeOf(plan, q.getIntValue("ridx"));
        JSONObject source = q.getIntValue("mode") == 2 ? hotelSource(store, route)
                : trafficSources(route, adults(plan)).getJSONObject(0);
        JSONObject order = orderOfTrip(store, account, trip.getString("tid"));
        JSONObject answer = new JSONObject(true);
        JSONArray sources = new JSONArray();
        sources.add(source);
        answer.put("source", sources);
        answer.put("addr", q.getIntValue("mode") == 2 ? firstHotel(store, route).getString("address") : null);
        answer.put("otype", 1);
        answer.put("stat", order == null ? 0 : order.getIntValue("ostatus") == 0 ? 1 : 2);
        answer.put("traveller", order == null ? new JSONArray() : order.getJSONArray("traveller"));
        answer.put("contact", account.get("contact"));
        JSONObject price = new JSONObject(true);
        price.put("total", source.getFloatValue("total_price") * (q.getIntValue("mode") == 2 ? 1 : adults(plan)));
        answer.put("price", price);
        answer.put("history", new JSONArray());
        JSONArray letters = new JSONArray();
        if (order != null && order.getIntValue("ostatus") != 0) {
            JSONObject letter = new JSONObject(true);
            letter.put("name", source.getString("srcName"));
            letter.put("url", StubServer.base() + "/letter/" + order.getString("orderid") + "/"
                    + q.getIntValue("mode") + "/" + q.getIntValue("ridx"));
            letters.add(letter);
        }
        answer.put("confirmation", letters);
        return answer;
    }

    /**
     * The confirmation letter of one booked item (path letter/ORDERID/MODE/RIDX of a paid order),
     * as the page the letter screen shows.
     */
    static String letter(Store store, String path) {
        String[] parts = path.substring(path.indexOf("/letter/") + 8).split("/");
        for (List<JSONObject> orders : store.orders.values()) {
            for (JSONObject order : orders) {
                if (parts.length == 3 && parts[0].equals(order.getString("orderid")) && order.getIntValue("ostatus") != 0) {
                    StringBuilder names = new StringBuilder();
                    for (Object t : order.getJSONArray("traveller")) {
                        names.append(names.length() == 0 ? "" : ", ").append(((JSONObject) t).getString("firstName"))
                                .append(' ').append(((JSONObject) t).getString("lastName"));
                    }
                    return "<html><body><h1>Booking confirmation</h1><p>Order " + order.getString("orderid")
                            + ", " + ("2".equals(parts[1]) ? "hotel" : "transport") + " of stop " + parts[2]
                            + "</p><p>Travellers: " + names + "</p><p>Contact: " + order.getString("cname")
                            + "</p></body></html>";
                }
            }
        }
        return null;
    }

    /** Cancels the trip's order before it is paid. */
    static Object deBook(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject order = orderOfTrip(store, account, trip(req, store).getString("tid"));
        if (order == null) {
            throw new StubError(StubError.PARAMS_INVALID, "the trip has no order");
        }
        store.listOf(store.orders, account.getString("uid")).remove(order);
        return null;
    }

    /** The data a pay channel needs for an unpaid order; a paid or expired order has none. */
    static Object payData(StubRequest req, Store store, String key) throws StubError {
        JSONObject order = order(req, store, req.param("orderid"));
        if (order.getIntValue("ostatus") != 0 || secondsLeft(order) <= 0) {
            throw new StubError(StubError.PARAMS_INVALID, "the order can't be paid");
        }
        JSONObject answer = new JSONObject(true);
        answer.put(key, "order=" + order.getString("orderid") + "&amount=" + order.getString("price"));
        return answer;
    }

    /**
     * WeChat's pay request for the order: its prepay id, a nonce from the order, the time, and the
     * signature of the three (upper-case MD5 of "noncestr=..&prepayid=..&timestamp=..").
     */
    static Object weChatPayData(StubRequest req, Store store) throws StubError {
        JSONObject answer = (JSONObject) payData(req, store, "prepayid");
        JSONObject order = order(req, store, req.param("orderid"));
        answer.put("noncestr", StubRequest.md5(order.getString("orderid") + order.getString("paydue")).substring(0, 16));
        answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign covers only noncestr, prepayid and timestamp and uses no merchant key, unlike
        // WeChat Pay's app payment request, whose sign also covers appid, partnerid and package
        // and is taken with the merchant key appended. The prepayid here is this stub's own order
        // text, not an id issued by WeChat Pay.
        answer.put("sign", StubRequest.md5("noncestr=" + answer.getString("noncestr") + "&prepayid="
                + answer.getString("prepayid") + "&timestamp=" + answer.getString("timestamp")).toUpperCase());
        return answer;
    }

    // ---- the user's order list ----

    static Object myOrders(StubRequest req, Store store) throws StubError {
        List<JSONObject> orders = store.listOf(store.orders, store.account(req).getString("uid"));
        String type = req.param("otype");
        String status = req.param("ostatus");
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            boolean typeMatches = type.isEmpty() || type.equals(o.getString("otype"));
            boolean statusMatches = status.isEmpty() || "0".equals(status)
                    || status.equals(String.valueOf(o.getIntValue("ostatus")));
            if (typeMatches && statusMatches) {
                list.add(summary(o));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("total", list.size());
        answer.put("order", list);
        return answer;
    }

    static Object deleteOrder(StubRequest req, Store store) throws StubError {
        JSONObject order = order(req, store, req.param("orderid"));
        store.listOf(store.orders, store.account(req).getString("uid")).remove(order);
        return null;
    }

    /** Refunds the order for the travellers named in "pid" ("12|34"). */
    static Object refund(StubRequest req, Store store) throws StubError {
        JSONObject order = order(req, store, req.param("orderid"));
        JSONArray refunded = new JSONArray();
        for (String pid : req.param("pid").split("\\|")) {
            for (Object o : order.getJSONArray("passenger")) {
                if (pid.equals(((JSONObject) o).getString("id"))) {
                    refunded.add(JSON.parseObject(((JSONObject) o).toJSONString()));
                }
            }
        }
        if (refunded.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no traveller of the order chosen");
        }
        order.put("pname", refunded);
        order.put("rcount", refunded.size());
        order.put("ostatus", 5);
        return null;
    }

    static Object serviceFee(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject answer = new JSONObject(true);
        answer.put("serviceFee", SERVICE_FEE);
        answer.put("show", "");
        return answer;
    }

    private static JSONObject summary(JSONObject order) {
        JSONObject s = new JSONObject(true);
        s.putAll(order);
        s.remove("paydue");
        s.put("ostatus", String.valueOf(order.getIntValue("ostatus")));
        s.put("cdsecond", order.getIntValue("ostatus") == 0 ? secondsLeft(order) : 0);
        s.put("servicefee", "1".equals(order.getString("otype")) ? SERVICE_FEE : 0);
        s.put("orstatus", order.getIntValue("rcount") > 0 ? 1 : 0);
        // the list's rows hold no products or child orders: the order's detail (1706) gives its items
        s.put("products", new JSONArray());
        s.put("sorders", new JSONArray());
        return s;
    }

    /**
     * An order with its items (1706): the legs and hotels of its trip as stored, each a child order
     * in the older product form (1101) with its seller as ordered; booked once the order is done.
     */
    static Object orderDetail(StubRequest req, Store store) throws StubError {
        JSONObject order = order(req, store, req.param("orderid"));
        JSONObject plan = trip(store, store.account(req), order.getString("tid")).getJSONObject("plan");
        JSONArray items = new JSONArray();
        for (Object o : olderTripDetail(store, plan).getJSONArray("route")) {
            JSONObject stop = (JSONObject) o;
            for (Object h : stop.getJSONArray("hotel")) {
                JSONObject p = (JSONObject) h;
                String[] room = p.getString("type").split(":");
                String[] stay = p.getString("date").split("-");
                int nights = nights(stay[0], stay[1]);
                p.put("mode", "hotel");
                p.put("night", nights);
                p.put("city", stop.getString("city"));
                JSONObject source = new JSONObject(true);
                source.put("city", stop.getString("city"));
                source.put("hotel_name", p.getString("name"));
                source.put("roomtype", room[1]);
                source.put("is_break_free", roomByName(store.seedById("hotels", p.getString("ID")), room[1])
                        .getIntValue("breakfast") > 0 ? "Yes" : "No");
                source.put("occu", roomByName(store.seedById("hotels", p.getString("ID")), room[1]).getIntValue("beds"));
                source.put("price", p.getIntValue("cost") * nights * Integer.parseInt(room[2]));
                source.put("source_name", p.getString("name"));
                items.add(childOrder(order, p, Integer.parseInt(room[2]), source));
            }
            JSONObject p = stop.getJSONObject("traffic");
            if (p != null) {
                String[] cities = p.getString("from_to_city").split("_");
                JSONObject source = new JSONObject(true);
                source.put("stopcity", cities[0] + "|" + cities[1]);
                source.put("stopname", p.getString("from_to_name"));
                source.put("stoptime", p.getString("stime") + "|" + p.getString("etime"));
                source.put("cabin_cn", p.getString("cls"));
                source.put("price", p.getIntValue("cost") * adults(plan));
                source.put("source_name", "Carrier");
                items.add(childOrder(order, p, adults(plan), source));
            }
        }
        JSONObject answer = summary(order);
        answer.put("sorders", items);
        return answer;
    }

    /** One item of an order: its product, how many (travellers or rooms) at its seller's price. */
    private static JSONObject childOrder(JSONObject order, JSONObject product, int num, JSONObject source) {
        source.put("source", product.getString("source"));
        JSONObject item = new JSONObject(true);
        item.put("num", num);
        item.put("price", source.getString("price"));
        item.put("status", order.getIntValue("ostatus") == 3 ? 1 : 0);
        item.put("rinfo", product);
        item.put("source", source);
        return item;
    }

    private static JSONObject order(StubRequest req, Store store, String orderId) throws StubError {
        for (JSONObject o : store.listOf(store.orders, store.account(req).getString("uid"))) {
            if (orderId.equals(o.getString("orderid"))) {
                return o;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no order " + orderId);
    }

    private static JSONObject orderOfTrip(Store store, JSONObject account, String tid) {
        for (JSONObject o : store.listOf(store.orders, account.getString("uid"))) {
            if (tid.equals(o.getString("tid"))) {
                return o;
            }
        }
        return null;
    }

    private static int secondsLeft(JSONObject order) {
        return (int) Math.max(0, (order.getLongValue("paydue") - System.currentTimeMillis()) / 1000);
    }

    // ---- trips, routes and sources ----

    private static JSONObject trip(StubRequest req, Store store) throws StubError {
        return trip(store, store.account(req), req.need("tid"));
    }

    private static JSONObject trip(Store store, JSONObject account, String tid) throws StubError {
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            if (String.valueOf(tid).equals(trip.getString("tid"))) {
                return trip;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no trip " + tid);
    }

    private static JSONObject routeOf(JSONObject trip, int ridx) throws StubError {
        JSONObject plan = trip.containsKey("plan") ? trip.getJSONObject("plan") : trip;
        JSONArray route = plan.getJSONArray("route");
        if (route == null || ridx < 0 || ridx >= route.size()) {
            throw new StubError(StubError.PARAMS_INVALID, "no route " + ridx);
        }
        return route.getJSONObject(ridx);
    }

    private static JSONObject traffic(JSONObject route) throws StubError {
        JSONObject t = route.getJSONObject("traffic");
        if (t == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no transport on route " + route.getString("cname"));
        }
        return t;
    }

    private static JSONObject firstHotel(Store store, JSONObject route) throws StubError {
        JSONArray hotels = route.getJSONArray("hotel");
        if (hotels == null || hotels.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no hotel in " + route.getString("cname"));
        }
        JSONObject hotel = store.seedById("hotels", hotels.getJSONObject(0).getString("id"));
        if (hotel == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown hotel");
        }
        return hotel;
    }

    private static JSONObject room(JSONObject hotel, String id) throws StubError {
        for (Object o : hotel.getJSONArray("rooms")) {
            if (String.valueOf(id).equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "unknown room " + id);
    }

    /** The leg from two sellers: the carrier itself and an agency a little cheaper. */
    private static JSONArray trafficSources(JSONObject route, int adults) throws StubError {
        JSONObject t = traffic(route);
        float price = t.getFloatValue("price");
        JSONArray sources = new JSONArray();
        String[][] sellers = {{"carrier", "Carrier"}, {"agency", "Travel agency"}};
        for (int i = 0; i < sellers.length; i++) {
            JSONObject s = new JSONObject(true);
            float p = i == 0 ? price : Math.round(price * 0.95f);
            s.put("id", t.getString("id") + "-" + sellers[i][0]);
            s.put("src", sellers[i][0]);
            s.put("srcShow", sellers[i][0]);
            s.put("srcName", sellers[i][1]);
            s.put("cls", t.getString("priceTag"));
            s.put("currency", "CNY");
            s.put("rest", 9);
            s.put("price", adults == 0 ? p : p / adults);
            s.put("showPriceWithTax", adults == 0 ? p : p / adults);
            s.put("total_price", adults == 0 ? p : p / adults);
            s.put("mode", 1);
            sources.add(s);
        }
        return sources;
    }

    /** The hotel's rooms that have the trip's number of rooms left, the plan's room first (the check selects the first). */
    private static JSONArray roomSources(JSONObject hotel, JSONObject route, int rooms) {
        JSONArray sources = new JSONArray();
        JSONObject planned = plannedRoom(hotel, route);
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getIntValue("left") >= rooms) {
                sources.add(room == planned ? 0 : sources.size(), roomSource(hotel, room, route));
            }
        }
        return sources;
    }

    /** The seed room of the route's planned hotel room, else the hotel's first. */
    private static JSONObject plannedRoom(JSONObject hotel, JSONObject route) {
        JSONArray booked = route.getJSONArray("hotel").getJSONObject(0).getJSONArray("room");
        String name = booked == null || booked.isEmpty() ? null : booked.getJSONObject(0).getString("type");
        for (Object o : hotel.getJSONArray("rooms")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        return hotel.getJSONArray("rooms").getJSONObject(0);
    }

    private static JSONObject roomSource(JSONObject hotel, JSONObject room, JSONObject route) {
        JSONObject s = new JSONObject(true);
        int nights = nights(route);
        s.put("id", hotel.getString("id") + "-" + room.getString("id"));
        s.put("rid", room.getString("id"));
        s.put("rtype", room.getString("name"));
        s.put("src", "hotel");
        s.put("srcShow", "hotel");
        s.put("srcName", hotel.getString("name"));
        s.put("currency", "CNY");
        s.put("occ", room.getIntValue("beds"));
        s.put("rsize", room.getIntValue("size"));
        s.put("rest", room.getIntValue("left"));
        s.put("price", room.getFloatValue("price"));
        s.put("showPriceWithTax", room.getFloatValue("price"));
        s.put("total_price", room.getFloatValue("price") * nights);
        s.put("mode", 2);
        JSONObject breakfast = new JSONObject(true);
        breakfast.put("type", room.getIntValue("breakfast"));
        breakfast.put("desc", room.getIntValue("breakfast") > 0 ? "Breakfast" : "No breakfast");
        s.put("breakfast", breakfast);
        return s;
    }

    private static JSONObject hotelSource(Store store, JSONObject route) throws StubError {
        JSONObject booked = route.getJSONArray("hotel").getJSONObject(0);
        JSONObject hotel = firstHotel(store, route);
        JSONObject s = roomSource(hotel, plannedRoom(hotel, route), route);
        s.put("total_price", booked.getFloatValue("totalPrice"));
        return s;
    }

    private static JSONObject ticket(JSONArray sources) {
        JSONObject ticket = new JSONObject(true);
        ticket.put("source", sources);
        return ticket;
    }

    private static JSONObject product(int ridx, int stat, JSONObject source) {
        JSONObject p = new JSONObject(true);
        p.put("ridx", ridx);
        p.put("stat", stat);
        JSONObject t = new JSONObject(true);
        t.put("source", source);
        t.put("stat", stat);
        JSONArray tickets = new JSONArray();
        tickets.add(t);
        p.put("tickets", tickets);
        return p;
    }

    /** The trip's transport and hotels as they are now booked. */
    private static float price(JSONObject plan) {
        float sum = 0;
        for (Object o : plan.getJSONArray("route")) {
            JSONObject r = (JSONObject) o;
            if (r.getJSONObject("traffic") != null) {
                sum += r.getJSONObject("traffic").getFloatValue("price");
            }
            JSONArray hotels = r.getJSONArray("hotel");
            if (hotels != null && !hotels.isEmpty()) {
                sum += hotels.getJSONObject(0).getFloatValue("totalPrice");
            }
        }
        return sum;
    }

    private static int nights(JSONObject route) {
        return Math.max(1, route.getIntValue("plan"));
    }

    private static int adults(JSONObject plan) {
        return Math.max(1, plan.getJSONObject("summary").getIntValue("adults"));
    }

    private static int rooms(JSONObject plan) {
        return Math.max(1, plan.getJSONObject("summary").getIntValue("rooms"));
    }

    private static void removeById(List<JSONObject> list, String id) {
        for (Iterator<JSONObject> it = list.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().getString("id"))) {
                it.remove();
            }
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
