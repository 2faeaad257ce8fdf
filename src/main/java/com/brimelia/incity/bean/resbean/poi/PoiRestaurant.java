/*
 * Extends PoiView with a price kept as text, so restaurants share the sight list fields.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * A restaurant in an in-city list.
 */
public class PoiRestaurant extends PoiView implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
