/*
 * Holds one check's state with no logic: each getter returns what its setter last stored, and the
 * room list is kept as passed, not copied. Until set, status and the list are null, index is 0 and
 * verificationEnd is false.
 */
package com.brimelia.verification.entity;

import java.util.List;

/**
 * The state of one hotel's price check: its status ("0" rooms found, "1" failed), the rooms
 * offered, the chosen room's index and whether the check has ended.
 */
public class HotelVerificationData {

    private String status;
    private List<RecommdRoom> recommd_roomList;
    /**
     * Nothing here checks index against the room list's size.
     */
    private int index;
    private boolean verificationEnd;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RecommdRoom> getRecommd_roomList() {
        return recommd_roomList;
    }

    public void setRecommd_roomList(List<RecommdRoom> recommd_roomList) {
        this.recommd_roomList = recommd_roomList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isVerificationEnd() {
        return verificationEnd;
    }

    public void setVerificationEnd(boolean verificationEnd) {
        this.verificationEnd = verificationEnd;
    }
}
