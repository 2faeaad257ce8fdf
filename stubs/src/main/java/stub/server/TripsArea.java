package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trips (part 3): the saved trips page by page, all of them (u026) and one trip's plan
 * (also u021). NetworkClient sends the list and the opening with a blank type: the list carries
 * "pageid", opening a trip its id (a text) under a blank key. Deleting a trip sends the same blank
 * type and the same query as opening one, so the stand-in can't tell it apart and opens the trip.
 */
public class TripsArea implements Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.on("u026", TripsArea::all)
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
        JSONObject plan = (JSONObject) trip.getJSONObject("plan").clone();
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

}
