/*
 * Builds, once in the constructor, the JSON query string for the traffic details request from a
 * list of RouteTraffic legs. getQueryInfo only returns that stored string, so changes made to the
 * list afterwards are not reflected.
 */
package com.brimelia.route.traffic.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.route.entity.RouteTraffic;

import java.io.Serializable;
import java.util.List;

/**
 * 交通api接口详情必要参数封装
 */
public class TrafficDetailsQueryParams implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<RouteTraffic> traffics;
    private String queryInfoStr;

    public TrafficDetailsQueryParams(List<RouteTraffic> traffics) {
        this.traffics = traffics;
        this.init();
    }

    /**
     * With a null or empty list the result still has type 4004, an empty info array and price 0.
     * With two legs costing 120 and 80 it holds two info objects and price 200.
     */
    private void init() {
        JSONObject queryInfo = new JSONObject();
        queryInfo.put("type", 4004);
        JSONArray info = new JSONArray();
        queryInfo.put("info", info);
        int price = 0;
        if (traffics != null && !traffics.isEmpty()) {
            // One info object per leg, while price is the sum over all legs.
            for (RouteTraffic traffic : traffics) {
                JSONObject trafficInfo = new JSONObject();
                // The object is added before it is filled. This works because the array keeps the
                // reference, so the later puts still appear in the output string.
                info.add(trafficInfo);
                price += traffic.getCost();
                trafficInfo.put("mode", traffic.getMode());
                //出发地目的地id
                if (!TextUtils.isEmpty(traffic.getFrom_to()) && traffic.getFrom_to().contains("_")) {
                    // A from_to of "S1_S3", as built by Traffic.convertTrafficToRouteTraffic,
                    // gives deptid "S1" and destid "S3". Without an underscore, both keys are left
                    // out.
                    String[] tids = traffic.getFrom_to().split("_");
                    trafficInfo.put("deptid", tids[0]);
                    trafficInfo.put("destid", tids[1]);
                }
                trafficInfo.put("depttime", traffic.getStime());
                trafficInfo.put("desttime", traffic.getEtime());
                //出发地目的地城市id
                if (!TextUtils.isEmpty(traffic.getFrom_to_cid()) && traffic.getFrom_to_cid().contains("_")) {
                    String[] cityIds = traffic.getFrom_to_cid().split("_");
                    trafficInfo.put("deptcityid", cityIds[0]);
                    trafficInfo.put("destcityid", cityIds[1]);
                }
                // - 如果是火车/飞机传code字段
                // - 其他传md5
                trafficInfo.put("code", (("flight".equals(traffic.getMode()) ||
                        "train".equals(traffic.getMode()))) ? traffic.getCode() : traffic.getMd5());
                //座位类型id
                trafficInfo.put("seattype_id", traffic.getSeattypeId());
            }
        }
        queryInfo.put("price", price);
        queryInfoStr = queryInfo.toJSONString();
    }

    public String getQueryInfo() {
        return queryInfoStr;
    }
}
