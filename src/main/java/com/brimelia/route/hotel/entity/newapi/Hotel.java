/*
 * A serializable bean of a hotel: ids and names, star, a coordinate string, score, distance, an
 * image, a price, a service list, a ticket status, a raw JSONObject of extra info, a selection
 * number and rooms. Most members are plain accessors. isSelect turns the int select into a boolean
 * that is true only when it equals 1.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.List;

public class Hotel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String lname;
    private int star;
    private String coord;
    /**
     * score and price are floats, while star and dist are ints that read 0 when never set.
     */
    private float score;
    private int dist;
    private String img;
    private float price;
    private List<String> svc;
    private int ticketStat;
    /**
     * Left as a fastjson JSONObject, not mapped to a type, so readers fetch its keys by name and
     * must allow for null.
     */
    private JSONObject hInfo;
    private int select;
    /**
     * Resolves to the HotelRoom of this package, since the file imports no other.
     */
    private List<HotelRoom> room;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public List<String> getSvc() {
        return svc;
    }

    public void setSvc(List<String> svc) {
        this.svc = svc;
    }

    public int getTicketStat() {
        return ticketStat;
    }

    public void setTicketStat(int ticketStat) {
        this.ticketStat = ticketStat;
    }

    /**
     * Any select value other than 1, including 0 and 2, reads as not selected; getSelect still
     * returns the raw number.
     */
    public boolean isSelect() {
        return select == 1;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<HotelRoom> getRoom() {
        return room;
    }

    public void setRoom(List<HotelRoom> room) {
        this.room = room;
    }
    /**
     * The accessor names gethInfo and sethInfo keep the field's lower-case h.
     */
    public JSONObject gethInfo() {
        return hInfo;
    }
    
    public void sethInfo(JSONObject hInfo) {
        this.hInfo = hInfo;
    }
}
