package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in: a sight's map (s006). It lists the places of the trip's city of the
 * modes the query's filter asks for (2 sights, 8 restaurants) around the sight of the query's id,
 * nearest first, each with its distance in metres.
 */
public class MapArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.on("s006", MapArea::around);
    }

    static JSONObject around(StubRequest req, Store store) throws StubError {
        JSONObject route = InCityArea.route(InCityArea.trip(req, store, true), req);
        String cid = route.getString("cid");
        JSONObject centre = store.seedById("sights", req.need("id"));
        if (centre == null) {
            centre = store.seedById("restaurants", req.need("id"));
        }
        if (centre == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no place " + req.need("id"));
        }
        List<JSONObject> pois = new ArrayList<>();
        JSONObject filter = req.query().getJSONObject("filter");
        JSONArray modes = filter == null ? null : filter.getJSONArray("mode");
        for (int i = 0; modes != null && i < modes.size(); i++) {
            int mode = modes.getIntValue(i);
            String kind = mode == InCityArea.SIGHT ? "sights" : mode == InCityArea.RESTAURANT ? "restaurants" : null;
            for (JSONObject seed : kind == null ? new ArrayList<JSONObject>() : InCityArea.cityPois(store, kind, cid)) {
                if (seed.getString("id").equals(centre.getString("id"))) continue;
                JSONObject poi = InCityArea.poi(seed, mode, 0, 0);
                poi.put("dist", (int) Math.round(PlanningArea.km(centre, seed) * 1000));
                pois.add(poi);
            }
        }
        pois.sort((a, b) -> a.getIntValue("dist") - b.getIntValue("dist"));
        JSONObject answer = new JSONObject(true);
        answer.put("poi", pois);
        return answer;
    }
}
