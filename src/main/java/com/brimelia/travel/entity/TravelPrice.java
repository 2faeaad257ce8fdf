/*
 * Price summary for a trip: average cost, traffic-time share and comfort, mapped to the JSON keys
 * avg_cost, trafficTimePer and comfort. Each value starts at -1 to mean "not given". The *Show
 * getters turn a value into display text and are kept out of serialization.
 */
package com.brimelia.travel.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TravelPrice {
    private float avgCost=-1;
    private float trafficPercent=-1;
    private float comfort=-1;
    
    @JSONField(serialize=false)
    public String getTrafficPercentShow(){
        String res="--";
        // Values of 0 or below, including the -1 default, show as "--". Otherwise the fraction is
        // cut off, e.g. 85.7 shows as "85".
        if(this.trafficPercent>0)res=String.valueOf((int)this.trafficPercent);
        return res;
    };
    
    @JSONField(serialize=false)
    public String getComfortShow(){
        String res="--";
        if(this.comfort>0)res=String.valueOf((int)this.comfort);
        return res;
    };
    
    @JSONField(serialize=false)
    public String getCostShow(){
        String res="--";
        if(this.avgCost>0)res=String.valueOf((int)this.avgCost);
        return res;
    };
    
    @JSONField(name="avg_cost")
    public float getAvgCost() {
        return avgCost;
    }
    
    @JSONField(name="avg_cost")
    public void setAvgCost(float avgCost) {
        this.avgCost = avgCost;
    }
    
    @JSONField(name="trafficTimePer")
    public float getTrafficPercent() {
        return trafficPercent;
    }
    
    @JSONField(name="trafficTimePer")
    public void setTrafficPercent(float trafficPercent) {
        this.trafficPercent = trafficPercent;
    }
    
    @JSONField(name="comfort")
    public float getCmofort() {
        return comfort;
    }
    
    @JSONField(name="comfort")
    public void setCmofort(float cmofort) {
        this.comfort = cmofort;
    }
    
}
