/*
 * Plain holder for an order result: a string id, a list of integers under ticketed, an integer
 * total price and an error object, read and written only through accessors with no checks.
 */
package com.brimelia.order.entry;

import com.brimelia.verification.entity.MyError;

import java.util.List;

public class OrderResult {
	private String id;
	private List<Integer> ticketed;
	private int totalprice;
	private MyError error;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<Integer> getTicketed() {
		return ticketed;
	}
	public void setTicketed(List<Integer> ticketed) {
		this.ticketed = ticketed;
	}
	public int getTotalprice() {
		return totalprice;
	}
	public void setTotalprice(int totalprice) {
		this.totalprice = totalprice;
	}
	public MyError getError() {
		return error;
	}
	public void setError(MyError error) {
		this.error = error;
	}

}
