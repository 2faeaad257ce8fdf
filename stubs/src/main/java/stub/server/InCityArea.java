package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in: a city's in-city days. It plans the days of a trip's city from the
 * seed's sights and restaurants and the preferences it is sent (s008), rewrites days whose pois
 * the user edits (s102), compares the plan with the one before the edit (s106), lists a city's
 * sights, restaurants and shops (s004, s007), searches them (g006), gives a poi's opening hours
 * (p002), the ways to reach a poi of a day (s005) and keeps the one chosen (s103), the trip's plan
 * with its update time (u021), and lets an edit start (u024) with a backup that u022 restores.
 * Each change of a plan gives it a new utime; a request with an older utime is refused with
 * error 6, as the app expects.
 */
public class InCityArea implements Area {

    static final int UTIME_STALE = 6;
    static final int SIGHT = 2, HOTEL = 4, RESTAURANT = 8, SHOP = 256, MEAL_SLOT = 0;
    /** The ways s005 gives, in the order of the route detail's tabs: walking, public transport, driving. */
    static final String[] WAYS = {"Walk", "Public transport", "Drive"};
    static final int[] WAY_KMH = {5, 20, 30};
    /** Hours of sightseeing a day by intensity 1..4. */
    static final int[] DAY_HOURS = {6, 8, 10, 12};

    @Override
    public void register(Routes routes) {
        routes.on("s008", InCityArea::planDays)
                .on("s102", InCityArea::editDays)
                .on("s106", InCityArea::compare)
                .on("s004", (req, store) -> list(req, store, java.util.Arrays.asList(SIGHT)))
                .on("s007", (req, store) -> list(req, store, modes(req, RESTAURANT)))
                .on("s005", InCityArea::ways)
                .on("s103", InCityArea::chooseWay)
                .on("g006", InCityArea::search)
                .on("p002", InCityArea::openTime)
                .on("u021", (req, store) -> TripsArea.detail(trip(req, store, false)))
                .on("s009", (req, store) -> utime(trip(req, store, false)))
                .on("u024", InCityArea::editStart)
                .on("s003", InCityArea::choose)
                .on("s108", InCityArea::recommend)
                .on("s109", InCityArea::planChosen)
                .on("p004", InCityArea::playTimes)
                .on("s101", InCityArea::planSelected)
                .on("h001", InCityArea::hotels);
    }

    /** The user's trip of the query's tid; with checkUtime, error 6 when its utime is older. */
    static JSONObject trip(StubRequest req, Store store, boolean checkUtime) throws StubError {
        JSONObject account = store.account(req);
        String tid = req.need("tid");
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            if (tid.equals(trip.getString("tid"))) {
                String utime = req.query().getString("utime");
                if (checkUtime && utime != null && !utime.equals(trip.getString("utime"))) {
                    throw new StubError(UTIME_STALE, "the plan has changed, please refresh");
                }
                return trip;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no trip " + tid);
    }

    static JSONObject route(JSONObject trip, StubRequest req) throws StubError {
        JSONArray routes = trip.getJSONObject("plan").getJSONArray("route");
        int ridx = req.query().getIntValue("ridx");
        if (ridx < 0 || ridx >= routes.size()) {
            throw new StubError(StubError.PARAMS_INVALID, "no city " + ridx + " in the trip");
        }
        return routes.getJSONObject(ridx);
    }

    static JSONObject utime(JSONObject trip) {
        JSONObject answer = new JSONObject(true);
        answer.put("utime", trip.getString("utime"));
        return answer;
    }

    /** u024: the start of an edit of the days: the plan must be current; it keeps a backup of the plan, which u022 with the answer's ssid brings back. */
    static Object editStart(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject answer = utime(trip);
        trip.put("backup", JSONObject.parseObject(trip.getJSONObject("plan").toJSONString()));
        trip.put("backupSsid", store.newId());
        answer.put("ssid", trip.getString("backupSsid"));
        return answer;
    }

    /**
     * u022 with the ssid of the edit's backup: the plan as the edit found it is the trip's plan
     * again, and the plan each edited city's comparison starts from; answered as the app reads a plan.
     */
    static Object restore(JSONObject trip) {
        JSONArray edited = trip.getJSONObject("plan").getJSONArray("route");
        trip.put("plan", trip.remove("backup"));
        JSONArray routes = trip.getJSONObject("plan").getJSONArray("route");
        for (int i = 0; i < routes.size(); i++) {
            if (edited.getJSONObject(i).containsKey("before")) {
                routes.getJSONObject(i).put("before", JSONObject.parseObject(routes.getJSONObject(i).getString("view")));
            }
        }
        trip.remove("backupSsid");
        touch(trip);
        return TripsArea.detail(trip);
    }

    /** Gives the trip a new utime, as every change of its plan does. */
    static String touch(JSONObject trip) {
        String utime = String.valueOf(Math.max(System.currentTimeMillis(), trip.getLongValue("utime") + 1));
        trip.put("utime", utime);
        trip.getJSONObject("plan").put("utime", utime);
        return utime;
    }

    /** The change of one city's view as a route patch: path [ridx, "view"], content its JSON. */
    static JSONObject viewDiff(int ridx, JSONObject view) {
        JSONArray path = new JSONArray();
        path.add(ridx);
        path.add("view");
        JSONObject info = new JSONObject(true);
        info.put("path", path);
        info.put("content", view.toJSONString());
        JSONArray diff = new JSONArray();
        diff.add(info);
        JSONObject routeDiff = new JSONObject(true);
        routeDiff.put("diff", diff);
        return routeDiff;
    }

    /** s008: plans the city's days for the preferences and keeps them as the city's view. */
    static Object planDays(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        JSONObject prefer = req.query().getJSONObject("prefer");
        int intensity = prefer == null ? 2 : Math.min(4, Math.max(1, prefer.getIntValue("intensity")));
        List<String> dates = dates(route);
        if (dates.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, route.getString("cname") + " has no day to plan");
        }
        JSONArray days = buildDays(store, route, dates, cityPois(store, "sights", route.getString("cid")), intensity);
        JSONObject view = view(days, intensity);
        if (prefer != null) {
            route.put("prefer", prefer);
        }
        route.put("view", view);
        String utime = touch(trip);
        JSONObject answer = new JSONObject(true);
        answer.put("utime", utime);
        // 1: the planner goes on to the hotel tab, where the city's hotel (the route's own or another) is ticked and Done ends it
        answer.put("hotel", 1);
        answer.put("route", viewDiff(req.query().getIntValue("ridx"), view));
        return answer;
    }

    /**
     * The days from the dates: the sights (and shops) in order, as many a day as the intensity's
     * hours hold, and a lunch each day at the restaurants chosen, else at the city's.
     */
    static JSONArray buildDays(Store store, JSONObject route, List<String> dates, List<JSONObject> sights, int intensity) {
        List<JSONObject> restaurants = chosen(store, route, RESTAURANT);
        if (restaurants.isEmpty()) {
            restaurants = cityPois(store, "restaurants", route.getString("cid"));
        }
        JSONArray days = new JSONArray();
        int next = 0;
        for (int d = 0; d < dates.size(); d++) {
            List<JSONObject> pois = new ArrayList<>();
            int minutes = 0;
            while (next < sights.size() && (pois.isEmpty() || minutes + sights.get(next).getIntValue("mins") <= DAY_HOURS[intensity - 1] * 60)) {
                JSONObject sight = sights.get(next++);
                minutes += sight.getIntValue("mins");
                pois.add(poi(sight, modeOf(store, sight.getString("id")), 0, -1));
            }
            JSONObject lunch = restaurants.isEmpty() ? null : restaurants.get(d % restaurants.size());
            pois.add(Math.min(1, pois.size()), lunch == null ? slot(2) : poi(lunch, RESTAURANT, 2, -1));
            JSONObject hotel = store.seedById("hotels", route.getString("chosenHotel"));
            if (hotel != null) {
                pois.add(poi(hotel, HOTEL, 0, 60 * 60));
            }
            days.add(day(dates.get(d), pois));
        }
        return days;
    }

    /** The mode of the seed's poi of that id (sight, restaurant, shop or hotel), 0 when the seed has none. */
    static int modeOf(Store store, String id) {
        for (int mode : new int[]{SIGHT, RESTAURANT, SHOP, HOTEL}) {
            if (store.seedById(kind(mode), id) != null) {
                return mode;
            }
        }
        return 0;
    }

    /** The pois of those modes the user chose for the city, in the order chosen. */
    static List<JSONObject> chosen(Store store, JSONObject route, int... modes) {
        List<JSONObject> pois = new ArrayList<>();
        JSONArray ids = route.getJSONArray("chosen");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            int mode = modeOf(store, ids.getString(i));
            if (java.util.Arrays.stream(modes).anyMatch(m -> m == mode)) {
                pois.add(store.seedById(kind(mode), ids.getString(i)));
            }
        }
        return pois;
    }

    /** The chosen pois and how full they make the city's days, in the shape ResS003/ResS108 read. */
    static JSONObject choice(Store store, JSONObject route) {
        JSONArray selectPois = new JSONArray();
        int minutes = 0;
        for (JSONObject chosen : chosen(store, route, SIGHT, SHOP, RESTAURANT)) {
            JSONObject poi = new JSONObject(true);
            poi.put("id", chosen.getString("id"));
            poi.put("name", chosen.getString("name"));
            poi.put("mode", modeOf(store, chosen.getString("id")));
            selectPois.add(poi);
            minutes += poi.getIntValue("mode") == RESTAURANT ? 0 : chosen.getIntValue("mins");
        }
        JSONObject hotel = store.seedById("hotels", route.getString("chosenHotel"));
        if (hotel != null) {
            JSONObject poi = new JSONObject(true);
            poi.put("id", hotel.getString("id"));
            poi.put("name", hotel.getString("name"));
            poi.put("mode", HOTEL);
            selectPois.add(poi);
        }
        int free = Math.max(0, dates(route).size() * DAY_HOURS[1] * 60 - minutes);
        JSONObject summary = new JSONObject(true);
        summary.put("intensity", Math.min(3, minutes / Math.max(1, dates(route).size() * 3 * 60)));
        summary.put("rest", String.valueOf(free * 60));
        summary.put("trafficPer", selectPois.isEmpty() ? 0 : 15);
        JSONObject answer = new JSONObject(true);
        answer.put("selectPois", selectPois);
        answer.put("summary", summary);
        answer.put("brimeliaSay", free == 0 ? "The days are full" : "");
        answer.put("imgSuffix", "");
        return answer;
    }

    /** s003: adds (act 0) and removes (act 1) sights, shops and restaurants from the city's choice, and the one hotel of its nights. */
    static Object choose(StubRequest req, Store store) throws StubError {
        JSONObject route = route(trip(req, store, false), req);
        JSONArray ids = route.getJSONArray("chosen");
        if (ids == null) {
            ids = new JSONArray();
            route.put("chosen", ids);
        }
        JSONArray actions = req.query().getJSONArray("action");
        for (int i = 0; actions != null && i < actions.size(); i++) {
            JSONObject action = actions.getJSONObject(i);
            String poi = action.getString("poi");
            if (modeOf(store, poi) == 0) {
                throw new StubError(StubError.PARAMS_INVALID, "no poi " + poi);
            }
            if (modeOf(store, poi) == HOTEL) {
                route.put("chosenHotel", action.getIntValue("act") == 0 ? poi : null);
                continue;
            }
            ids.remove(poi);
            if (action.getIntValue("act") == 0) {
                ids.add(poi);
            }
        }
        return choice(store, route);
    }

    /** s108: fills the choice (beside its shops and restaurants) with the city's sights the user did not turn down. */
    static Object recommend(StubRequest req, Store store) throws StubError {
        JSONObject route = route(trip(req, store, false), req);
        JSONArray unselect = req.query().getJSONArray("unSelectPois");
        JSONArray ids = new JSONArray();
        chosen(store, route, SHOP, RESTAURANT).forEach(p -> ids.add(p.getString("id")));
        JSONArray list = new JSONArray();
        for (JSONObject sight : cityPois(store, "sights", route.getString("cid"))) {
            if (unselect == null || !unselect.contains(sight.getString("id"))) {
                ids.add(sight.getString("id"));
                JSONObject wrapper = new JSONObject(true);
                wrapper.put("poi", poi(sight, SIGHT, 0, -1));
                wrapper.put("mode", SIGHT);
                list.add(wrapper);
            }
        }
        route.put("chosen", ids);
        JSONObject answer = choice(store, route);
        answer.put("list", list);
        return answer;
    }

    /** s109: plans the city's days from the chosen sights (and the chosen hotel) and keeps them. */
    static Object planChosen(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        List<String> dates = dates(route);
        List<JSONObject> sights = chosen(store, route, SIGHT, SHOP);
        if (sights.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "choose at least one sight");
        }
        JSONObject view = view(buildDays(store, route, dates, sights, 2), 2);
        route.put("view", view);
        JSONObject answer = new JSONObject(true);
        answer.put("utime", touch(trip));
        answer.put("brimeliaSay", chosen(store, route, SIGHT).size() + " sights planned over " + dates.size() + " days");
        answer.put("route", viewDiff(req.query().getIntValue("ridx"), view));
        return answer;
    }

    /** s102: rewrites the given days (by date) with the pois in the given order. */
    static Object editDays(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        JSONObject view = route.getJSONObject("view");
        if (view == null) {
            throw new StubError(StubError.PARAMS_INVALID, "the city's days are not planned yet");
        }
        JSONArray edited = req.query().getJSONArray("days");
        if (edited == null || edited.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "missing days");
        }
        route.put("before", JSONObject.parseObject(view.toJSONString()));
        JSONArray days = view.getJSONArray("day");
        for (Object o : edited) {
            JSONObject poiDay = (JSONObject) o;
            int index = indexOfDate(days, poiDay.getString("date"));
            if (index < 0) {
                throw new StubError(StubError.PARAMS_INVALID, "no day " + poiDay.getString("date"));
            }
            List<JSONObject> pois = new ArrayList<>();
            JSONArray ids = poiDay.getJSONArray("pois");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject id = ids.getJSONObject(i);
                String poiId = id.getString("id");
                int mode = modeOf(store, poiId);
                if (mode != 0) {
                    pois.add(poi(store.seedById(kind(mode), poiId), mode, id.getIntValue("extra"), id.getIntValue("dur")));
                } else if ("attach".equals(poiId)) {
                    pois.add(slot(id.getIntValue("extra")));
                } else {
                    throw new StubError(StubError.PARAMS_INVALID, "no poi " + poiId);
                }
            }
            days.set(index, day(days.getJSONObject(index).getString("date"), pois));
        }
        route.put("view", view(days, view.getJSONObject("summary").getIntValue("intensity")));
        JSONObject answer = new JSONObject(true);
        answer.put("utime", touch(trip));
        answer.put("data", viewDiff(req.query().getIntValue("ridx"), route.getJSONObject("view")));
        return answer;
    }

    /** s106: the summaries of the plan before the last edit and now, and the sights that no longer fit a day. */
    static Object compare(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        JSONObject view = route.getJSONObject("view");
        if (view == null) {
            throw new StubError(StubError.PARAMS_INVALID, "the city's days are not planned yet");
        }
        JSONObject before = route.getJSONObject("before");
        JSONArray dropped = new JSONArray();
        int overtime = 0;
        for (Object o : view.getJSONArray("day")) {
            JSONObject day = (JSONObject) o;
            int over = day.getIntValue("over");
            if (over > 0) {
                overtime += over;
                JSONArray items = day.getJSONArray("view");
                JSONObject last = items.getJSONObject(items.size() - 1);
                JSONObject item = new JSONObject(true);
                item.put("id", last.getString("id"));
                item.put("name", last.getString("name"));
                item.put("dur", last.getIntValue("dur"));
                item.put("tag", 1);
                dropped.add(item);
            }
        }
        JSONObject diff = new JSONObject(true);
        diff.put("ori", planSummary(before == null ? view : before));
        diff.put("cur", planSummary(view));
        JSONObject answer = new JSONObject(true);
        answer.put("stat", overtime > 0 ? 2 : before == null ? 1 : 0);
        answer.put("overtime", overtime);
        answer.put("views", dropped);
        answer.put("diff", diff);
        answer.put("utime", trip.getString("utime"));
        answer.put("ssid", trip.getString("tid"));
        answer.put("route", viewDiff(req.query().getIntValue("ridx"), view));
        return answer;
    }

    /** The modes asked (2 sights, 8 restaurants, 256 shops), or the given one when none is. */
    static List<Integer> modes(StubRequest req, Integer... none) {
        JSONArray modes = req.query().getJSONArray("mode");
        return modes == null || modes.isEmpty() ? java.util.Arrays.asList(none) : modes.toJavaList(Integer.class);
    }

    static String kind(int mode) {
        return mode == RESTAURANT ? "restaurants" : mode == SHOP ? "shops" : mode == HOTEL ? "hotels" : "sights";
    }

    /** What a poi of that mode shows as its tag: a restaurant's cuisine, a shop's kind, a sight's hours. */
    static String tag(JSONObject poi, int mode) {
        return poi.getString(mode == RESTAURANT ? "cuisine" : mode == SHOP ? "kind" : "hours");
    }

    /** What a poi of that mode is filtered by: a restaurant's cuisine, a sight's or shop's kind. */
    static String typeOf(JSONObject poi, int mode) {
        return poi.getString(mode == RESTAURANT ? "cuisine" : "kind");
    }

    /** The filter's chosen types (tag ids) of that mode; none (all) when it names none. */
    static List<String> chosenTypes(JSONObject filter, int mode) {
        List<String> types = new ArrayList<>();
        JSONArray typeList = filter == null ? null : filter.getJSONArray("typeList");
        for (int i = 0; typeList != null && i < typeList.size(); i++) {
            JSONArray tags = typeList.getJSONObject(i).getJSONArray("tags");
            for (int t = 0; typeList.getJSONObject(i).getIntValue("mode") == mode && tags != null && t < tags.size(); t++) {
                types.add(tags.getJSONObject(t).getString("id"));
            }
        }
        return types;
    }

    /**
     * s004, s007: one page of the city's pois of the modes and of the filter's types, mode by
     * mode, or for the filter's sort 4 the best scored first and for sort 5 the nearest to the
     * city's centre first; with needFilter, the types of each mode to filter by; and how many
     * restaurants may be chosen.
     */
    static Object list(StubRequest req, Store store, List<Integer> modes) throws StubError {
        JSONObject trip = trip(req, store, false);
        JSONObject route = route(trip, req);
        JSONObject filter = req.query().getJSONObject("filter");
        List<JSONObject> pois = new ArrayList<>();
        JSONArray typeList = new JSONArray();
        for (int mode : modes) {
            List<String> chosen = chosenTypes(filter, mode);
            JSONArray tags = new JSONArray();
            for (JSONObject p : cityPois(store, kind(mode), route.getString("cid"))) {
                String type = typeOf(p, mode);
                if (!tags.stream().anyMatch(t -> ((JSONObject) t).getString("id").equals(type))) {
                    JSONObject tag = new JSONObject(true);
                    tag.put("id", type);
                    tag.put("name", type);
                    tags.add(tag);
                }
                if (chosen.isEmpty() || chosen.contains(type)) {
                    JSONObject poi = p.clone();
                    poi.put("mode", mode);
                    pois.add(poi);
                }
            }
            JSONObject types = new JSONObject(true);
            types.put("mode", mode);
            types.put("tags", tags);
            typeList.add(types);
        }
        int sort = filter == null ? 0 : filter.getIntValue("sort");
        JSONObject centre = store.seedById("cities", route.getString("cid"));
        if (sort == 4) {
            pois.sort((a, b) -> Float.compare(b.getFloatValue("score"), a.getFloatValue("score")));
        } else if (sort == 5) {
            pois.sort((a, b) -> Double.compare(PlanningArea.km(centre, a), PlanningArea.km(centre, b)));
        }
        int page = req.query().getIntValue("page");
        int count = req.query().getIntValue("pageCnt") > 0 ? req.query().getIntValue("pageCnt") : 20;
        JSONArray list = new JSONArray();
        for (int i = page * count; i < pois.size() && i < (page + 1) * count; i++) {
            JSONObject p = pois.get(i);
            JSONObject poi = new JSONObject(true);
            poi.put("id", p.getString("id"));
            poi.put("name", p.getString("name"));
            poi.put("tag", tag(p, p.getIntValue("mode")));
            poi.put("score", p.containsKey("score") ? p.getString("score") : null);
            poi.put("price", p.getString("price"));
            JSONObject wrapper = new JSONObject(true);
            wrapper.put("poi", poi);
            wrapper.put("mode", p.getIntValue("mode"));
            list.add(wrapper);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        answer.put("total", pois.size());
        // the restaurants that may be chosen: a meal a day
        answer.put("food", dates(route).size());
        answer.put("imgSuffix", "");
        if (req.query().getIntValue("needFilter") == 1) {
            JSONObject types = new JSONObject(true);
            types.put("typeList", typeList);
            answer.put("filter", types);
        }
        return answer;
    }

    /** g006: the city's pois of the asked modes (all when none) whose name holds the key, as {"data": [...]}. */
    static Object search(StubRequest req, Store store) throws StubError {
        store.account(req);
        String cid = req.need("cid");
        String key = req.query().getString("key");
        JSONArray found = new JSONArray();
        for (int mode : modes(req, SIGHT, RESTAURANT, SHOP)) {
            for (JSONObject p : cityPois(store, kind(mode), cid)) {
                if (key == null || p.getString("name").toLowerCase().contains(key.toLowerCase())) {
                    JSONObject result = new JSONObject(true);
                    result.put("id", p.getString("id"));
                    result.put("name", p.getString("name"));
                    result.put("mode", mode);
                    JSONArray tag = new JSONArray();
                    tag.add(tag(p, mode));
                    result.put("tag", tag);
                    found.add(result);
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("data", found);
        return answer;
    }

    /** The poi at the query's day (didx) and place (pidx) of the city's planned days. */
    static JSONObject dayPoi(JSONObject route, StubRequest req) throws StubError {
        JSONObject view = route.getJSONObject("view");
        JSONArray days = view == null ? null : view.getJSONArray("day");
        int didx = req.query().getIntValue("didx"), pidx = req.query().getIntValue("pidx");
        if (days == null || didx < 0 || didx >= days.size()) {
            throw new StubError(StubError.PARAMS_INVALID, "no day " + didx + " planned");
        }
        JSONArray items = days.getJSONObject(didx).getJSONArray("view");
        if (pidx < 0 || pidx >= items.size() || items.getJSONObject(pidx).getString("coord") == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no place " + pidx + " on day " + (didx + 1));
        }
        return items.getJSONObject(pidx);
    }

    /** The place a day's poi is reached from: the poi before it with a place, or the city's centre. */
    static JSONObject reachedFrom(Store store, JSONObject route, StubRequest req) {
        JSONArray items = route.getJSONObject("view").getJSONArray("day").getJSONObject(req.query().getIntValue("didx")).getJSONArray("view");
        for (int i = req.query().getIntValue("pidx") - 1; i >= 0; i--) {
            if (items.getJSONObject(i).getString("coord") != null) {
                return items.getJSONObject(i);
            }
        }
        JSONObject city = store.seedById("cities", route.getString("cid"));
        JSONObject centre = new JSONObject(true);
        centre.put("id", route.getString("cid"));
        centre.put("name", route.getString("cname"));
        centre.put("coord", city.getDouble("lng") + "," + city.getDouble("lat"));
        return centre;
    }

    static JSONObject place(JSONObject item) {
        JSONObject place = new JSONObject(true);
        place.put("id", item.getString("id"));
        place.put("name", item.getString("name"));
        place.put("coord", item.getString("coord"));
        return place;
    }

    /** The id of a way to a day's poi: its mode and the poi's day and place. */
    static String wayId(int way, StubRequest req) {
        return WAYS[way].toLowerCase().replace(' ', '-') + "-" + req.query().getIntValue("didx") + "-" + req.query().getIntValue("pidx");
    }

    /** s005: the ways to a day's poi from the place before it: walking, public transport, driving, by distance. */
    static Object ways(StubRequest req, Store store) throws StubError {
        JSONObject route = route(trip(req, store, true), req);
        JSONObject to = dayPoi(route, req);
        JSONObject from = reachedFrom(store, route, req);
        int metres = (int) Math.round(PlanningArea.km(at(from), at(to)) * 1000);
        JSONArray traffic = new JSONArray();
        for (int w = 0; w < WAYS.length; w++) {
            int walk = w == 0 ? metres : w == 1 ? Math.min(metres, 600) : 0;
            JSONObject summary = new JSONObject(true);
            summary.put("dist", metres);
            summary.put("dur", metres * 3600 / (WAY_KMH[w] * 1000) + (w == 1 ? 5 * 60 : 0));
            summary.put("price", w == 0 ? "0" : w == 1 ? "2" : String.valueOf(3 + metres / 1000 * 2));
            summary.put("route", from.getString("name") + " - " + to.getString("name"));
            summary.put("walkDist", walk);
            JSONArray sections = new JSONArray();
            if (w == 1) {
                sections.add(section("Walk " + walk / 2 + " m to the stop"));
                sections.add(section("Ride " + (metres - walk) / 1000.0 + " km towards " + to.getString("name")));
                sections.add(section("Walk " + (walk - walk / 2) + " m to " + to.getString("name")));
            } else {
                sections.add(section(WAYS[w] + " " + metres / 1000.0 + " km to " + to.getString("name")));
            }
            JSONObject detail = new JSONObject(true);
            detail.put("section", sections);
            JSONObject way = new JSONObject(true);
            way.put("id", wayId(w, req));
            way.put("summary", summary);
            way.put("detail", detail);
            traffic.add(way);
        }
        JSONObject leg = new JSONObject(true);
        leg.put("from", place(from));
        leg.put("to", place(to));
        leg.put("traffic", traffic);
        JSONObject answer = new JSONObject(true);
        answer.put("data", java.util.Collections.singletonList(leg));
        return answer;
    }

    static JSONObject section(String desc) {
        JSONObject section = new JSONObject(true);
        section.put("desc", desc);
        return section;
    }

    /** s103: keeps the way chosen to a day's poi (one s005 gave) as the poi's traffic. */
    static Object chooseWay(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        JSONObject poi = dayPoi(route, req);
        String id = req.need("id");
        for (int w = 0; w < WAYS.length; w++) {
            if (wayId(w, req).equals(id)) {
                JSONObject traffic = new JSONObject(true);
                traffic.put("show", WAYS[w]);
                traffic.put("icon", 0);
                poi.put("traffic", traffic);
                JSONObject answer = new JSONObject(true);
                answer.put("utime", touch(trip));
                answer.put("data", viewDiff(req.query().getIntValue("ridx"), route.getJSONObject("view")));
                return answer;
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "no way " + id + " to " + poi.getString("name"));
    }

    /** s101: plans the city's days from the sights sent, in their order. */
    static Object planSelected(StubRequest req, Store store) throws StubError {
        JSONObject trip = trip(req, store, true);
        JSONObject route = route(trip, req);
        JSONArray ids = req.query().getJSONArray("selectPois");
        if (ids == null || ids.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "choose at least one sight");
        }
        route.put("chosen", ids);
        JSONObject view = view(buildDays(store, route, dates(route), chosen(store, route, SIGHT, SHOP), 2), 2);
        route.put("view", view);
        JSONObject answer = new JSONObject(true);
        answer.put("utime", touch(trip));
        answer.put("data", viewDiff(req.query().getIntValue("ridx"), view));
        return answer;
    }

    /** h001: a page of the city's hotels, filtered by stars and price and sorted (0 score, 1 distance, 2 price). */
    static Object hotels(StubRequest req, Store store) throws StubError {
        JSONObject route = route(trip(req, store, false), req);
        JSONObject city = store.seedById("cities", route.getString("cid"));
        JSONObject filter = req.query().getJSONObject("filter");
        JSONArray stars = filter == null ? null : filter.getJSONArray("stars");
        Integer min = filter == null ? null : filter.getInteger("priceMin");
        Integer max = filter == null ? null : filter.getInteger("priceMax");
        int sort = filter == null ? 0 : filter.getIntValue("sort");
        List<JSONObject> list = new ArrayList<>();
        int lowest = Integer.MAX_VALUE, highest = 0;
        for (JSONObject h : cityPois(store, "hotels", route.getString("cid"))) {
            int price = Integer.MAX_VALUE;
            for (Object r : h.getJSONArray("rooms")) {
                price = Math.min(price, ((JSONObject) r).getIntValue("price"));
            }
            lowest = Math.min(lowest, price);
            highest = Math.max(highest, price);
            if ((stars != null && !stars.isEmpty() && !stars.contains(h.getIntValue("star")))
                    || (min != null && price < min) || (max != null && price > max)) {
                continue;
            }
            JSONObject hotel = new JSONObject(true);
            hotel.put("id", h.getString("id"));
            hotel.put("name", h.getString("name"));
            hotel.put("lname", h.getString("address"));
            hotel.put("star", h.getIntValue("star"));
            hotel.put("score", h.getFloatValue("score"));
            hotel.put("price", price);
            hotel.put("dist", city == null ? 0 : (int) Math.round(PlanningArea.km(city, h) * 1000));
            hotel.put("svc", "");
            hotel.put("ticketStat", 0);
            hotel.put("coord", h.getDouble("lng") + "," + h.getDouble("lat"));
            hotel.put("room", h.getJSONArray("rooms"));
            list.add(hotel);
        }
        String key = sort == 1 ? "dist" : sort == 2 ? "price" : "score";
        list.sort((a, b) -> sort == 0 ? Float.compare(b.getFloatValue(key), a.getFloatValue(key))
                : Float.compare(a.getFloatValue(key), b.getFloatValue(key)));
        int page = req.query().getIntValue("page");
        JSONArray pageList = new JSONArray();
        for (int i = page * 20; i < list.size() && i < page * 20 + 20; i++) {
            pageList.add(list.get(i));
        }
        JSONObject range = new JSONObject(true);
        range.put("priceMin", lowest == Integer.MAX_VALUE ? 0 : lowest);
        range.put("priceMax", highest);
        JSONObject answer = new JSONObject(true);
        answer.put("list", pageList);
        answer.put("totalNum", list.size());
        answer.put("filter", range);
        answer.put("imgPrefix", "");
        answer.put("imgSuffix", "");
        return answer;
    }

    /**
     * p004: the ways to visit a sight, restaurant or shop: quick (half its usual time), usual and
     * thorough (half as long again); a meal's usual time is the one the days give it.
     */
    static Object playTimes(StubRequest req, Store store) throws StubError {
        store.account(req);
        String id = req.need("id");
        int mode = modeOf(store, id);
        JSONObject poi = mode == HOTEL || mode == 0 ? null : store.seedById(kind(mode), id);
        if (poi == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no poi " + id);
        }
        int usual = (mode == RESTAURANT ? 90 : poi.getIntValue("mins")) * 60;
        String[] names = {"Quick visit", "Usual visit", "Thorough visit"};
        int[] durs = {usual / 2, usual, usual * 3 / 2};
        JSONArray intensity = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject item = new JSONObject(true);
            item.put("name", names[i]);
            item.put("dur", durs[i]);
            item.put("isSelected", durs[i] == req.query().getIntValue("dur"));
            intensity.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("intensity", intensity);
        return answer;
    }

    /** p002: the poi's opening hours on that day. */
    static Object openTime(StubRequest req, Store store) throws StubError {
        store.account(req);
        String id = req.need("id");
        JSONObject poi = modeOf(store, id) == HOTEL ? null : store.seedById(kind(modeOf(store, id)), id);
        if (poi == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no poi " + id);
        }
        String[] hours = poi.getString("hours").split("-");
        JSONObject bizHour = new JSONObject(true);
        bizHour.put("date", req.need("date"));
        bizHour.put("week", "");
        bizHour.put("stime", hours[0]);
        bizHour.put("etime", hours[1]);
        JSONArray list = new JSONArray();
        list.add(bizHour);
        JSONObject answer = new JSONObject(true);
        answer.put("bizHour", list);
        return answer;
    }

    static List<JSONObject> cityPois(Store store, String kind, String cid) {
        List<JSONObject> pois = new ArrayList<>();
        for (Object o : store.seed(kind)) {
            if (cid != null && cid.equals(((JSONObject) o).getString("city"))) {
                pois.add((JSONObject) o);
            }
        }
        return pois;
    }

    /** The dates (yyyyMMdd) the trip spends in the city: from its arrival to the day before it leaves. */
    static List<String> dates(JSONObject route) {
        List<String> dates = new ArrayList<>();
        String arv = route.getString("arvTime");
        int plan = route.getIntValue("plan");
        if (arv == null) {
            return dates;
        }
        java.time.LocalDate first = java.time.LocalDate.parse(arv.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        for (int i = 0; i < plan; i++) {
            dates.add(first.plusDays(i).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        }
        return dates;
    }

    static JSONObject poi(JSONObject seed, int type, int extra, int durSeconds) {
        JSONObject item = new JSONObject(true);
        item.put("id", seed.getString("id"));
        item.put("name", seed.getString("name"));
        item.put("coord", seed.getDouble("lng") + "," + seed.getDouble("lat"));
        item.put("type", type);
        item.put("extra", extra);
        item.put("price", seed.getIntValue("price"));
        item.put("doWhat", seed.getString("doWhat"));
        item.put("dur", durSeconds > 0 ? durSeconds : (type == RESTAURANT ? 90 : seed.getIntValue("mins")) * 60);
        return item;
    }

    /** An empty meal slot, kept so a restaurant can be put in it later. */
    static JSONObject slot(int extra) {
        JSONObject item = new JSONObject(true);
        item.put("id", "attach");
        item.put("name", "");
        item.put("type", MEAL_SLOT);
        item.put("extra", extra);
        item.put("dur", 60 * 60);
        return item;
    }

    /** A day from 09:00 with the pois one after the other, 30 minutes apart; "over" is the time past 21:00. */
    static JSONObject day(String date, List<JSONObject> pois) {
        int minute = 9 * 60;
        JSONArray items = new JSONArray();
        for (JSONObject p : pois) {
            p.put("stime", date + "_" + clock(minute));
            minute += p.getIntValue("dur") / 60;
            p.put("etime", date + "_" + clock(minute));
            minute += 30;
            items.add(p);
        }
        int end = pois.isEmpty() ? 9 * 60 : minute - 30;
        JSONObject day = new JSONObject(true);
        day.put("date", date);
        day.put("stime", date + "_09:00");
        day.put("etime", date + "_" + clock(end));
        day.put("rest", Math.max(0, 21 * 60 - end) * 60);
        day.put("over", Math.max(0, end - 21 * 60) * 60);
        day.put("view", items);
        return day;
    }

    static JSONObject view(JSONArray days, int intensity) {
        int busy = 0, rest = 0;
        for (Object o : days) {
            JSONObject day = (JSONObject) o;
            rest += day.getIntValue("rest");
            for (Object v : day.getJSONArray("view")) {
                busy += ((JSONObject) v).getIntValue("dur");
            }
        }
        JSONObject summary = new JSONObject(true);
        summary.put("rest", rest);
        summary.put("intensity", intensity);
        summary.put("trafficPer", days.isEmpty() ? 0 : Math.round(100f * 30 * 60 * countPois(days) / (busy + 30 * 60 * countPois(days))));
        summary.put("tips", new JSONArray());
        JSONObject view = new JSONObject(true);
        view.put("day", days);
        view.put("summary", summary);
        return view;
    }

    static int countPois(JSONArray days) {
        int n = 0;
        for (Object o : days) {
            n += ((JSONObject) o).getJSONArray("view").size();
        }
        return n;
    }

    static JSONObject planSummary(JSONObject view) {
        JSONObject summary = new JSONObject(true);
        int closeNum = 0, price = 0;
        double km = 0;
        for (Object o : view.getJSONArray("day")) {
            JSONObject previous = null;
            for (Object v : ((JSONObject) o).getJSONArray("view")) {
                JSONObject item = (JSONObject) v;
                if (item.getIntValue("type") == SIGHT || item.getIntValue("type") == RESTAURANT || item.getIntValue("type") == SHOP) {
                    closeNum++;
                    price += item.getIntValue("price");
                    JSONObject at = at(item);
                    if (previous != null) {
                        km += PlanningArea.km(previous, at);
                    }
                    previous = at;
                }
            }
        }
        summary.put("closeNum", closeNum);
        summary.put("dist", (int) Math.round(km * 1000));
        summary.put("intensity", String.valueOf(view.getJSONObject("summary").getIntValue("intensity")));
        summary.put("price", price);
        summary.put("trafficPer", view.getJSONObject("summary").getFloatValue("trafficPer"));
        return summary;
    }

    /** The item's "lng,lat" coord as the lat/lng object PlanningArea.km takes. */
    static JSONObject at(JSONObject item) {
        String[] lngLat = item.getString("coord").split(",");
        JSONObject at = new JSONObject();
        at.put("lng", Double.parseDouble(lngLat[0]));
        at.put("lat", Double.parseDouble(lngLat[1]));
        return at;
    }

    static int indexOfDate(JSONArray days, String date) {
        for (int i = 0; i < days.size(); i++) {
            if (days.getJSONObject(i).getString("date").equals(date)) {
                return i;
            }
        }
        return -1;
    }

    static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
