/*
 * Wraps one bus verification response: a list of BusVerificationInfo entries, an error object and
 * progress and count fields. info and error start as an empty list and an empty MyError, so their
 * getters return non-null values unless a setter has put null in.
 */
package com.brimelia.verification.entity;

import java.util.ArrayList;
import java.util.List;

public class BusVerificationResult {
	private int finish;
	/**
	 * setInfo swaps in the caller's list reference rather than copying its entries.
	 */
	private List<BusVerificationInfo> info=new ArrayList<BusVerificationInfo>();
	private MyError error=new MyError();
	private int positon;
	/**
	 * Set to 0 explicitly, the same value an int field gets by default.
	 */
	private int sell_out=0;
	private int total;
	private String utime;
	
	public MyError getError() {
		return error;
	}
	public int getFinish() {
		return finish;
	}
	public List<BusVerificationInfo> getInfo() {
		return info;
	}
	public int getPositon() {
		return positon;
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
	public void setInfo(List<BusVerificationInfo> info) {
		this.info = info;
	}
	public void setPositon(int positon) {
		this.positon = positon;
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
	
}
