/*
 * Reply bean of the start-date query: the departure date text and the trip length, with isValid
 * checking both.
 */
package com.brimelia.travel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The start-date reply: the suggested departure (yyyyMMdd) and the trip's days.
 */
public class ReceiveStartDate implements Serializable {
	private String deptDate;
	private int dur;

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public int getDur() {
		return dur;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}

	/** A reply is usable when it names a departure date and at least one day. */
	@JSONField(serialize = false)
	public boolean isValid() {
		return deptDate != null && deptDate.length() == 8 && dur > 0;
	}
}
