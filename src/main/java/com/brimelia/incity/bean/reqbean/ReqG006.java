/*
 * Request parameters for the g006 call under a USER token. It gives a city id, check-in and
 * check-out strings, an int array of modes, a wanted image count and a spare key. num is a
 * primitive int, so it reads 0 until set, and getNum boxes it into an Integer that is never null.
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

/**
 * 获取导引屏图片
 * 
 */
@BrimeliaApi(type = "g006", tokenType = TokenType.USER)
public class ReqG006 extends QueryParam {

    /**
     * 城市ID
     */
    private String cid;

    /**
     * 入住时间
     */
    private String checkin;

    /**
     * 离开时间
     */
    private String checkout;

    /**
     * 多产品，查询的 discover 类型图片,可以 产品形态
     */
    private int[] mode;

    /**
     * 需要返回的图片数量
     */
    private int num;

    /**
     * 预留字段
     */
    private String key;

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getCid() {
        return cid;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getMode() {
        return mode;
    }

    public Integer getNum() {
        return num;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMode(int[] mode) {
        this.mode = mode;
    }

    /**
     * Takes a primitive count directly; the overload below accepts an Integer.
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setNum(Integer num) {
        this.num = num;
    }
}
