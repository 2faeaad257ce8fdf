/*
 * Holds a coupon's code, discount and resulting price as whole numbers; the setters read the
 * discount from the JSON key "couponPrice" and the final price from "finalPrice".
 */
package com.brimelia.order.entry;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 优惠券实体
 */
public class Coupon implements Serializable{

	private static final long serialVersionUID = -1609482901488752868L;
	
	private String code;			//优惠券码
	private int couponFee;			//优惠金额
	private int finalPrice;			//打完优惠券后的价格
	public String getCode()
	{
		return code;
	}
	public int getCouponFee()
	{
		return couponFee;
	}
	public int getFinalPrice()
	{
		return finalPrice;
	}
	public void setCode(String code)
	{
		this.code = code;
	}
	@JSONField(name = "couponPrice")
	public void setCouponFee(int couponFee)
	{
		this.couponFee = couponFee;
	}
	@JSONField(name = "finalPrice")
	public void setFinalPrice(int finalPrice)
	{
		this.finalPrice = finalPrice;
	}
	
	
}
