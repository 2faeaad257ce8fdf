/*
 * A serializable bean of one room: a name, an md5 string, maxci and price ints, and a checked
 * flag.
 */
package com.brimelia.route.hotel.entity;

import java.io.Serializable;

public class HotelRoom implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String md5;
    private int maxci;
    /**
     * A whole-number price; maxci and price read 0 when never set.
     */
    private int price;
    /**
     * Defaults to false; getChecked and setChecked read and write it.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getMaxci() {
        return maxci;
    }

    public void setMaxci(int maxci) {
        this.maxci = maxci;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
