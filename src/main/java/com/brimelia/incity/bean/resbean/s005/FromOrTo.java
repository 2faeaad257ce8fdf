package com.brimelia.incity.bean.resbean.s005;

import com.brimelia.incity.bean.resbean.InCityRouteTrafficPoiInfo;

/**
 * The start or the end of a way in a city (reply to s005): a poi's id, name and "lng,lat" coord.
 */
public class FromOrTo extends InCityRouteTrafficPoiInfo {
}
