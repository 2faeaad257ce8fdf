/*
 * Serializable summary held by each InCityRouteTrafficBean, keeping numeric dist, dur and walkDist
 * values next to price and route strings.
 */
package com.brimelia.incity.bean.resbean;

public class InCityRouteTrafficSummary implements java.io.Serializable {

    /**
     * The three numeric fields are boxed Integer, so each stays null until set, and unboxing an
     * unset one into an int throws NullPointerException.
     */
    private Integer dist;

    private Integer dur;

    private String price;

    private String route;

    private Integer walkDist;

    public Integer getDist() {
        return dist;
    }

    public Integer getDur() {
        return dur;
    }

    public String getPrice() {
        return price;
    }

    public String getRoute() {
        return route;
    }

    public Integer getWalkDist() {
        return walkDist;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setWalkDist(Integer walkDist) {
        this.walkDist = walkDist;
    }
}
