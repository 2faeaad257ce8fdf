/*
 * Holds the status values a room version check can take: START, COMPLETE, FAIL and SELL_OUT.
 */
package co.brimelia.business.hotel.detail.model;

public class NewRoomVerModel {

    public enum RoomVerModelStatus {
        START,
        COMPLETE,
        FAIL,
        SELL_OUT
    }
}
