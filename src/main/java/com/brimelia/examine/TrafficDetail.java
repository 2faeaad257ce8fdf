package com.brimelia.examine;

import com.alibaba.fastjson.JSONObject;

/**
 * The detail of a replacement transport plan as the server sends it. The app reads none of its
 * fields; it rides on the chosen product and goes back to the server with the order, so it keeps
 * every field it was given.
 */
public class TrafficDetail extends JSONObject {
}
