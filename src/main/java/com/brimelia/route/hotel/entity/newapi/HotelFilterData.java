/*
 * Holds one named filter group and its ListData options, with helpers that set the selection flag
 * to 1 or 0 on one option or on all of them.
 */
package com.brimelia.route.hotel.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HotelFilterData implements Serializable{
	private String name;
	private List<ListData> data;

	@JSONField(deserialize=false,serialize=false)
	public void cancelSelected(int index){
		// Only null and empty lists are guarded; index must lie between 0 and size-1, or get
		// throws IndexOutOfBoundsException.
		if (data != null && data.size() > 0) {
			data.get(index).setIsSelected(0);
		}
	}

	@JSONField(deserialize=false,serialize=false)
	public void clearSelect(){
		if (data != null && data.size() > 0) {
			for (ListData listData : data) {
				listData.setIsSelected(0);
			}
		}
	}

	public List<ListData> getData() {
		return data;
	}

	public String getName() {
		return name;
	}

	public boolean isAllUnSelect(){
		if (data != null) {
			// The scan starts at index 1, so the first option's state never counts: the result is
			// true when no option after the first is selected, and also for a null or empty list.
			for (int i = 0; i < data.size(); i++) {
				if (i != 0) {
					if (data.get(i).isSelect()) {
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}

	public void setData(List<ListData> data) {
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}

	@JSONField(deserialize=false,serialize=false)
	public void setSelected(int index){
		if (data != null && data.size() > 0) {
			data.get(index).setIsSelected(1);
		}
	}
}
