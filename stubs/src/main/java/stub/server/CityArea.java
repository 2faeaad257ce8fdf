package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The city view's lists: the info interface of HttpClient.getViewList that the city's lists and
 * detail screens use: 5100 (a city's sights, restaurants or shops by mode 1/2/3, a page at a time)
 * and 5201 (one of them in detail, its opening days from the asked date on).
 */
class CityArea implements Area {

    /** The list of each mode (1 sights, 2 restaurants, 3 shops); an item's type is its mode. */
    private static final String[] LISTS = {null, "sights", "restaurants", "shops"};

    @Override
    public void register(Routes routes) {
        routes.on("5100", CityArea::list)
                .on("5201", CityArea::detail);
    }

    private static int mode(JSONObject q) throws StubError {
        int mode = q.getIntValue("mode");
        if (mode < 1 || mode > 3) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown mode " + mode);
        }
        return mode;
    }

    static Object list(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        int mode = mode(q);
        String city = req.need("city_id");
        JSONArray all = new JSONArray();
        for (Object o : store.seed(LISTS[mode])) {
            JSONObject poi = (JSONObject) o;
            if (city.equals(poi.getString("city"))) {
                all.add(item(poi, mode));
            }
        }
        int count = q.getIntValue("page_count") > 0 ? q.getIntValue("page_count") : all.size();
        int from = Math.min(all.size(), q.getIntValue("pageid") * count);
        JSONObject res = new JSONObject(true);
        res.put("totalNum", all.size());
        res.put("data", new JSONArray(all.subList(from, Math.min(all.size(), from + count))));
        return res;
    }

    private static JSONObject item(JSONObject poi, int type) {
        JSONObject i = new JSONObject(true);
        i.put("id", poi.getString("id"));
        i.put("name", poi.getString("name"));
        i.put("lname", poi.getString("name"));
        i.put("tag", tag(poi));
        i.put("type", type);
        i.put("poi", poi.getDouble("lat") + "," + poi.getDouble("lng"));
        i.put("rec_num", 0);
        i.put("comm_num", 0);
        i.put("cost", poi.containsKey("price") ? String.valueOf(poi.getIntValue("price")) : "");
        i.put("rec_percent", poi.containsKey("score") ? poi.getFloatValue("score") * 20 + "%" : "");
        if (poi.containsKey("mins")) {
            // a sight's way to visit it: its usual time in seconds, the least a day must give it
            JSONObject visit = new JSONObject(true);
            visit.put("name", "visit");
            visit.put("dur", poi.getIntValue("mins") * 60);
            visit.put("price", String.valueOf(poi.getIntValue("price")));
            JSONArray intensity = new JSONArray();
            intensity.add(visit);
            i.put("intensity", intensity);
        }
        return i;
    }

    private static String tag(JSONObject poi) {
        return poi.containsKey("cuisine") ? poi.getString("cuisine") : poi.getString("kind");
    }

    static Object detail(StubRequest req, Store store) throws StubError {
        store.account(req);
        JSONObject q = req.query();
        String id = req.need("id");
        JSONObject poi = store.seedById(LISTS[mode(q)], id);
        if (poi == null) {
            throw new StubError(StubError.PARAMS_INVALID, "unknown poi " + id);
        }
        JSONObject city = store.seedById("cities", poi.getString("city"));
        String[] hours = poi.getString("hours").split("-");
        JSONArray calendar = new JSONArray();
        Calendar day = Calendar.getInstance();
        try {
            if (q.getString("date") != null) {
                day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(q.getString("date")));
            }
        } catch (java.text.ParseException e) {
            throw new StubError(StubError.PARAMS_INVALID, "bad date " + q.getString("date"));
        }
        for (int i = 0; i < 7; i++) {
            JSONObject h = new JSONObject(true);
            h.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
            h.put("week", new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime()));
            h.put("stime", hours[0]);
            h.put("etime", hours[1]);
            calendar.add(h);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject d = new JSONObject(true);
        d.put("name", poi.getString("name"));
        d.put("lname", poi.getString("name"));
        d.put("poi", poi.getDouble("lat") + "," + poi.getDouble("lng"));
        d.put("addr", city.getString("name"));
        d.put("tag", tag(poi));
        d.put("open_time", poi.getString("hours"));
        d.put("open_calendar", calendar);
        d.put("cost", poi.containsKey("price") ? String.valueOf(poi.getIntValue("price")) : "");
        d.put("comm_num", 0);
        d.put("comm_tscore", poi.containsKey("score") ? poi.getString("score") : null);
        d.put("summary", poi.getString("name") + ", " + city.getString("name"));
        d.put("img", new JSONArray());
        if (poi.containsKey("mins")) {
            JSONObject play = new JSONObject(true);
            play.put("t", poi.getIntValue("mins") * 60);
            play.put("p", 100);
            JSONArray plays = new JSONArray();
            plays.add(play);
            d.put("play_time", plays);
        }
        return d;
    }
}
