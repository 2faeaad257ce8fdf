/*
 * Map marker item that carries a view type and an expanded flag alongside the title, description
 * and position that MarkerItem holds.
 */
package com.brimelia.map;

import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;

public class CustomMarkerItem extends MarkerItem {

    public int viewType;
    public boolean isExpand;

    public  CustomMarkerItem(String title, String description, GeoPoint geoPoint,int viewType,boolean isExpand){
        super(title,description,geoPoint);
        this.viewType = viewType;
        this.isExpand = isExpand;
    }
    /**
     * This constructor leaves viewType at 0 and isExpand at false.
     */
    public CustomMarkerItem(Object uid, String title, String description, GeoPoint geoPoint) {
        super(uid, title, description, geoPoint);
    }
}
