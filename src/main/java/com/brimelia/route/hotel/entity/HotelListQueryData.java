/*
 * An immutable query of seven final fields, set once by the constructor. It has no getters, so the
 * values can leave the object only through serialization or reflection.
 */
package com.brimelia.route.hotel.entity;

import java.io.Serializable;

/**
 * What a hotel list is asked for: the city, the stay, the hotel chosen now, rooms and adults.
 */
public class HotelListQueryData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int roomCount;
    private final String cid;
    private final String checkin;
    private final String checkout;
    private final String hid;
    private final String city;
    private final int adults;

    /**
     * Arguments are stored unchecked; null strings and zero counts are kept as given.
     */
    public HotelListQueryData(int roomCount, String cid, String checkin, String checkout, String hid, String city,
                              int adults) {
        this.roomCount = roomCount;
        this.cid = cid;
        this.checkin = checkin;
        this.checkout = checkout;
        this.hid = hid;
        this.city = city;
        this.adults = adults;
    }
}
