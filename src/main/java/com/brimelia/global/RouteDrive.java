/*
 * Serializable wrapper around a list of RouteDrivePlan entries; the list stays null until setList
 * is called.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.List;

public class RouteDrive implements Serializable{
		
	public List<RouteDrivePlan> getList() {
		return list;
	}

	public void setList(List<RouteDrivePlan> list) {
		this.list = list;
	}

	private List<RouteDrivePlan> list;
}
