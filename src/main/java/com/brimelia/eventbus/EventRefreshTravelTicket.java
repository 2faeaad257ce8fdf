package com.brimelia.eventbus;

/**
 * 刷新旅途星球卡片信息
 *
 */
public class EventRefreshTravelTicket {
    /**
     * The constructor argument is stored as the travel id even though it is named operate.
     */
    private String travelId;
    public EventRefreshTravelTicket(String operate){
        travelId = operate;
    }
    
    public String getTravelId() {
        return travelId;
    }

}
