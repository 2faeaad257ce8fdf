/*
 * Hotel update request whose one constructor takes trip id, time, hotel id, route index and the
 * chosen HotelRoomType list. hidx is the only field left to a setter.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.HotelRoomType;

import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "c003")
public class UpdateHotelQuery extends QueryParam {

    private String id;

    /**
     * The constructor does not set this, so it stays 0 until setHidx is called.
     */
    private int hidx;

    private List<HotelRoomType> room;

    private String tid;

    private String utime;

    private int ridx;

    /**
     * The parameter order is tid, utime, id, ridx, room, which differs from the field order.
     * Swapping any of the three String arguments still compiles but puts values in the wrong
     * fields.
     */
    public UpdateHotelQuery(String tid, String utime, String id, int ridx,
                            List<HotelRoomType> room) {
        super();
        this.tid = tid;
        this.utime = utime;
        this.id = id;
        this.ridx = ridx;
        // The list is kept by reference, so editing it after construction changes what the request
        // carries.
        this.room = room;
    }

    public int getHidx() {
        return hidx;
    }

    public String getId() {
        return id;
    }

    public int getRidx() {
        return ridx;
    }

    public List<HotelRoomType> getRoom() {
        return room;
    }

    public String getTid() {
        return tid;
    }

    public String getUtime() {
        return utime;
    }

    public void setHidx(int hidx) {
        this.hidx = hidx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setRoom(List<HotelRoomType> room) {
        this.room = room;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

}
