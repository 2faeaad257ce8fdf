/*
 * Bundles what each poll sends again, as getters and setters with no checks: selectRoom is stored
 * as passed, and room_count is kept apart from it, so nothing here keeps the two in step. With no
 * serialVersionUID declared, Java derives one from the class's members, so changing them stops
 * older serialized copies from reading back.
 */
package com.brimelia.verification.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The id of a running hotel price check with the hotel, rooms and room count that each poll
 * sends again.
 */
public class HotelVerificationId implements Serializable {

    private String vid;
    private String type;
    private String hid;
    private List<String> selectRoom;
    private int room_count;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public List<String> getSelectRoom() {
        return selectRoom;
    }

    public void setSelectRoom(List<String> selectRoom) {
        this.selectRoom = selectRoom;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }
}
