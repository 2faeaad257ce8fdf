/*
 * Holds the recommended room list for a hotel; the reference is stored and returned as given and
 * stays null until set.
 */
package com.brimelia.verification.entity;

import java.util.List;

public class HotelVerificationInfo {
    private List<RecommdRoom> recommd_roomList;

    public List<RecommdRoom> getRecommd_roomList() {
        return recommd_roomList;
    }

    public void setRecommd_roomList(List<RecommdRoom> recommd_roomList) {
        this.recommd_roomList = recommd_roomList;
    }

}
