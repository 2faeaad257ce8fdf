/*
 * Holds four scored aspects of a restaurant: service, food, cost and environment. Each is an
 * Integer score paired with a String level in the matching _s field. The class only stores values
 * and never checks that a score and its level agree.
 */
package com.brimelia.incity.entity;

/**
 * 美食评分
 */
public class RestaurantScore {
	/** 服务-评分 * */
	private Integer srv;
	/** 服务-等级 * */
	private String srv_s;

	/** 食物-评分 **/
	private Integer food;
	/** 食物-等级 **/
	private String food_s;

	/** 价格-评分 **/
	private Integer cost;
	/** 价格-等级 **/
	private String cost_s;

	/** 环境-评分 **/
	private Integer env;
	/** 环境-等级 **/
	private String env_s;

	/**
	 * Boxed Integer, so an aspect that was never set reads as null and must be checked before
	 * unboxing.
	 */
	public Integer getSrv() {
		return srv;
	}

	public void setSrv(Integer srv) {
		this.srv = srv;
	}

	public String getSrv_s() {
		return srv_s;
	}

	public void setSrv_s(String srv_s) {
		this.srv_s = srv_s;
	}

	public Integer getFood() {
		return food;
	}

	public void setFood(Integer food) {
		this.food = food;
	}

	public String getFood_s() {
		return food_s;
	}

	public void setFood_s(String food_s) {
		this.food_s = food_s;
	}

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public String getCost_s() {
		return cost_s;
	}

	public void setCost_s(String cost_s) {
		this.cost_s = cost_s;
	}

	public Integer getEnv() {
		return env;
	}

	public void setEnv(Integer env) {
		this.env = env;
	}

	public String getEnv_s() {
		return env_s;
	}

	public void setEnv_s(String env_s) {
		this.env_s = env_s;
	}

}
