/*
 * Holds three string lists that fastjson fills from JSON. The JSONField name on each setter maps a
 * JSON key to a differently named property: cards is read from "freq_plan", IDTypes from
 * "identityType" and countries from "nationality". The getters carry no annotation.
 */
package com.brimelia.pay.traveler.entry;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 属性配制
 * 
 */
public class TravelerInfoParam  {

	private List<String> cards;
	
	private List<String> IDTypes;
	
	private List<String> countries;

	public List<String> getCards() {
		return cards;
	}

    @JSONField(name = "freq_plan")
	public void setCards(List<String> cards) {
		this.cards = cards;
	}

	public List<String> getIDTypes() {
		return IDTypes;
	}

    @JSONField(name = "identityType")
	public void setIDTypes(List<String> iDTypes) {
		IDTypes = iDTypes;
	}

	public List<String> getCountries() {
		return countries;
	}

    @JSONField(name = "nationality")
	public void setCountries(List<String> countries) {
		this.countries = countries;
	}

}
