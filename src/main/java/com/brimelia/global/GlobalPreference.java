/*
 * Serializable inter-city transport settings: the allowed modes, a prefer option and a transit
 * value. Defaults are flight and train, 0 and 3. isContainsMode checks the mode list, returns
 * false when the list is null, and is marked so fastjson does not serialize it.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalPreference implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> mode = new ArrayList<String>() {
		// The anonymous ArrayList subclass is itself Serializable, so it declares its own
		// serialVersionUID.
		private static final long serialVersionUID = 1L;
		{
			add("flight");
			add("train");
		}
	};

	public List<String> getMode() {
		return mode;
	}

	public Integer getPrefer() {
		return prefer;
	}

	public int getTransit() {
		return transit;
	}

	@JSONField(serialize=false)
	public boolean isContainsMode(String mode) {
		if (this.mode != null) {
			return this.mode.contains(mode);
		}
		return false;
	}

	// 城市间交通方式
	public void setMode(List<String> mode) {
		this.mode = mode;
	}

	public void setPrefer(Integer prefer) {
		this.prefer = prefer;
	}

	// 交通换乘偏好
	public void setTransit(int transit) {
		this.transit = transit;
	}

	@Override
	public String toString() {
		return "GlobalPreference{" + "mode=" + mode + ", prefer=" + prefer
				+ ", transit=" + transit + '}';
	}

	// 航班选项
	private Integer prefer = 0;

	// 交通换乘偏好
	private int transit = 3;

}
