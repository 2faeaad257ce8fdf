/*
 * Plain data holder for one booked room line, passed through JSON and Java serialization.
 */
package com.brimelia.global;

import java.io.Serializable;

/**
 * A booked room type of a route hotel: its name, how many, how many people each and the price.
 */
public class HotelRoom implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * num rooms of this type, each for occ people.
     */
    private int num;
    private int occ;
    /**
     * Starts at 0 rather than null, so unboxing getPrice does not throw unless setPrice(null) was
     * called.
     */
    private Float price = 0f;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOcc() {
        return occ;
    }

    public void setOcc(int occ) {
        this.occ = occ;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
