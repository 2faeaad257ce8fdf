package com.brimelia.route.hotel.entity;

import java.io.Serializable;

/**
 * Per-aspect review scores, each paired with its own remark string. Scores are boxed, so a missing
 * aspect stays null rather than 0.
 */
public class HotelScore implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer env; // 环境评分
	private String env_s; // 环境评语
	private Integer fac; // 设施评分
	private String fac_s; // 设施评语
	private Integer room; // 房间评分
	private String room_s; // 房间评语
	private Integer srv; // 服务评分
	private String srv_s; // 服务评语

	/**
	 * @return the env
	 */
	public Integer getEnv() {
		return env;
	}

	/**
	 * @return the env_s
	 */
	public String getEnv_s() {
		return env_s;
	}

	/**
	 * @return the fac
	 */
	public Integer getFac() {
		return fac;
	}

	/**
	 * @return the fac_s
	 */
	public String getFac_s() {
		return fac_s;
	}

	/**
	 * @return the room
	 */
	public Integer getRoom() {
		return room;
	}

	/**
	 * @return the room_s
	 */
	public String getRoom_s() {
		return room_s;
	}

	/**
	 * @return the srv
	 */
	public Integer getSrv() {
		return srv;
	}

	/**
	 * @return the srv_s
	 */
	public String getSrv_s() {
		return srv_s;
	}

	/**
	 * @param env
	 *            the env to set
	 */
	public void setEnv(Integer env) {
		this.env = env;
	}

	/**
	 * @param env_s
	 *            the env_s to set
	 */
	public void setEnv_s(String env_s) {
		this.env_s = env_s;
	}

	/**
	 * @param fac
	 *            the fac to set
	 */
	public void setFac(Integer fac) {
		this.fac = fac;
	}

	/**
	 * @param fac_s
	 *            the fac_s to set
	 */
	public void setFac_s(String fac_s) {
		this.fac_s = fac_s;
	}

	/**
	 * @param room
	 *            the room to set
	 */
	public void setRoom(Integer room) {
		this.room = room;
	}

	/**
	 * @param room_s
	 *            the room_s to set
	 */
	public void setRoom_s(String room_s) {
		this.room_s = room_s;
	}

	/**
	 * @param srv
	 *            the srv to set
	 */
	public void setSrv(Integer srv) {
		this.srv = srv;
	}

	/**
	 * @param srv_s
	 *            the srv_s to set
	 */
	public void setSrv_s(String srv_s) {
		this.srv_s = srv_s;
	}
}
