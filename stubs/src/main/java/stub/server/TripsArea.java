package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trips: the saved trips page by page, all of them (u026) and one trip's plan
 * (also u021). NetworkClient sends the list and the opening with a blank type: the list carries
 * "pageid", opening a trip its id (a text) under a blank key. Deleting a trip sends the same blank
 * type and the same query as opening one, so the stand-in can't tell it apart and opens the trip.
 * The history's trip detail reads a trip by type 1101 (OrderArea) and has its cost priced again
 * (2200).
 */
public class TripsArea implements Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.on("u026", TripsArea::all)
                .on("2200", TripsArea::refreshCost)
                .onBlank(req -> req.query().containsKey("pageid"), TripsArea::list)
                .onBlank(req -> req.query().size() == 1 && req.query().get("") instanceof String, TripsArea::open);
    }

    private static List<JSONObject> saved(Store store, String uid) {
        List<JSONObject> trips = new ArrayList<>();
        for (JSONObject trip : store.listOf(store.trips, uid)) {
            if (trip.getBooleanValue("saved")) {
                trips.add(trip);
            }
        }
        return trips;
    }

    /** One page (0-based) of the saved trips as the trip list reads them, with their total. */
    static Object list(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        List<JSONObject> trips = saved(store, account.getString("uid"));
        int page = req.query().getIntValue("pageid");
        JSONArray list = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(trips.size(), (page + 1) * PAGE_SIZE); i++) {
            JSONObject trip = trips.get(i);
            JSONObject item = new JSONObject(true);
            item.put("id", trip.getString("tid"));
            item.put("summary", trip.getJSONObject("plan").getJSONObject("summary"));
            item.put("utime", trip.getString("utime"));
            item.put("statCode", 0);
            list.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        answer.put("totalNum", trips.size());
        return answer;
    }

    /** u026: all the saved trips, each with its id and summary. */
    static Object all(StubRequest req, Store store) throws StubError {
        JSONArray list = new JSONArray();
        for (JSONObject trip : saved(store, store.account(req).getString("uid"))) {
            JSONObject item = new JSONObject(true);
            item.put("id", trip.getString("tid"));
            item.put("summary", trip.getJSONObject("plan").getJSONObject("summary"));
            list.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        return answer;
    }

    /** A trip's plan as the app reads it, with the trip's update time. */
    static JSONObject detail(JSONObject trip) {
        JSONObject plan = trip.getJSONObject("plan").clone();
        plan.put("utime", trip.getString("utime"));
        return plan;
    }

    private static String tripId(StubRequest req) throws StubError {
        String tid = req.query().getString("");
        if (tid == null || tid.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "missing trip id");
        }
        return tid;
    }

    /** The plan of one of the user's trips. */
    static Object open(StubRequest req, Store store) throws StubError {
        JSONObject account = store.account(req);
        String tid = tripId(req);
        for (JSONObject trip : store.listOf(store.trips, account.getString("uid"))) {
            if (tid.equals(trip.getString("tid"))) {
                return detail(trip);
            }
        }
        throw new StubError(AccountArea.FAILED, "no trip " + tid);
    }

    /**
     * 2200: prices the trip's route that the query carries (the form type 1101 gives: each stop's
     * hotels with "ID", "type" as "roomId:room name:rooms", "date" as check-in to last night and
     * "cost" per night, its transport with "md5" the leg's id and "cost" per person) at today's
     * prices of the seed, for "adult" travellers; answers the summary with the new cost per person
     * ("avgCost") and what was priced ("req").
     */
    static Object refreshCost(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        JSONArray route = q.getJSONArray("route");
        if (route == null || route.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "the trip has no route to price");
        }
        int adults = Math.max(1, q.getIntValue("adult"));
        double cost = 0;
        for (int i = 0; i < route.size(); i++) {
            JSONObject stop = route.getJSONObject(i);
            JSONArray hotels = stop.getJSONArray("hotel");
            for (int h = 0; hotels != null && h < hotels.size(); h++) {
                JSONObject stay = hotels.getJSONObject(h);
                String[] type = String.valueOf(stay.getString("type")).split(":");
                String[] dates = String.valueOf(stay.getString("date")).split("-");
                double price = stay.getDoubleValue("cost");
                JSONObject hotel = store.seedById("hotels", stay.getString("ID"));
                for (Object o : hotel == null ? new JSONArray() : hotel.getJSONArray("rooms")) {
                    if (((JSONObject) o).getString("id").equals(type[0])) {
                        price = ((JSONObject) o).getDoubleValue("price");
                    }
                }
                int rooms = type.length > 2 ? Integer.parseInt(type[2]) : 1;
                cost += price * rooms * (dates.length > 1 ? OrderArea.nights(dates[0], dates[1]) : 1);
            }
            JSONObject traffic = stop.getJSONObject("traffic");
            if (traffic != null && !traffic.isEmpty()) {
                JSONObject leg = store.seedById("transport", traffic.getString("md5"));
                cost += (leg != null ? leg.getDoubleValue("price") : traffic.getDoubleValue("cost")) * adults;
            }
        }
        JSONObject summary = q.getJSONObject("summary") == null ? new JSONObject(true) : q.getJSONObject("summary");
        summary.put("avgCost", Math.round(cost / adults));
        JSONObject priced = new JSONObject(true);
        priced.put("adult", adults);
        priced.put("route", route);
        JSONObject answer = new JSONObject(true);
        answer.put("summary", summary);
        answer.put("req", priced);
        return answer;
    }
}
