/*
 * Holds the shared trip plan in a static field and applies server route diffs to it with fastjson.
 * The routes are serialized to JSON, each diff path is set, and the result is read back as Route
 * objects.
 */
package com.brimelia.incity.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.brimelia.global.Route;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.travel.entity.ReceiveTripplan;

/**
 * Holds the trip plan that the in-city screens read and edit.
 */
public class TripHolder {

    /**
     * Public and static, so every in-city screen shares it. It is null until a plan is set, and
     * diffs are ignored while it is null.
     */
    public static ReceiveTripplan session;

    /**
     * Applies the diff to the session's routes: each entry's path names a part of the route list
     * ([1, "view"] is the second city's view) and its content, as JSON, replaces that part.
     */
    public static void applyRouteDiff(RouteDiff diff) {
        if (session == null || diff == null || diff.getDiff() == null) return;
        // The routes as JSON from their fields: getters that only derive a value (a transport's
        // first departure, ...) are left out, as they read parts that may be empty.
        JSONArray routes = JSON.parseArray(JSON.toJSONString(session.getRoute(), SerializerFeature.IgnoreNonFieldGetter));
        for (RouteDiff.Diff d : diff.getDiff()) {
            // Each path becomes a JSONPath string, with numbers as indexes and everything else as
            // property names; for [1, "view"] the loop yields $[1].view.
            StringBuilder path = new StringBuilder("$");
            for (Object key : d.getPath()) {
                path.append(key instanceof Number ? "[" + key + "]" : "." + key);
            }
            // Entries are set in order, so a later entry for the same path overwrites an earlier
            // one. The content is parsed as any JSON value.
            JSONPath.set(routes, path.toString(), JSON.parse(d.getContent()));
        }
        // Replaces the route list with newly built objects, so references to the old days lists go
        // stale. This is why the callbacks re-read the days after each apply.
        session.setRoute(routes.toJavaList(Route.class));
    }
}
