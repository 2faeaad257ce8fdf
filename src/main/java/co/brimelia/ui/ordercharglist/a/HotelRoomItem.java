/*
 * Pairs a hotel room with an optional verify source for HotelRoomHolder. When the source is null,
 * the holder shows only the occupancy text and hides the room image and its clickable area.
 */
package co.brimelia.ui.ordercharglist.a;

import co.brimelia.api.response.entry.VerifySource;

import com.brimelia.global.HotelRoom;

public class HotelRoomItem {
    HotelRoom room;
    VerifySource source;

    public HotelRoomItem setSource(VerifySource source) {
        this.source = source;
        return this;
    }

    public HotelRoomItem setRoom(HotelRoom room) {
        this.room = room;
        return this;
    }


    public HotelRoom getRoom() {
        return room;
    }

    public VerifySource getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "HotelRoomItem{" +
                "room=" + room +
                ", source=" + source +
                '}';
    }
}
