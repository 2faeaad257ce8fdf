/*
 * Stores four integer view preferences, all defaulting to 0 except intensity, which defaults to 2.
 */
package com.brimelia.global;

import java.io.Serializable;

public class ViewPreference implements Serializable {

    private static final long serialVersionUID = 1L;

    // 行程方式偏好
    private Integer           prefer           = 0;

    // 行程强度
    private Integer           intensity        = 2;

    // 美食
    private Integer           food             = 0;

    // 购物
    private Integer           shop             = 0;

    /**
     * Leaves the field defaults in place: prefer 0, intensity 2, food 0, shop 0.
     */
    public ViewPreference() {

    }

    /**
     * Overwrites all four defaults. Each field is a boxed Integer, so a null argument is stored as
     * null rather than falling back to the default.
     */
    public ViewPreference(Integer prefer, Integer intensity, Integer food, Integer shop) {
        super();
        this.prefer = prefer;
        this.intensity = intensity;
        this.food = food;
        this.shop = shop;
    }

    public Integer getFood() {
        return food;
    }

    public Integer getIntensity() {
        return intensity;
    }

    public Integer getPrefer() {
        return prefer;
    }

    public Integer getShop() {
        return shop;
    }

    public void setFood(Integer food) {
        this.food = food;
    }

    public void setIntensity(Integer intensity) {
        this.intensity = intensity;
    }

    public void setPrefer(Integer prefer) {
        this.prefer = prefer;
    }

    public void setShop(Integer shop) {
        this.shop = shop;
    }

    @Override
    public String toString() {
        return "ViewPreference [prefer=" + prefer + ", intensity=" + intensity + ", food=" + food + ", shop=" + shop
                + "]";
    }

}
