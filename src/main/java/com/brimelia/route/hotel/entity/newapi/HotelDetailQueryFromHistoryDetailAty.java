/*
 * Holds the tid string and two int indexes needed to query a hotel detail; the constructor sets
 * all three at once and setters may change them later. Nothing is validated, so null or negative
 * values pass through unchanged.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;

/**
 * 通过HistoryDetailActivity来跳转查询酒店详情需要传递的参数
 *
 */

public class HotelDetailQueryFromHistoryDetailAty implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tid;
	private int ridx;//交通序号
	private int vidx;//景点序号

	public HotelDetailQueryFromHistoryDetailAty(String tid,int ridx,int vidx){
		this.tid=tid;
		this.ridx=ridx;
		this.vidx=vidx;
	}

	public int getRidx() {
		return ridx;
	}

	public String getTid() {
		return tid;
	}

	public int getVidx() {
		return vidx;
	}

	public void setRidx(int ridx) {
		this.ridx = ridx;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setVidx(int vidx) {
		this.vidx = vidx;
	}
}
