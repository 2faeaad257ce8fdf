/*
 * Holds hotel policy details: checkin and checkout strings, service and facility name lists, and a
 * list of payment card codes. getCardInfo maps one code to a card brand name, and getCardString
 * joins the names for all stored codes. Both are marked to be ignored by fastjson, so neither is
 * treated as a JSON property.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailSummary implements Serializable{
	private String checkin;
	private String checkout;
	private ArrayList<String> svc;//服务
	private ArrayList<String> fac;//设施
	private ArrayList<Integer> card;//代码数组

	@JSONField(serialize=false,deserialize=false)
	public static String getCardInfo(int cardCode){
		// Codes 1 to 7 map to brand names; any other code, including 0 or a negative value, falls
		// to default and yields the empty string.
		String cardInfo="";
		switch (cardCode) {
		case 1:
			cardInfo="visa";
			break;
		case 2:
			cardInfo="Mastercard";
			break;
		case 3:
			cardInfo="JCB";
			break;
		case 4:
			cardInfo="UnionPay";
			break;
		case 5:
			cardInfo="American Express";
			break;
		case 6:
			cardInfo="Diners Club";
			break;
		case 7:
			cardInfo="Carte Bleue";
			break;
		default:
			break;
		}
		return cardInfo;
	}

	public ArrayList<Integer> getCard(){
		return card;
	}

	@JSONField(serialize=false,deserialize=false)
	public String getCardString(){
		// card must be non-null, because the loop does not check it. Names are appended back to
		// back in list order with no separator: for example, [1, 4] gives "visaUnionPay", and an
		// unknown code such as 9 adds nothing.
		StringBuilder sStringBuilder=new StringBuilder();
		for (Integer info : card) {
			sStringBuilder.append(getCardInfo(info));
		}
		return sStringBuilder.toString();
	}

	public String getCheckin() {
		return checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public ArrayList<String> getFac(){
		return fac;
	}

	public ArrayList<String> getSvc(){
		return svc;
	}

	public void setCard(ArrayList<Integer> card) {
		this.card = card;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public void setFac(ArrayList<String> fac) {
		this.fac = fac;
	}

	public void setSvc(ArrayList<String> svc) {
		this.svc = svc;
	}

	@Override
	public String toString() {
		return "HotelDetailSummary{" +
				"checkin='" + checkin + '\'' +
				", checkout='" + checkout + '\'' +
				", svc=" + svc +
				", fac=" + fac +
				", card=" + card +
				'}';
	}
}
