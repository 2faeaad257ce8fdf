/*
 * Carries a single travel ID, given at construction and only read afterwards.
 */
package com.brimelia.eventbus;

/**
 * 刷新旅途星球卡片信息
 *
 */
public class EventRefreshTravelTicket {
    private String travelId;
    public EventRefreshTravelTicket(String travelId){
        this.travelId = travelId;
    }
    
    public String getTravelId() {
        return travelId;
    }

}
