/*
 * Wraps one hotel verification response: the list of RecommdRoom offers, an error object and
 * progress and count fields. The list and error start as an empty ArrayList and an empty MyError,
 * so their getters return non-null values unless a setter passes null. Unlike the bus and flight
 * results, the position field here is spelled position.
 */
package com.brimelia.verification.entity;

import java.util.ArrayList;
import java.util.List;

public class HotelVerificationResult {
	private List<RecommdRoom> recommd_roomList = new ArrayList<RecommdRoom>();
	private MyError error = new MyError();
	private int finish;
	private int sell_out;
	private int total;
	private int position;
	private String utime;

	public MyError getError() {
		return error;
	}

	public int getFinish() {
		return finish;
	}

	public int getPosition() {
		return position;
	}

	public List<RecommdRoom> getRecommd_roomList() {
		return recommd_roomList;
	}

	public int getSell_out() {
		return sell_out;
	}

	public int getTotal() {
		return total;
	}

	public String getUtime() {
		return utime;
	}

	public void setError(MyError error) {
		this.error = error;
	}

	public void setFinish(int finish) {
		this.finish = finish;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setRecommd_roomList(List<RecommdRoom> recommd_roomList) {
		this.recommd_roomList = recommd_roomList;
	}

	public void setSell_out(int sell_out) {
		this.sell_out = sell_out;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	@Override
	public String toString() {
		// Calls toString on the list directly, so a list set to null throws NullPointerException
		// here; error prints in Object's default form because MyError defines no toString, and
		// finish, sell_out and total are left out.
		return "HotelVerificationResult [recommd_roomList=" + recommd_roomList.toString() + ", utime=" + utime
				+ ", error=" + error + ", position=" + position + "]";
	}

}
