package com.brimelia.incity.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.incity.bean.reflectbean.RouteDiff;
import com.brimelia.travel.entity.ReceiveTripplan;

/**
 * Holds the trip plan that the in-city screens read and edit.
 */
public class TripHolder {

    public static ReceiveTripplan session;

    /**
     * Applies each entry of the diff to the session: the entry's path names a field of the plan
     * ("route/1/view"), and its content replaces that field.
     */
    public static void applyRouteDiff(RouteDiff diff) {
        if (session == null || diff == null || diff.getDiff() == null) return;
        JSONObject plan = (JSONObject) JSON.toJSON(session);
        for (RouteDiff.RouteDiffInfo info : diff.getDiff()) {
            String[] keys = info.getPath().replaceAll("^/+", "").split("/");
            Object node = plan;
            for (int i = 0; i < keys.length - 1 && node != null; i++)
                node = node instanceof JSONArray ? ((JSONArray) node).get(Integer.parseInt(keys[i]))
                        : ((JSONObject) node).get(keys[i]);
            String last = keys[keys.length - 1];
            if (node instanceof JSONArray) ((JSONArray) node).set(Integer.parseInt(last), info.getContent());
            else if (node instanceof JSONObject) ((JSONObject) node).put(last, info.getContent());
        }
        session = JSON.toJavaObject(plan, ReceiveTripplan.class);
    }
}
