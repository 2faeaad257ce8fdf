/*
 * Answers trip-planning requests from seeded cities, hotels and transport, and keeps per-user
 * trips in the store's trips list so that later calls can find them. Each request code is routed
 * to a static handler, and blank-typed requests are told apart by their query keys. A plan first
 * orders the free destinations nearest-first, unless order is 1, and then splits the days with
 * splitDays. It then builds one route entry per stop, using a seeded or distance-derived leg and
 * the best-fitting hotel. keep files each plan under its ssid in the trip's plans, with a strictly
 * rising utime. save later picks one of those plans by ssid or by utime, and saveMemo and
 * poiDetail share the memos map held on the same trip.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the server stand-in: trip planning. It plans a trip from the seed for the cities, dates
 * and preferences it is sent (c001), splits days over cities (c007), saves a plan (u022), finds
 * the city of a position (l001), and answers NetworkClient's blank-typed city search and
 * start-date requests. For the city view it gives a sight's, shop's or restaurant's detail (p001)
 * and keeps the user's memo on it (u023).
 */
public class PlanningArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("c001", PlanningArea::plan)
                .on("c007", PlanningArea::cityDurations)
                .on("u022", PlanningArea::save)
                .on("l001", PlanningArea::locate)
                .on("p001", PlanningArea::poiDetail)
                .on("u023", PlanningArea::saveMemo)
                .onBlank(req -> req.query().containsKey("key"), PlanningArea::searchCity)
                .onBlank(req -> req.query().get("city") instanceof JSONArray, PlanningArea::startDate);
    }

    private static final String DAY = "yyyyMMdd";

    /** Plans the trip: stops in order, days per city, transport between them and a hotel each. */
    static Object plan(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject q = req.query();
        JSONObject from = city(store, q.getString("from"));
        JSONObject to = city(store, q.getString("to"));
        List<JSONObject> dests = new ArrayList<>();
        List<Integer> fixed = new ArrayList<>();
        JSONArray destList = q.getJSONArray("dest");
        if (destList == null || destList.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no destination");
        }
        for (Object o : destList) {
            JSONObject d = (JSONObject) o;
            dests.add(city(store, d.getString("place")));
            fixed.add(d.getIntValue("dur"));
        }
        if (q.getIntValue("order") != 1) {
            orderByDistance(from, dests, fixed);
        }
        Date dept = parseDay(q.getString("deptDate"));
        int tripDays = Math.max(q.getIntValue("dur"), dests.size() + 1);
        int[] days = splitDays(dests, fixed, tripDays - 1);
        int adults = Math.max(1, q.getIntValue("adults"));
        int rooms = Math.max(1, q.getIntValue("rooms"));
        List<Integer> stars = hotelStars(q.getJSONObject("prefer"));

        List<JSONObject> stops = new ArrayList<>();
        stops.add(from);
        stops.addAll(dests);
        stops.add(to);
        JSONArray route = new JSONArray();
        JSONArray summaryCities = new JSONArray();
        int offset = 0;
        double cost = 0;
        int trafficSeconds = 0;
        int matched = 0;
        for (int i = 0; i < stops.size(); i++) {
            JSONObject c = stops.get(i);
            int plan = i == 0 || i == stops.size() - 1 ? 0 : days[i - 1];
            JSONObject r = new JSONObject(true);
            r.put("cid", c.getString("id"));
            r.put("cname", c.getString("name"));
            r.put("plan", plan);
            r.put("coord", c.getDouble("lng") + "," + c.getDouble("lat"));
            r.put("arvTime", day(dept, offset) + "_" + (i == 0 ? "00:00" : "12:00"));
            if (i + 1 < stops.size()) {
                JSONObject leg = leg(store, c, stops.get(i + 1));
                r.put("deptTime", day(dept, offset + plan) + "_" + leg.getString("dept"));
                r.put("traffic", traffic(leg, adults, c, stops.get(i + 1), r.getString("deptTime")));
                cost += leg.getDoubleValue("price") * adults;
                trafficSeconds += leg.getIntValue("mins") * 60;
            } else {
                // the way home ends the trip: no leg follows, so its traffic is empty
                r.put("deptTime", day(dept, offset));
                r.put("traffic", new JSONObject(true));
            }
            if (plan > 0) {
                JSONObject hotel = hotel(store, c.getString("id"), stars);
                if (hotel != null) {
                    JSONObject h = new JSONObject(true);
                    double price = cheapestRoom(hotel);
                    h.put("id", hotel.getString("id"));
                    h.put("name", hotel.getString("name"));
                    h.put("star", hotel.getIntValue("star"));
                    h.put("checkin", day(dept, offset));
                    h.put("checkout", day(dept, offset + plan - 1)); // the last night, as the app counts nights
                    h.put("totalPrice", price * plan * rooms);
                    h.put("night", plan);
                    // the cheapest room, booked for every room the trip needs
                    JSONArray seedRooms = hotel.getJSONArray("rooms");
                    for (int k = 0; seedRooms != null && k < seedRooms.size(); k++) {
                        JSONObject sr = seedRooms.getJSONObject(k);
                        if (sr.getDoubleValue("price") == price) {
                            JSONObject room = new JSONObject(true);
                            room.put("type", sr.getString("name"));
                            room.put("num", rooms);
                            room.put("occ", sr.getIntValue("beds"));
                            room.put("price", price);
                            JSONArray roomList = new JSONArray();
                            roomList.add(room);
                            h.put("room", roomList);
                            break;
                        }
                    }
                    cost += price * plan * rooms;
                    if (stars.isEmpty() || stars.contains(hotel.getIntValue("star"))) {
                        matched++;
                    }
                    JSONArray hotels = new JSONArray();
                    hotels.add(h);
                    r.put("hotel", hotels);
                }
            }
            route.add(r);
            JSONObject sc = new JSONObject(true);
            sc.put("cid", c.getString("id"));
            sc.put("name", c.getString("name"));
            sc.put("day", plan);
            summaryCities.add(sc);
            offset += plan;
        }

        int preferMatch = 100 * matched / dests.size();
        JSONObject summary = new JSONObject(true);
        StringBuilder title = new StringBuilder();
        for (JSONObject d : dests) {
            title.append(title.length() > 0 ? " · " : "").append(d.getString("name"));
        }
        summary.put("title", title.toString());
        summary.put("dur", offset + 1);
        summary.put("deptTime", day(dept, 0) + "_00:00");
        summary.put("adults", adults);
        summary.put("rooms", rooms);
        summary.put("avgCost", Math.round(cost / adults));
        summary.put("trafficTime", trafficSeconds);
        summary.put("trafficTimePer", Math.round(100.0 * trafficSeconds / ((offset + 1) * 86400.0)));
        summary.put("transit", stops.size() - 1);
        summary.put("preferMatch", preferMatch);
        summary.put("comfort", trafficSeconds / (offset + 1) > 4 * 3600 ? "tiring" : "relaxed");
        summary.put("city", summaryCities);
        summary.put("stat", 1);

        String tid = q.getString("tid");
        if (tid == null || tid.isEmpty()) {
            tid = store.newId();
        }
        JSONObject plan = new JSONObject(true);
        plan.put("tid", tid);
        plan.put("ssid", store.newId());
        plan.put("utime", String.valueOf(System.currentTimeMillis()));
        plan.put("route", route);
        plan.put("summary", summary);
        plan.put("score", preferMatch - (int) (cost / adults / 1000));
        plan.put("prefer", q.getJSONObject("prefer"));
        keep(store, account.getString("uid"), plan, false);
        return plan;
    }

    /** Splits the days between the dests and the return date over the dests. */
    static Object cityDurations(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        JSONArray destList = q.getJSONArray("dest");
        if (destList == null || destList.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no destination");
        }
        List<JSONObject> dests = new ArrayList<>();
        List<Integer> fixed = new ArrayList<>();
        for (Object o : destList) {
            JSONObject d = (JSONObject) o;
            dests.add(city(store, d.getString("place")));
            fixed.add(d.getIntValue("dur"));
        }
        Date dept = parseDay(q.getString("dept"));
        String back = q.getString("back");
        int available = back == null ? sumDays(dests) : (int) daysBetween(dept, parseDay(back));
        if (available < 0) {
            throw new StubError(StubError.PARAMS_INVALID, "the return date is before the departure");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("dept", q.getString("dept"));
        answer.put("back", back);
        answer.put("brimeliaSay", available < dests.size()
                ? "At least " + (dests.size() + 1) + " days are needed for " + dests.size() + " cities" : "");
        int[] days = splitDays(dests, fixed, Math.max(available, dests.size()));
        JSONArray out = new JSONArray();
        int total = 0;
        for (int i = 0; i < dests.size(); i++) {
            JSONObject d = new JSONObject(true);
            d.put("place", dests.get(i).getString("id"));
            d.put("dur", days[i]);
            total += days[i];
            out.add(d);
        }
        answer.put("dest", out);
        answer.put("dur", total + 1);
        if (back == null) {
            // a one-way ask gets the return day its cities' days give
            answer.put("back", day(dept, total));
        }
        return answer;
    }

    /**
     * Marks the user's plan saved (the plan answer of the given ssid, else the one of the given
     * utime) and gives it a new update time, answered as the app reads a plan with the trip's id; the
     * trips saved count down the account's allowance; with the ssid of an edit's backup it restores that plan.
     */
    static Object save(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        String tid = req.need("tid");
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            if (tid.equals(trip.getString("tid"))) {
                String ssid = req.query().getString("ssid");
                if (ssid != null && ssid.equals(trip.getString("backupSsid"))) {
                    return InCityArea.restore(trip);
                }
                JSONObject plans = trip.getJSONObject("plans");
                for (Object p : plans == null ? new JSONArray() : plans.values()) {
                    if (ssid == null ? ((JSONObject) p).getString("utime").equals(req.query().getString("utime"))
                            : ssid.equals(((JSONObject) p).getString("ssid"))) {
                        trip.put("plan", p);
                    }
                }
                JSONObject made = account.containsKey("made") ? account.getJSONObject("made") : new JSONObject();
                made.put(tid, true);
                account.put("made", made);
                String utime = String.valueOf(System.currentTimeMillis());
                trip.put("utime", utime);
                trip.put("saved", true);
                JSONObject answer = TripsArea.detail(trip);
                answer.put("tid", tid);
                return answer;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no trip " + tid);
    }

    /** The seed city nearest to a "lng,lat" position, with its country. */
    static Object locate(StubRequest req, Store store) throws StubError {
        String[] coord = req.need("coord").split(",");
        if (coord.length != 2) {
            throw new StubError(StubError.PARAMS_INVALID, "coord is lng,lat");
        }
        JSONObject here = new JSONObject();
        here.put("lng", Double.parseDouble(coord[0].trim()));
        here.put("lat", Double.parseDouble(coord[1].trim()));
        JSONObject nearest = null;
        for (Object o : store.seed("cities")) {
            JSONObject c = (JSONObject) o;
            if (nearest == null || km(here, c) < km(here, nearest)) {
                nearest = c;
            }
        }
        JSONObject country = store.seedById("countries", nearest.getString("country"));
        JSONObject answer = new JSONObject(true);
        answer.put("city", idName(nearest));
        answer.put("country", idName(country));
        return answer;
    }

    /** The detail of a seed sight, shop or restaurant, with the memo the user keeps on it in the trip. */
    static Object poiDetail(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject q = req.query();
        String id = req.need("id");
        JSONObject poi = store.seedById("sights", id);
        if (poi == null) {
            poi = store.seedById("shops", id);
        }
        boolean restaurant = poi == null;
        if (restaurant) {
            poi = store.seedById("restaurants", id);
        }
        if (poi == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown poi " + id);
        }
        JSONObject city = store.seedById("cities", poi.getString("city"));
        JSONObject info = q.getJSONObject("info");
        Date day = info != null && info.getString("date") != null ? parseDay(info.getString("date")) : new Date();
        String[] hours = poi.getString("hours").split("-");
        JSONArray bizHour = new JSONArray();
        for (int i = 0; i < 7; i++) {
            JSONObject h = new JSONObject(true);
            String date = day(day, i);
            h.put("date", date);
            h.put("week", new SimpleDateFormat("EEE", Locale.ENGLISH).format(parseDay(date)));
            h.put("stime", hours[0]);
            h.put("etime", hours.length > 1 ? hours[1] : "");
            h.put("desc", "");
            bizHour.add(h);
        }
        JSONObject d = new JSONObject(true);
        d.put("name", poi.getString("name"));
        d.put("lname", poi.getString("name"));
        d.put("addr", city.getString("name"));
        d.put("coord", poi.getDouble("lng") + "," + poi.getDouble("lat"));
        d.put("bizHour", bizHour);
        d.put("tag", new JSONArray());
        d.put("brimeliaTag", "");
        d.put("recNum", 0);
        JSONObject comment = new JSONObject(true);
        comment.put("num", 0);
        comment.put("sample", new JSONArray());
        d.put("comment", comment);
        d.put("img", new JSONArray());
        String memo = memos(store, account.getString("uid"), q.getString("tid")).getString(id);
        d.put("memo", memo == null ? "" : memo);
        if (restaurant) {
            JSONObject score = new JSONObject(true);
            score.put("score", poi.getFloatValue("score"));
            d.put("score", score);
            d.put("showPrice", poi.getIntValue("price") + "/person");
            d.put("tel", "");
            d.put("web", "");
            d.put("suit", poi.getString("cuisine"));
            d.put("svc", "");
        } else {
            d.put("score", poi.containsKey("score") ? poi.getFloat("score") : null);
            d.put("introduction", "");
            JSONArray program = new JSONArray();
            JSONObject visit = new JSONObject(true);
            visit.put("time", poi.getIntValue("mins") * 60);
            visit.put("per", 100);
            visit.put("rec", 1);
            program.add(visit);
            d.put("program", program);
        }
        return d;
    }

    /** Keeps the memo of one poi on the user's trip. */
    static Object saveMemo(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONObject poi = req.query().getJSONObject("poi");
        if (poi == null || poi.getString("id") == null) {
            throw new StubError(StubError.PARAMS_INVALID, "missing poi");
        }
        JSONObject memos = memos(store, account.getString("uid"), req.need("tid"));
        memos.put(poi.getString("id"), poi.getString("memo") == null ? "" : poi.getString("memo"));
        return new JSONObject();
    }

    /** The memos of the user's trip by poi id (a new, unkept map when there is no such trip). */
    private static JSONObject memos(Store store, String uid, String tid) {
        for (JSONObject trip : store.listOf(store.trips, uid)) {
            if (trip.getString("tid").equals(tid)) {
                if (trip.getJSONObject("memos") == null) {
                    trip.put("memos", new JSONObject(true));
                }
                return trip.getJSONObject("memos");
            }
        }
        return new JSONObject();
    }

    /** Cities whose name, index letter or country holds the key, then cities with a sight that does. */
    static Object searchCity(StubRequest req, Store store) {
        String key = req.query().getString("key").trim().toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        if (!key.isEmpty()) {
            for (Object o : store.seed("cities")) {
                JSONObject c = (JSONObject) o;
                String country = store.seedById("countries", c.getString("country")).getString("name");
                if (c.getString("name").toLowerCase(Locale.ROOT).contains(key)
                        || country.toLowerCase(Locale.ROOT).contains(key)) {
                    list.add(hit(c, country, 1, null));
                }
            }
            for (Object o : store.seed("sights")) {
                JSONObject s = (JSONObject) o;
                if (s.getString("name").toLowerCase(Locale.ROOT).contains(key)) {
                    JSONObject c = store.seedById("cities", s.getString("city"));
                    String country = store.seedById("countries", c.getString("country")).getString("name");
                    list.add(hit(c, country, 2, s.getString("name")));
                }
            }
        }
        // CityRequestTask reads the answer's top-level "data" as the list of hits
        return list;
    }

    /** A departure 15 days ahead and the days the asked cities take together, plus the way home. */
    static Object startDate(StubRequest req, Store store) throws StubError {
        List<JSONObject> cities = new ArrayList<>();
        for (Object id : req.query().getJSONArray("city")) {
            cities.add(city(store, String.valueOf(id)));
        }
        if (cities.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no destination");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("deptDate", day(new Date(), 15));
        answer.put("dur", sumDays(cities) + 1);
        return answer;
    }

    private static JSONObject hit(JSONObject c, String country, int source, String match) {
        JSONObject h = new JSONObject(true);
        h.put("cid", c.getString("id"));
        h.put("name", c.getString("name"));
        h.put("cn", c.getString("name"));
        h.put("en", c.getString("name"));
        h.put("lname", c.getString("name"));
        h.put("country", country);
        h.put("source", source);
        h.put("match", match);
        h.put("match_cn", match);
        return h;
    }

    private static JSONObject idName(JSONObject o) {
        JSONObject r = new JSONObject(true);
        r.put("id", o.getString("id"));
        r.put("name", o.getString("name"));
        return r;
    }

    private static JSONObject city(Store store, String id) throws StubError {
        JSONObject c = id == null ? null : store.seedById("cities", id);
        if (c == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown city " + id);
        }
        return c;
    }

    /** Visits the free cities nearest first, from the start city. */
    private static void orderByDistance(JSONObject from, List<JSONObject> dests, List<Integer> fixed) {
        List<JSONObject> left = new ArrayList<>(dests);
        List<Integer> leftDays = new ArrayList<>(fixed);
        dests.clear();
        fixed.clear();
        JSONObject at = from;
        while (!left.isEmpty()) {
            int best = 0;
            for (int i = 1; i < left.size(); i++) {
                if (km(at, left.get(i)) < km(at, left.get(best))) {
                    best = i;
                }
            }
            at = left.remove(best);
            dests.add(at);
            fixed.add(leftDays.remove(best));
        }
    }

    /**
     * Days per city: a city's own days when it has them, the rest shared by the seed's suggested
     * days, each at least one.
     */
    static int[] splitDays(List<JSONObject> dests, List<Integer> fixed, int available) {
        int[] days = new int[dests.size()];
        int fixedSum = 0;
        int weights = 0;
        for (int i = 0; i < days.length; i++) {
            if (fixed.get(i) > 0) {
                days[i] = fixed.get(i);
                fixedSum += days[i];
            } else {
                weights += suggested(dests.get(i));
            }
        }
        int free = available - fixedSum;
        int last = -1;
        int given = 0;
        for (int i = 0; i < days.length; i++) {
            if (fixed.get(i) <= 0) {
                days[i] = Math.max(1, (int) Math.round((double) suggested(dests.get(i)) * free / weights));
                given += days[i];
                last = i;
            }
        }
        if (last >= 0) {
            days[last] = Math.max(1, days[last] + free - given);
        }
        return days;
    }

    private static int suggested(JSONObject city) {
        return city.containsKey("days") ? city.getIntValue("days") : 2;
    }

    private static int sumDays(List<JSONObject> cities) {
        int sum = 0;
        for (JSONObject c : cities) {
            sum += suggested(c);
        }
        return sum;
    }

    /** The seed's cheapest connection between two cities, or a train or flight by distance. */
    static JSONObject leg(Store store, JSONObject from, JSONObject to) {
        JSONObject best = null;
        for (Object o : store.seed("transport")) {
            JSONObject t = (JSONObject) o;
            if (from.getString("id").equals(t.getString("from")) && to.getString("id").equals(t.getString("to"))
                    && (best == null || t.getDoubleValue("price") < best.getDoubleValue("price"))) {
                best = t;
            }
        }
        if (best != null) {
            return best;
        }
        double km = km(from, to);
        JSONObject t = new JSONObject(true);
        boolean flight = km > 800;
        t.put("id", "x" + from.getString("id") + "-" + to.getString("id"));
        t.put("from", from.getString("id"));
        t.put("to", to.getString("id"));
        // a carrier and number of its id, as the order screens number such a leg ("X" and "200013001")
        t.put("no", t.getString("id").toUpperCase().replaceAll("[^A-Z0-9]", ""));
        t.put("mode", km < 1 ? "none" : flight ? "flight" : "train");
        t.put("dept", "09:00");
        t.put("mins", km < 1 ? 0 : (int) (flight ? km / 800 * 60 + 60 : km / 150 * 60 + 30));
        int arrival = 9 * 60 + t.getIntValue("mins");
        t.put("arr", String.format("%02d:%02d", arrival / 60 % 24, arrival % 60));
        t.put("price", km < 1 ? 0 : Math.round(km * (flight ? 0.6 : 0.3)));
        // the class such a way sells: economy, or a train's second class
        t.put("classes", java.util.Arrays.asList(flight ? "Y" : "2"));
        return t;
    }

    static JSONObject traffic(JSONObject leg, int adults, JSONObject from, JSONObject to, String deptTime) {
        JSONObject t = new JSONObject(true);
        t.put("id", leg.getString("id"));
        t.put("price", leg.getDoubleValue("price") * adults);
        t.put("dur", leg.getIntValue("mins"));
        t.put("priceTag", leg.getString("mode"));
        // the leg as one ticket, as the charge list and the price check read a route's transport
        JSONObject ticket = new JSONObject(true);
        ticket.put("mode", leg.getString("mode"));
        ticket.put("price", leg.getDoubleValue("price"));
        // one section from city to city, leaving at the route's departure time
        java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd_HH:mm");
        JSONObject section = new JSONObject(true);
        section.put("type", leg.getString("mode"));
        if (leg.containsKey("no")) {
            // the carrier and its number, as "CA" and "933" of CA933
            section.put("corp", leg.getString("no").replaceAll("\\d", ""));
            section.put("no", leg.getString("no").replaceAll("\\D", ""));
        }
        section.put("dur", String.valueOf(leg.getIntValue("mins")));
        section.put("dept", node(from, deptTime));
        section.put("dest", node(to, java.time.LocalDateTime.parse(deptTime, clock).plusMinutes(leg.getIntValue("mins")).format(clock)));
        JSONArray sections = new JSONArray();
        sections.add(section);
        ticket.put("section", sections);
        JSONArray tickets = new JSONArray();
        tickets.add(ticket);
        t.put("tickets", tickets);
        return t;
    }

    private static JSONObject node(JSONObject city, String time) {
        JSONObject node = new JSONObject(true);
        node.put("id", city.getString("id"));
        node.put("name", city.getString("name"));
        node.put("city", city.getString("name"));
        node.put("time", time);
        return node;
    }

    /** The best-rated hotel of the city among the preferred stars (any star when none is). */
    private static JSONObject hotel(Store store, String cityId, List<Integer> stars) {
        JSONObject best = null;
        for (Object o : store.seed("hotels")) {
            JSONObject h = (JSONObject) o;
            if (!cityId.equals(h.getString("city"))) {
                continue;
            }
            boolean fits = stars.isEmpty() || stars.contains(h.getIntValue("star"));
            boolean bestFits = best != null && (stars.isEmpty() || stars.contains(best.getIntValue("star")));
            if (best == null || (fits && !bestFits)
                    || (fits == bestFits && h.getDoubleValue("score") > best.getDoubleValue("score"))) {
                best = h;
            }
        }
        return best;
    }

    private static double cheapestRoom(JSONObject hotel) {
        double price = 0;
        JSONArray rooms = hotel.getJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            double p = rooms.getJSONObject(i).getDoubleValue("price");
            price = i == 0 ? p : Math.min(price, p);
        }
        return price;
    }

    private static List<Integer> hotelStars(JSONObject prefer) {
        List<Integer> stars = new ArrayList<>();
        JSONObject hotel = prefer == null ? null : prefer.getJSONObject("hotel");
        JSONArray star = hotel == null ? null : hotel.getJSONArray("star");
        for (int i = 0; star != null && i < star.size(); i++) {
            stars.add(star.getIntValue(i));
        }
        return stars;
    }

    /** The trip's latest plan answer, kept beside its earlier ones by their ssid. */
    private static void keep(Store store, String uid, JSONObject plan, boolean saved) {
        List<JSONObject> trips = store.listOf(store.trips, uid);
        JSONObject plans = new JSONObject(true);
        for (JSONObject t : trips) {
            if (plan.getString("tid").equals(t.getString("tid")) && t.containsKey("plans")) {
                plans = t.getJSONObject("plans");
            }
        }
        trips.removeIf(t -> plan.getString("tid").equals(t.getString("tid")));
        for (Object p : plans.values()) {
            // each answer its own utime, by which a save without an ssid names it
            plan.put("utime", String.valueOf(Math.max(plan.getLongValue("utime"), ((JSONObject) p).getLongValue("utime") + 1)));
        }
        plans.put(plan.getString("ssid"), plan);
        JSONObject trip = new JSONObject(true);
        trip.put("tid", plan.getString("tid"));
        trip.put("utime", plan.getString("utime"));
        trip.put("saved", saved);
        trip.put("plan", plan);
        trip.put("plans", plans);
        trips.add(trip);
    }

    static double km(JSONObject a, JSONObject b) {
        double dLat = Math.toRadians(b.getDoubleValue("lat") - a.getDoubleValue("lat"));
        double dLng = Math.toRadians(b.getDoubleValue("lng") - a.getDoubleValue("lng"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getDoubleValue("lat")))
                * Math.cos(Math.toRadians(b.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static Date parseDay(String text) throws StubError {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.ROOT);
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new StubError(StubError.PARAMS_INVALID, "date is yyyyMMdd: " + text);
        }
    }

    private static long daysBetween(Date a, Date b) {
        return Math.round((b.getTime() - a.getTime()) / 86400000.0);
    }

    private static String day(Date start, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(DAY, Locale.ROOT).format(c.getTime());
    }
}
