/*
 * Wraps the list of HotelRoomInfo rows of an answer; the list is null until set, and the setter
 * stores the given reference without checking it.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.HotelRoomInfo;
import java.io.Serializable;
import java.util.List;

public class HotelRoomVerData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HotelRoomInfo> roomInfoList;

    public List<HotelRoomInfo> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<HotelRoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }
}
