/*
 * Wraps a nested RoomListInfo type that holds a selected-room count; the outer class has no fields
 * of its own.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

public class HotelRoomListResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class RoomListInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts at 0 until set.
         */
        private int selectedNum;

        public int getSelectedNum() {
            return selectedNum;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }
    }
}
