/*
 * Holds one hotel offered for a city, with its rooms and display data, for JSON and Java
 * serialization. star and score are boxed and may be null, while price, dist and ticketStat are
 * plain and read 0 when absent.
 */
package com.brimelia.incity.bean.resbean.poi;

import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A hotel offered for the city, with its rooms.
 */
public class PoiHotel implements Serializable {
    private String id;
    private String name;
    private String lname;
    private String img;
    /**
     * Boxed, so a hotel without star or score data keeps null there.
     */
    private Integer star;
    private Float score;
    private float price;
    private int dist;
    /**
     * svc is a single text, not a list like HotelFilter's svc.
     */
    private String svc;
    private int ticketStat;
    /**
     * The coordinates are kept as raw text.
     */
    private String coord;
    /**
     * This HotelRoom is the route hotel entity type, not com.brimelia.global.HotelRoom; the list
     * is null until set, not empty.
     */
    private ArrayList<HotelRoom> room;
    /**
     * Kept as an untyped Object, so whatever structure arrives is held without a fixed class, and
     * readers must check its type before use.
     */
    private Object hInfo;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public String getSvc() {
        return svc;
    }

    public void setSvc(String svc) {
        this.svc = svc;
    }

    public int getTicketStat() {
        return ticketStat;
    }

    public void setTicketStat(int ticketStat) {
        this.ticketStat = ticketStat;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public ArrayList<HotelRoom> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<HotelRoom> room) {
        this.room = room;
    }

    public Object gethInfo() {
        return hInfo;
    }

    public void sethInfo(Object hInfo) {
        this.hInfo = hInfo;
    }
}
