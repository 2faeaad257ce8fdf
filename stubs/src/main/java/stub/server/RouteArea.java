/*
 * Answers the app's hotel and transport request types from the seed data and the user's stored
 * trips. register maps each type to a static handler; blank types are told apart by which keys the
 * query carries. Handlers find the trip and its city at the query's ridx through InCityArea and
 * build each answer as ordered JSON objects. They throw StubError with PARAMS_INVALID when an id,
 * trip or leg is missing. switchTraffic and saveOlderTrip edit the found trip's plan in place, and
 * then mark the trip through InCityArea.touch.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The route's request types: the hotels of a trip's city (list with filter and sort, detail, room
 * check, comments) and the transport between two of its cities (list, detail, switching the
 * trip to another one). Everything is computed from the seed's hotels and transport and the
 * user's stored trip.
 */
public class RouteArea implements Area {
    static final int PAGE = 10;

    @Override
    public void register(Routes routes) {
        routes.on("h002", RouteArea::hotelDetail)
                .on("h003", RouteArea::hotelDetail)
                .on("h004", RouteArea::comments)
                .on("h006", RouteArea::roomCheck)
                .on("t002", RouteArea::trafficDetail)
                .on("t009", RouteArea::trafficDetail)
                .on("t010", RouteArea::hotelChangeCheck)
                .on("t011", RouteArea::switchTraffic)
                // NetworkClient's blank types, told apart by the query's own fields
                .onBlank(req -> req.query().containsKey("needVerify"), RouteArea::trafficList)
                .onBlank(req -> req.query().containsKey("filter"), RouteArea::hotelList)
                .onBlank(req -> req.query().containsKey("dur") && req.query().containsKey("score")
                        && !req.query().containsKey("filter"), RouteArea::trafficDetail)
                // the optimising screen's plan request (NetworkClient.planTrip): a whole trip plan
                .onBlank(req -> req.query().containsKey("dest") && req.query().containsKey("from"), RouteArea::optimise)
                // the older trip detail (RouteTravelDetailActivity): a city's days, the price, saving
                .on("3100", RouteArea::cityDays)
                .on("3103", RouteArea::cityDays)
                .on("3102", RouteArea::keptCityDays)
                .on("2199", RouteArea::tripPrice)
                // its save's type is the app's string compelete_order_type, whose text the source does not give
                .on("Compelete order type", RouteArea::saveOlderTrip);
    }

    /**
     * Plans the trip as c001 does and tells how many city orders were weighed for it: every order
     * of the destinations, or the one given when the order is fixed.
     */
    static Object optimise(StubRequest req, Store store) throws StubError {
        JSONObject plan = (JSONObject) PlanningArea.plan(req, store);
        long orders = 1;
        if (req.query().getIntValue("order") != 1) {
            for (int n = req.query().getJSONArray("dest").size(); n > 1; n--) {
                orders *= n;
            }
        }
        plan.put("candidateAll", orders);
        return plan;
    }

    /** The city at the query's ridx of the user's trip. */
    static JSONObject city(StubRequest req, Store store) throws StubError {
        JSONObject route = InCityArea.route(InCityArea.trip(req, store, false), req);
        return store.seedById("cities", route.getString("cid"));
    }

    static JSONObject hotelItem(JSONObject h, JSONObject city, int nights, JSONObject chosen) {
        JSONObject o = new JSONObject(true);
        o.put("id", h.getString("id"));
        o.put("name", h.getString("name"));
        o.put("lname", h.getString("name"));
        o.put("star", h.getIntValue("star"));
        o.put("coord", h.getDouble("lng") + "," + h.getDouble("lat"));
        o.put("score", h.getDoubleValue("score"));
        o.put("dist", city == null ? 0 : Math.round(PlanningArea.km(city, h) * 1000));
        o.put("img", h.getString("id") + ".jpg");
        o.put("price", cheapest(h) * Math.max(1, nights));
        JSONArray svc = new JSONArray();
        for (JSONObject r : rooms(h)) {
            if (r.getIntValue("breakfast") == 1 && !svc.contains("17")) {
                svc.add("17");
            }
        }
        svc.add("2");
        o.put("svc", svc);
        o.put("ticketStat", available(h) ? 0 : 1);
        JSONObject hInfo = new JSONObject(true);
        hInfo.put("id", h.getString("id"));
        o.put("hInfo", hInfo);
        o.put("select", chosen != null && h.getString("id").equals(chosen.getString("id")) ? 1 : 0);
        if (o.getIntValue("select") == 1 && chosen.getJSONArray("room") != null) {
            // the trip's rooms, each with its seed id (the plan keeps them by name)
            JSONArray booked = new JSONArray();
            for (Object b : chosen.getJSONArray("room")) {
                for (JSONObject r : rooms(h)) {
                    if (r.getString("name").equals(((JSONObject) b).getString("type"))) {
                        JSONObject room = new JSONObject(true);
                        room.put("id", r.getString("id"));
                        room.put("type", r.getString("name"));
                        room.put("num", ((JSONObject) b).getIntValue("num"));
                        room.put("price", r.getDoubleValue("price"));
                        booked.add(room);
                    }
                }
            }
            o.put("room", booked);
        }
        return o;
    }

    static List<JSONObject> rooms(JSONObject h) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray rooms = h.getJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            list.add(rooms.getJSONObject(i));
        }
        return list;
    }

    static double cheapest(JSONObject h) {
        double p = 0;
        for (JSONObject r : rooms(h)) {
            p = p == 0 ? r.getDoubleValue("price") : Math.min(p, r.getDoubleValue("price"));
        }
        return p;
    }

    static boolean available(JSONObject h) {
        for (JSONObject r : rooms(h)) {
            if (r.getIntValue("left") > 0) {
                return true;
            }
        }
        return false;
    }

    /** The city's hotels that pass the filter (stars, price per stay), sorted, one page at a time. */
    static Object hotelList(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        JSONObject trip = InCityArea.trip(req, store, false);
        JSONObject route = InCityArea.route(trip, req);
        JSONObject city = store.seedById("cities", route.getString("cid"));
        JSONArray routeHotels = route.getJSONArray("hotel");
        JSONObject chosen = routeHotels == null || routeHotels.isEmpty() ? null : routeHotels.getJSONObject(0);
        int nights = Math.max(1, route.getIntValue("plan"));
        JSONObject filter = q.getJSONObject("filter");
        List<Integer> stars = new ArrayList<>();
        int priceMin = 0;
        int priceMax = 0;
        int sort = 0;
        if (filter != null) {
            JSONArray s = filter.getJSONArray("stars");
            for (int i = 0; s != null && i < s.size(); i++) {
                stars.add(s.getIntValue(i));
            }
            priceMin = filter.getIntValue("priceMin");
            priceMax = filter.getIntValue("priceMax");
            sort = filter.getIntValue("sort");
        }
        List<JSONObject> all = new ArrayList<>();
        double low = 0;
        double high = 0;
        for (Object o : store.seed("hotels")) {
            JSONObject h = (JSONObject) o;
            if (!h.getString("city").equals(route.getString("cid"))) {
                continue;
            }
            JSONObject item = hotelItem(h, city, nights, chosen);
            double price = item.getDoubleValue("price");
            low = all.isEmpty() ? price : Math.min(low, price);
            high = Math.max(high, price);
            all.add(item);
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject item : all) {
            double price = item.getDoubleValue("price");
            if ((stars.isEmpty() || stars.contains(item.getIntValue("star")))
                    && (priceMax <= 0 || (price >= priceMin && price <= priceMax))) {
                hits.add(item);
            }
        }
        if (sort == 1) {
            hits.sort(Comparator.comparingDouble(h -> h.getDoubleValue("price")));
        } else if (sort == 3) {
            hits.sort(Comparator.comparingLong(h -> h.getLongValue("dist")));
        } else {
            hits.sort((a, b) -> Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
        }
        int page = Math.max(0, q.getIntValue("page"));
        JSONArray list = new JSONArray();
        for (int i = page * PAGE; i < hits.size() && i < (page + 1) * PAGE; i++) {
            list.add(hits.get(i));
        }
        JSONObject outFilter = new JSONObject(true);
        outFilter.put("priceMin", (int) Math.floor(low));
        outFilter.put("priceMax", (int) Math.ceil(high));
        JSONObject answer = new JSONObject(true);
        answer.put("imgPrefix", StubServer.base() + "/img/");
        answer.put("imgSuffix", "");
        answer.put("list", list);
        answer.put("filter", outFilter);
        answer.put("totalNum", hits.size());
        return answer;
    }

    static JSONObject seedHotel(Store store, String id) throws StubError {
        JSONObject h = store.seedById("hotels", id);
        if (h == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no hotel " + id);
        }
        return h;
    }

    /** A hotel's detail: the words about it, photos, sample comments, services and nights of the stay. */
    static Object hotelDetail(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        String id = q.getString("id");
        int nights = 1;
        if (q.getString("tid") != null && !q.getString("tid").isEmpty()) {
            JSONObject route = InCityArea.route(InCityArea.trip(req, store, false), req);
            nights = Math.max(1, route.getIntValue("plan"));
            JSONArray hotels = route.getJSONArray("hotel");
            if ((id == null || id.isEmpty()) && hotels != null && !hotels.isEmpty()) {
                id = hotels.getJSONObject(0).getString("id");
            }
        }
        JSONObject h = seedHotel(store, id);
        JSONObject city = store.seedById("cities", h.getString("city"));
        JSONObject d = new JSONObject(true);
        d.put("id", h.getString("id"));
        d.put("name", h.getString("name"));
        d.put("lname", h.getString("name"));
        d.put("star", h.getIntValue("star"));
        d.put("coord", h.getDouble("lng") + "," + h.getDouble("lat"));
        d.put("addr", h.getString("address"));
        d.put("introduction", h.getString("name") + ", " + h.getIntValue("star") + " stars, " + h.getString("address"));
        JSONObject say = new JSONObject(true);
        say.put("score", h.getDoubleValue("score"));
        JSONObject cost = new JSONObject(true);
        cost.put("title", "From " + (int) cheapest(h) + " a night");
        cost.put("desc", String.valueOf((int) cheapest(h)));
        say.put("cost", cost);
        JSONObject position = new JSONObject(true);
        int dist = city == null ? 0 : (int) Math.round(PlanningArea.km(city, h) * 1000);
        position.put("title", dist < 2000 ? "Close to the centre" : "Away from the centre");
        position.put("dist", dist);
        position.put("viewCnt", sightsNear(store, h));
        say.put("position", position);
        JSONObject reputation = new JSONObject(true);
        reputation.put("title", h.getDoubleValue("score") >= 8 ? "Guests like it" : "Mixed reviews");
        say.put("reputation", reputation);
        d.put("brimeliaSay", say);
        JSONArray img = new JSONArray();
        img.add(h.getString("id") + "-1.jpg");
        img.add(h.getString("id") + "-2.jpg");
        d.put("img", img);
        d.put("imgPrefix", StubServer.base() + "/img/");
        d.put("imgSuffix", "");
        List<JSONObject> all = commentsOf(h);
        JSONObject comment = new JSONObject(true);
        comment.put("total", all.size());
        comment.put("sample", new JSONArray(new ArrayList<Object>(all.subList(0, Math.min(2, all.size())))));
        d.put("comment", comment);
        d.put("night", nights);
        JSONObject summary = new JSONObject(true);
        summary.put("checkin", "14:00");
        summary.put("checkout", "12:00");
        JSONArray fac = new JSONArray();
        fac.add("1");
        fac.add("2");
        summary.put("fac", fac);
        summary.put("svc", fac);
        JSONArray card = new JSONArray();
        card.add(1);
        card.add(2);
        summary.put("card", card);
        d.put("summary", summary);
        JSONObject vid = new JSONObject(true);
        vid.put("hid", h.getString("id"));
        d.put("vid", vid);
        return d;
    }

    static int sightsNear(Store store, JSONObject h) {
        int n = 0;
        for (Object o : store.seed("sights")) {
            if (PlanningArea.km((JSONObject) o, h) < 3) {
                n++;
            }
        }
        return n;
    }

    /** The comments the seed's score stands for: one per room type and one about the place. */
    static List<JSONObject> commentsOf(JSONObject h) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : rooms(h)) {
            list.add(comment("guest" + list.size(), "The " + r.getString("name") + " was clean and quiet.", h));
        }
        list.add(comment("guest" + list.size(), "Good place near " + h.getString("address") + ".", h));
        return list;
    }

    static JSONObject comment(String user, String text, JSONObject h) {
        JSONObject c = new JSONObject(true);
        c.put("username", user);
        c.put("content", text);
        c.put("time", "2026-11-01");
        c.put("src", "brimelia");
        c.put("srcImg", "");
        c.put("score", h.getDoubleValue("score"));
        return c;
    }

    static Object comments(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        JSONObject h = seedHotel(store, req.need("id"));
        List<JSONObject> all = commentsOf(h);
        int per = Math.max(1, q.getIntValue("pageCnt"));
        int page = Math.max(0, q.getIntValue("page"));
        JSONArray list = new JSONArray();
        for (int i = page * per; i < all.size() && i < (page + 1) * per; i++) {
            list.add(all.get(i));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("total", all.size());
        JSONArray good = new JSONArray();
        JSONObject tag = new JSONObject(true);
        tag.put("tag", "clean");
        tag.put("num", all.size() - 1);
        good.add(tag);
        answer.put("good", good);
        answer.put("bad", new JSONArray());
        answer.put("list", list);
        return answer;
    }

    /** The hotel's rooms that are left, each with the count the user had chosen before. */
    static Object roomCheck(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        JSONObject h = seedHotel(store, req.need("hid"));
        JSONArray asked = q.getJSONArray("room");
        JSONArray infos = new JSONArray();
        for (JSONObject r : rooms(h)) {
            if (r.getIntValue("left") <= 0) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            info.put("id", r.getString("id"));
            info.put("type", r.getString("name"));
            info.put("price", r.getDoubleValue("price"));
            int num = 0;
            for (int i = 0; asked != null && i < asked.size(); i++) {
                if (r.getString("id").equals(asked.getJSONObject(i).getString("id"))) {
                    num = Math.min(asked.getJSONObject(i).getIntValue("num"), r.getIntValue("left"));
                }
            }
            info.put("num", num);
            infos.add(info);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("roomInfoList", infos);
        return answer;
    }

    /** The seed transport from the trip's city at ridx to the next one, or the way the planner computed for it. */
    static List<JSONObject> legs(StubRequest req, Store store, JSONObject trip) throws StubError {
        JSONArray routes = trip.getJSONObject("plan").getJSONArray("route");
        int ridx = req.query().getIntValue("ridx");
        if (ridx < 0 || ridx + 1 >= routes.size()) {
            throw new StubError(StubError.PARAMS_INVALID, "no transport after city " + ridx);
        }
        String from = routes.getJSONObject(ridx).getString("cid");
        String to = routes.getJSONObject(ridx + 1).getString("cid");
        List<JSONObject> legs = new ArrayList<>();
        for (Object o : store.seed("transport")) {
            JSONObject t = (JSONObject) o;
            if (from.equals(t.getString("from")) && to.equals(t.getString("to"))) {
                legs.add(t);
            }
        }
        if (legs.isEmpty()) {
            legs.add(PlanningArea.leg(store, store.seedById("cities", from), store.seedById("cities", to)));
        }
        return legs;
    }

    /** One way as the transport list shows it; times are "yyyyMMdd_HH:mm", leaving on day (yyyyMMdd). */
    static JSONObject trafficItem(Store store, JSONObject t, int adults, String chosenId, String day) {
        JSONObject o = new JSONObject(true);
        o.put("id", t.getString("id"));
        o.put("mode", new String[] {t.getString("mode")});
        o.put("tag", new String[0]);
        o.put("no", t.getString("no"));
        o.put("transitCnt", t.getIntValue("transitCnt"));
        JSONObject dept = new JSONObject(true);
        dept.put("name", store.seedById("cities", t.getString("from")).getString("name"));
        dept.put("time", day + "_" + t.getString("dept"));
        o.put("dept", dept);
        JSONObject dest = new JSONObject(true);
        dest.put("name", store.seedById("cities", t.getString("to")).getString("name"));
        int deptMins = minutes(t.getString("dept"));
        int overDay = (deptMins + t.getIntValue("mins")) / (24 * 60);
        String arrDay = day.isEmpty() ? day : java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                .plusDays(overDay).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        dest.put("time", arrDay + "_" + t.getString("arr"));
        o.put("dest", dest);
        o.put("overDay", overDay);
        o.put("price", t.getDoubleValue("price") * adults);
        o.put("showPrice", (int) t.getDoubleValue("price"));
        o.put("score", 8);
        o.put("dur", t.getIntValue("mins") * 60);
        o.put("flag", 0);
        o.put("select", t.getString("id").equals(chosenId) ? 1 : 0);
        // each way listed opens its detail, so its row shows in full colours
        o.put("detailClick", true);
        return o;
    }

    static List<String> strings(JSONArray a) {
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    /** Whether the way is of the mode and sells one of the classes asked for. */
    static boolean sells(JSONObject t, String mode, List<String> classes) {
        return mode.equals(t.getString("mode")) && !java.util.Collections.disjoint(strings(t.getJSONArray("classes")), classes);
    }

    static int minutes(String hhmm) {
        String[] p = hhmm == null ? new String[0] : hhmm.split(":");
        return p.length == 2 ? Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]) : 0;
    }

    /**
     * The ways from the trip's city at ridx to the next, filtered by mode, duration (whole hours),
     * departure and arrival hours, stops and the flight and train classes they sell, sorted.
     */
    static Object trafficList(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        JSONObject trip = InCityArea.trip(req, store, false);
        JSONObject route = InCityArea.route(trip, req);
        JSONObject chosen = route.getJSONObject("traffic");
        int adults = Math.max(1, q.getIntValue("adults"));
        JSONObject filter = q.getJSONObject("filter");
        if (filter == null) {
            filter = new JSONObject();
        }
        List<String> modes = strings(filter.getJSONArray("mode"));
        int durMin = filter.getIntValue("durMin");
        int durMax = filter.getIntValue("durMax");
        int sort = filter.containsKey("sort") ? filter.getIntValue("sort") : 4;
        int deptEarly = filter.containsKey("deptEarly") ? filter.getIntValue("deptEarly") : 0;
        int deptLate = filter.containsKey("deptLate") ? filter.getIntValue("deptLate") : 24;
        int arrEarly = filter.containsKey("arrEarly") ? filter.getIntValue("arrEarly") : 0;
        int arrLate = filter.containsKey("arrLate") ? filter.getIntValue("arrLate") : 24;
        // 0 is any number of stops; 1 direct, 2 one stop, 3 two stops
        int transfer = filter.getIntValue("transfer");
        List<String> flightClasses = strings(filter.getJSONObject("flight") == null ? null : filter.getJSONObject("flight").getJSONArray("seatType"));
        List<String> trainClasses = strings(filter.getJSONObject("train") == null ? null : filter.getJSONObject("train").getJSONArray("seatType"));
        List<JSONObject> legs = legs(req, store, trip);
        String day = route.getString("deptTime") == null ? "" : route.getString("deptTime").split("_")[0];
        int low = Integer.MAX_VALUE;
        int high = 0;
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : legs) {
            int mins = t.getIntValue("mins");
            low = Math.min(low, mins / 60);
            high = Math.max(high, (mins + 59) / 60);
            int dept = minutes(t.getString("dept"));
            int arr = minutes(t.getString("arr"));
            if ((modes.isEmpty() || modes.contains(t.getString("mode")))
                    && (durMax <= 0 || (mins >= durMin * 60 && mins <= durMax * 60))
                    && dept >= deptEarly * 60 && dept <= deptLate * 60 && arr >= arrEarly * 60 && arr <= arrLate * 60
                    && (transfer <= 0 || t.getIntValue("transitCnt") == transfer - 1)
                    && (flightClasses.isEmpty() && trainClasses.isEmpty()
                        || sells(t, "flight", flightClasses) || sells(t, "train", trainClasses))) {
                hits.add(trafficItem(store, t, adults, chosen == null ? null : chosen.getString("id"), day));
            }
        }
        // the sort panel's keys: 0 price low to high, 2 high to low, 8/9 departure and 6/7 arrival
        // earliest/latest first, else (4) the quickest
        Comparator<JSONObject> dept = Comparator.comparingInt(t -> minutes(t.getJSONObject("dept").getString("time").split("_")[1]));
        Comparator<JSONObject> arr = Comparator.comparingInt(t -> minutes(t.getJSONObject("dept").getString("time").split("_")[1]) + t.getIntValue("dur") / 60);
        if (sort == 1 || sort == 0 || sort == 2) {
            hits.sort(Comparator.comparingDouble(t -> t.getDoubleValue("price")));
        } else if (sort == 8 || sort == 9) {
            hits.sort(dept);
        } else if (sort == 6 || sort == 7) {
            hits.sort(arr);
        } else {
            hits.sort(Comparator.comparingInt(t -> t.getIntValue("dur")));
        }
        if (sort == 2 || sort == 9 || sort == 7) {
            java.util.Collections.reverse(hits);
        }
        // the trip's way first: the list warns when its first row is not the chosen one
        hits.sort(Comparator.comparingInt(t -> -t.getIntValue("select")));
        JSONObject outFilter = new JSONObject(true);
        outFilter.put("durMin", low);
        outFilter.put("durMax", high);
        JSONArray dates = new JSONArray();
        JSONObject deptDay = new JSONObject(true);
        deptDay.put("date", day);
        dates.add(deptDay);
        outFilter.put("deptDateRange", dates);
        JSONObject answer = new JSONObject(true);
        answer.put("list", hits);
        answer.put("filter", outFilter);
        answer.put("totalNum", hits.size());
        return answer;
    }

    /** The seed transport of the id, or the way the planner computes between the two cities an id "x<from>-<to>" names. */
    static JSONObject seedTraffic(Store store, String id) throws StubError {
        JSONObject t = store.seedById("transport", id);
        String[] cities = id.startsWith("x") ? id.substring(1).split("-") : new String[0];
        if (t == null && cities.length == 2 && store.seedById("cities", cities[0]) != null && store.seedById("cities", cities[1]) != null) {
            t = PlanningArea.leg(store, store.seedById("cities", cities[0]), store.seedById("cities", cities[1]));
        }
        if (t == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no transport " + id);
        }
        return t;
    }

    /** One way's tickets, sections, tips and the marks behind its score. */
    static Object trafficDetail(StubRequest req, Store store) throws StubError {
        JSONObject t = seedTraffic(store, req.need("id"));
        JSONObject from = store.seedById("cities", t.getString("from"));
        JSONObject to = store.seedById("cities", t.getString("to"));
        JSONObject section = new JSONObject(true);
        section.put("corp", t.getString("mode"));
        section.put("no", t.getString("no"));
        section.put("dur", String.valueOf(t.getIntValue("mins") * 60));
        section.put("type", t.getString("mode"));
        String day = legDay(req, store, t);
        int overDay = (minutes(t.getString("dept")) + t.getIntValue("mins")) / (24 * 60);
        section.put("dept", node(from, day + "_" + t.getString("dept")));
        section.put("dest", node(to, java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                .plusDays(overDay).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "_" + t.getString("arr")));
        JSONObject info = new JSONObject(true);
        JSONObject model = new JSONObject(true);
        model.put("name", t.getString("no"));
        info.put("ticketInfoModel", model);
        JSONObject seat = new JSONObject(true);
        seat.put("title", "Seat: ");
        seat.put("desc", "flight".equals(t.getString("mode")) ? "Economy" : "Second class");
        info.put("ticketInfoSeat", seat);
        JSONObject luggage = new JSONObject(true);
        luggage.put("title", "Luggage: ");
        luggage.put("desc", "flight".equals(t.getString("mode")) ? "23kg" : "No limit");
        info.put("ticketInfoLuggage", luggage);
        section.put("info", info);
        JSONObject ticket = new JSONObject(true);
        ticket.put("mode", t.getString("mode"));
        ticket.put("price", t.getDoubleValue("price"));
        JSONArray sections = new JSONArray();
        sections.add(section);
        ticket.put("section", sections);
        JSONArray tickets = new JSONArray();
        tickets.add(ticket);
        JSONObject tip = new JSONObject(true);
        tip.put("title", "Check-in");
        tip.put("desc", "flight".equals(t.getString("mode")) ? "Be at the airport two hours early" : "Be at the station 30 minutes early");
        JSONArray tips = new JSONArray();
        tips.add(tip);
        JSONObject scoreInfo = new JSONObject(true);
        JSONArray content = new JSONArray();
        content.add(mark("Duration", t.getIntValue("mins") / 60 + "h" + t.getIntValue("mins") % 60 + "m", "Time on the way"));
        content.add(mark("Price", String.valueOf((int) t.getDoubleValue("price")), "Per adult"));
        scoreInfo.put("content", content);
        JSONObject answer = new JSONObject(true);
        answer.put("trafficTickets", tickets);
        answer.put("trafficTipsList", tips);
        answer.put("scoreInfo", scoreInfo);
        return answer;
    }

    static JSONObject node(JSONObject city, String time) {
        JSONObject n = new JSONObject(true);
        n.put("city", city == null ? "" : city.getString("name"));
        n.put("name", city == null ? "" : city.getString("name"));
        n.put("time", time);
        return n;
    }

    /** The day (yyyyMMdd) the user's latest trip from the way's city to its next leaves; today when no trip does. */
    static String legDay(StubRequest req, Store store, JSONObject t) {
        List<JSONObject> trips = store.trips.getOrDefault(String.valueOf(store.sessions.get(req.token())), new ArrayList<>());
        for (int i = trips.size() - 1; i >= 0; i--) {
            JSONArray routes = trips.get(i).getJSONObject("plan").getJSONArray("route");
            for (int r = 0; r + 1 < routes.size(); r++) {
                JSONObject route = routes.getJSONObject(r);
                if (t.getString("from").equals(route.getString("cid")) && t.getString("to").equals(routes.getJSONObject(r + 1).getString("cid"))
                        && route.getString("deptTime") != null) {
                    return route.getString("deptTime").split("_")[0];
                }
            }
        }
        return java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    static JSONObject mark(String name, String title, String desc) {
        JSONObject m = new JSONObject(true);
        m.put("name", name);
        m.put("title", title);
        m.put("desc", desc);
        return m;
    }

    /** The seed transport the query's id names, refused unless it is one of the ways from the trip's city at ridx. */
    static JSONObject wayOfTrip(StubRequest req, Store store, JSONObject trip) throws StubError {
        JSONObject t = seedTraffic(store, req.need("id"));
        for (JSONObject leg : legs(req, store, trip)) {
            if (leg.getString("id").equals(t.getString("id"))) {
                return t;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "transport " + t.getString("id") + " is not on this way");
    }

    /**
     * Whether switching to this transport moves the arrival so that the next city's hotel
     * changes: result 0 when the arrival stays on the same day, else 1 with the words why.
     */
    static Object hotelChangeCheck(StubRequest req, Store store) throws StubError {
        JSONObject t = wayOfTrip(req, store, InCityArea.trip(req, store, false));
        boolean nextDay = minutes(t.getString("dept")) + t.getIntValue("mins") >= 24 * 60;
        JSONObject answer = new JSONObject(true);
        answer.put("result", nextDay ? 1 : 0);
        answer.put("brimeliaSay", nextDay ? "This way arrives the next day; the next hotel's first night is dropped." : "");
        return answer;
    }

    /**
     * Puts the transport into the trip at ridx and answers the whole new route. The next city is
     * reached on the day the way arrives: a way arriving a day later (a night bus) has one day
     * fewer there, and its hotel starts a night later with one night fewer, priced by its nights;
     * the cost per person follows.
     */
    static Object switchTraffic(StubRequest req, Store store) throws StubError {
        JSONObject trip = InCityArea.trip(req, store, false);
        JSONObject t = wayOfTrip(req, store, trip);
        JSONObject plan = trip.getJSONObject("plan");
        JSONObject route = InCityArea.route(trip, req);
        int adults = Math.max(1, plan.getJSONObject("summary").getIntValue("adults"));
        String day = route.getString("deptTime").split("_")[0];
        route.put("traffic", PlanningArea.traffic(t, adults, store.seedById("cities", t.getString("from")),
                store.seedById("cities", t.getString("to")), day + "_" + t.getString("dept")));
        route.put("deptTime", day + "_" + t.getString("dept"));
        java.time.format.DateTimeFormatter yyyyMMdd = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        JSONObject next = plan.getJSONArray("route").getJSONObject(req.query().getIntValue("ridx") + 1);
        java.time.LocalDate arrival = java.time.LocalDate.parse(day, yyyyMMdd)
                .plusDays((minutes(t.getString("dept")) + t.getIntValue("mins")) / (24 * 60));
        int later = (int) java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(next.getString("arvTime").substring(0, 8), yyyyMMdd), arrival);
        next.put("arvTime", arrival.format(yyyyMMdd) + "_" + t.getString("arr"));
        if (next.getIntValue("plan") > 0) {
            next.put("plan", next.getIntValue("plan") - later);
        }
        JSONArray hotels = next.getJSONArray("hotel");
        for (int i = 0; hotels != null && i < hotels.size(); i++) {
            JSONObject h = hotels.getJSONObject(i);
            h.put("checkin", arrival.format(yyyyMMdd));
            h.put("night", h.getIntValue("night") - later);
            double aNight = 0;
            for (Object room : h.getJSONArray("room") == null ? new JSONArray() : h.getJSONArray("room")) {
                aNight += ((JSONObject) room).getDoubleValue("price") * ((JSONObject) room).getIntValue("num");
            }
            h.put("totalPrice", aNight * h.getIntValue("night"));
        }
        avgCost(plan, adults);
        String utime = InCityArea.touch(trip);
        JSONObject answer = new JSONObject(true);
        answer.put("utime", utime);
        answer.put("summary", plan.getJSONObject("summary"));
        answer.put("mode", 0);
        answer.put("route", JSON.toJSONString(plan.getJSONArray("route")));
        return answer;
    }

    /** Puts the plan's cost per person into its summary: every route's way and hotels, shared by the adults. */
    static void avgCost(JSONObject plan, int adults) {
        double cost = 0;
        for (Object o : plan.getJSONArray("route")) {
            JSONObject r = (JSONObject) o;
            cost += r.getJSONObject("traffic") == null ? 0 : r.getJSONObject("traffic").getDoubleValue("price");
            for (Object h : r.getJSONArray("hotel") == null ? new JSONArray() : r.getJSONArray("hotel")) {
                cost += ((JSONObject) h).getDoubleValue("totalPrice");
            }
        }
        plan.getJSONObject("summary").put("avgCost", Math.round(cost / adults));
    }

    // ---- the older trip detail: a city's days, its price, saving it ----

    /**
     * The dates of a city's stay in an older day request's "dur_slice"
     * ("index-stime-arrival node-etime-departure node-hotel", times yyyyMMdd_HH:mm): from the
     * arrival's day to the day before leaving, at least one.
     */
    static List<String> stayDates(JSONObject q) throws StubError {
        String[] slice = String.valueOf(q.getString("dur_slice")).split("-");
        if (slice.length < 6) {
            throw new StubError(StubError.PARAMS_INVALID, "dur_slice is index-stime-arrival-etime-departure-hotel");
        }
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        java.time.LocalDate first = java.time.LocalDate.parse(slice[1].substring(0, 8), day);
        java.time.LocalDate leave = java.time.LocalDate.parse(slice[3].substring(0, 8), day);
        List<String> dates = new ArrayList<>();
        for (java.time.LocalDate d = first; dates.isEmpty() || d.isBefore(leave); d = d.plusDays(1)) {
            dates.add(d.format(day));
        }
        return dates;
    }

    static int intensity(JSONObject q) {
        return Math.min(InCityArea.DAY_HOURS.length, Math.max(1, q.containsKey("v_intensity") ? q.getIntValue("v_intensity") : 2));
    }

    /** The city with its days, as the older day requests answer: {"route": [{city, cid, day}]}. */
    static JSONObject cityAnswer(JSONObject q, JSONArray days) {
        JSONObject city = new JSONObject(true);
        city.put("city", q.getString("city"));
        city.put("cid", q.getString("cid"));
        city.put("day", days);
        JSONArray route = new JSONArray();
        route.add(city);
        JSONObject answer = new JSONObject(true);
        answer.put("route", route);
        return answer;
    }

    /** The city of that id in the user's latest trip through it; PARAMS_INVALID when no trip goes there. */
    static JSONObject tripCity(Store store, JSONObject account, String cid) throws StubError {
        JSONObject found = null;
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            for (Object o : trip.getJSONObject("plan").getJSONArray("route")) {
                if (cid.equals(((JSONObject) o).getString("cid"))) {
                    found = (JSONObject) o;
                }
            }
        }
        if (found == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no trip goes to city " + cid);
        }
        return found;
    }

    /**
     * 3100 (plan the city anew) and 3103 (fill it smartly): the city's sights over its stay, as
     * many a day as the intensity's hours hold; filling keeps the sights of the days saved for the
     * city in the user's trip first.
     */
    static Object cityDays(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        String cid = req.need("cid");
        JSONObject saved = tripCity(store, store.account(req), cid);
        List<JSONObject> sights = new ArrayList<>();
        JSONArray days = "3103".equals(req.type()) ? saved.getJSONArray("day") : null;
        for (int d = 0; days != null && d < days.size(); d++) {
            JSONArray views = days.getJSONObject(d).getJSONArray("view");
            for (int v = 0; views != null && v < views.size(); v++) {
                JSONObject sight = store.seedById("sights", views.getJSONObject(v).getString("id"));
                if (sight != null && views.getJSONObject(v).getIntValue("type") == InCityArea.SIGHT) {
                    sights.add(sight);
                }
            }
        }
        for (JSONObject sight : InCityArea.cityPois(store, "sights", cid)) {
            if (!sights.contains(sight)) {
                sights.add(sight);
            }
        }
        if (sights.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no sights in " + q.getString("city"));
        }
        JSONObject city = new JSONObject();
        city.put("cid", cid);
        return cityAnswer(q, InCityArea.buildDays(store, city, stayDates(q), sights, intensity(q)));
    }

    /**
     * 3102: the city's stay changed (its transport or hotel): the sights kept in "c_order"
     * ("date:id_id|date:null|") over the new stay; refused when they no longer fit in its days.
     */
    static Object keptCityDays(StubRequest req, Store store) throws StubError {
        JSONObject q = req.query();
        tripCity(store, store.account(req), req.need("cid"));
        List<String> dates = stayDates(q);
        List<JSONObject> kept = new ArrayList<>();
        int minutes = 0;
        for (String day : String.valueOf(q.getString("c_order")).split("\\|")) {
            String[] ids = day.contains(":") ? day.substring(day.indexOf(':') + 1).split("_") : new String[0];
            for (String id : ids) {
                JSONObject sight = store.seedById("sights", id);
                if (sight != null) {
                    kept.add(sight);
                    minutes += sight.getIntValue("mins");
                }
            }
        }
        if (minutes > dates.size() * InCityArea.DAY_HOURS[intensity(q) - 1] * 60) {
            throw new StubError(StubError.PARAMS_INVALID, "the kept sights do not fit in " + dates.size() + " days");
        }
        JSONObject city = new JSONObject();
        city.put("cid", q.getString("cid"));
        return cityAnswer(q, InCityArea.buildDays(store, city, dates, kept, intensity(q)));
    }

    /**
     * 2199: the price of a plan as the older trip detail sends it: the cost per person of its
     * transport and hotels, the share of the trip's time spent travelling and how comfortable it
     * is (the rest of the time, in percent).
     */
    static Object tripPrice(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        JSONArray route = q.getJSONArray("route");
        if (route == null || route.size() < 2) {
            throw new StubError(StubError.PARAMS_INVALID, "no route to price");
        }
        int adults = Math.max(1, q.getIntValue("adult"));
        double cost = 0;
        long travelMinutes = 0;
        for (Object o : route) {
            JSONObject r = (JSONObject) o;
            JSONObject t = r.getJSONObject("traffic");
            if (t != null) {
                cost += t.getDoubleValue("price");
                travelMinutes += t.getIntValue("dur");
            }
            JSONArray hotels = r.getJSONArray("hotel");
            for (int i = 0; hotels != null && i < hotels.size(); i++) {
                cost += hotels.getJSONObject(i).getDoubleValue("totalPrice");
            }
        }
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        long days = 1 + java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(route.getJSONObject(0).getString("arvTime").substring(0, 8), day),
                java.time.LocalDate.parse(route.getJSONObject(route.size() - 1).getString("arvTime").substring(0, 8), day));
        long percent = Math.max(1, Math.round(100.0 * travelMinutes / (days * 24 * 60)));
        JSONObject summary = new JSONObject(true);
        summary.put("avg_cost", Math.round(cost / adults));
        summary.put("trafficTimePer", percent);
        summary.put("comfort", 100 - percent);
        JSONObject answer = new JSONObject(true);
        answer.put("summary", summary);
        return answer;
    }

    /**
     * What the user marked as booked himself (the booking page's "stat" 1, 0 not booked) on a
     * city's transport (the older form's one leg) and hotels, kept on the trip's city.
     */
    private static void keepBooked(JSONObject stop, JSONObject sent) {
        JSONArray legs = sent.getJSONArray("traffic");
        JSONObject traffic = stop.getJSONObject("traffic");
        if (legs != null && !legs.isEmpty() && traffic != null && legs.getJSONObject(0).containsKey("stat")) {
            traffic.put("stat", legs.getJSONObject(0).getIntValue("stat"));
        }
        JSONArray sentHotels = sent.getJSONArray("hotel");
        JSONArray hotels = stop.getJSONArray("hotel");
        for (int k = 0; sentHotels != null && hotels != null && k < Math.min(sentHotels.size(), hotels.size()); k++) {
            if (sentHotels.getJSONObject(k).containsKey("stat")) {
                hotels.getJSONObject(k).put("stat", sentHotels.getJSONObject(k).getIntValue("stat"));
            }
        }
    }

    /**
     * The older trip detail's save: the route it sends (the older form: each city's "cid" and
     * "day") is the user's trip of that "id", or else the latest trip planned through the same
     * cities; the cities' days and what is marked booked are kept on it, it is marked saved and
     * its id and title are the answer.
     */
    static Object saveOlderTrip(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        JSONArray sent = JSON.parseArray(req.param("route"));
        if (sent == null || sent.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "no route to save");
        }
        String id = req.param("id");
        JSONObject found = null;
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            JSONArray stops = trip.getJSONObject("plan").getJSONArray("route");
            boolean same = stops.size() == sent.size();
            for (int i = 0; same && i < stops.size(); i++) {
                same = stops.getJSONObject(i).getString("cid").equals(sent.getJSONObject(i).getString("cid"));
            }
            if (id.isEmpty() ? same : id.equals(trip.getString("tid"))) {
                found = trip;
            }
        }
        if (found == null) {
            throw new StubError(StubError.PARAMS_INVALID, id.isEmpty() ? "no planned trip through these cities" : "no trip " + id);
        }
        JSONArray stops = found.getJSONObject("plan").getJSONArray("route");
        for (int i = 0; i < stops.size() && i < sent.size(); i++) {
            JSONArray days = sent.getJSONObject(i).getJSONArray("day");
            if (days != null && !days.isEmpty()) {
                stops.getJSONObject(i).put("day", days);
            }
            keepBooked(stops.getJSONObject(i), sent.getJSONObject(i));
        }
        InCityArea.touch(found);
        found.put("saved", true);
        JSONObject summary = found.getJSONObject("plan").getJSONObject("summary");
        JSONObject answer = new JSONObject(true);
        answer.put("id", found.getString("tid"));
        // the booking page hands the answer to the share page, which shows this title
        answer.put("title", summary.getString("title") + ", " + summary.getIntValue("dur") + " days");
        return answer;
    }
}
