/*
 * Groups the global, hotel, flight, train and view preferences into one serializable object. Each
 * part starts as a fresh default instance, so getters return non-null until a setter stores null.
 * Setters replace a whole part rather than merging its fields.
 */
package com.brimelia.global;

import java.io.Serializable;

public class UserPreference implements Serializable {

    private static final long      serialVersionUID = 1L;
    // 全局设置
    private GlobalPreference       global           = new GlobalPreference();
    // 酒店
    private HotelPreference        hotel            = new HotelPreference();
    // 飞机
    private FlightPreference       flight           = new FlightPreference();
    // 火车
    private TrainPreference        train            = new TrainPreference();
    // 游玩
    private ViewPreference         view             = new ViewPreference();

    public FlightPreference getFlight() {
        return flight;
    }

    public GlobalPreference getGlobal() {
        return global;
    }

    public HotelPreference getHotel() {
        return hotel;
    }

    public TrainPreference getTrain() {
        return train;
    }

    public void setFlight(FlightPreference flight) {
        this.flight = flight;
    }

    public void setGlobal(GlobalPreference global) {
        this.global = global;
    }

    public void setHotel(HotelPreference hotel) {
        this.hotel = hotel;
    }

    public void setTrain(TrainPreference train) {
        this.train = train;
    }

    public ViewPreference getView() {
        return view;
    }

    public void setView(ViewPreference viewPreference) {
        this.view = viewPreference;
    }

    /**
     * Builds the text from each part's own toString, so how much detail it shows depends on those
     * classes.
     */
    @Override
    public String toString() {
        return "UserPreference [global=" + global + ", hotel=" + hotel + ", flight=" + flight + ", train=" + train
                + ", view=" + view + "]";
    }

}
