/*
 * Groups the three sets of hotel list options: sort choices, filter display data, and type and
 * price checkboxes. Selection is stored as an isSelected flag on each item. Sort options stay
 * single-select because all are cleared before one is set, while type and price checks are set one
 * at a time without clearing the others. getSelectSortTitle turns the current sort choice into
 * label text.
 */
package com.brimelia.route.hotel.entity.newapi;

import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.io.Serializable;
import java.util.List;

public class HotelOptionsShowData implements Serializable{
	private List<HotelListSortData> hotelListSorts;
	private HotelFilterShowData hotelFilterShowData;
	private HotelTypePriceShowData hotelTypePriceShowData;

	public HotelOptionsShowData(List<HotelListSortData> hotelListSorts,
			HotelFilterShowData hotelFilterShowData,
			HotelTypePriceShowData hotelTypePriceShowData) {
		this.hotelListSorts = hotelListSorts;
		this.hotelFilterShowData = hotelFilterShowData;
		this.hotelTypePriceShowData = hotelTypePriceShowData;
	}

	public void clearHotelListSortsSelect(){
		if (hotelListSorts!=null&&hotelListSorts.size()>0) {
			for (HotelListSortData sort : hotelListSorts) {
				sort.setIsSelected(0);
			}
		}
	}

	public void clearHotelListTypePriceCheck(){
		// Only the holder is null-checked, so getHotelCheckBoxTypePrices must return a non-null
		// list before this runs.
		if (hotelTypePriceShowData!=null&&hotelTypePriceShowData.getHotelCheckBoxTypePrices().size()>0) {
			for (HotelCheckBoxTypePrice d : hotelTypePriceShowData.getHotelCheckBoxTypePrices()) {
				d.setIsSelected(0);
			}
		}
	}
	/**
	 * @function getHotelFilterShowData
	 * @return the hotelFilterShowData
	 */
	public HotelFilterShowData getHotelFilterShowData() {
		return hotelFilterShowData;
	}
	/**
	 * @function getHotelListSorts
	 * @return the hotelListSorts
	 */
	public List<HotelListSortData> getHotelListSorts() {
		return hotelListSorts;
	}
	/**
	 * @function getHotelTypePriceShowData
	 * @return the hotelTypePriceShowData
	 */
	public HotelTypePriceShowData getHotelTypePriceShowData() {
		return hotelTypePriceShowData;
	}

	/**
	 * 获取选中的排序条件
	 * @function getSelectSortTitle
	 * @return
	 */
	public String getSelectSortTitle() {
	    if (hotelListSorts != null) {
		// Returns on the first selected entry, scanning from index 0, so if several entries are
		// flagged the lowest index wins.
		for (int i = 0; i < hotelListSorts.size(); i++) {
		    HotelListSortData sortData = hotelListSorts.get(i);
		    if (sortData.isSelected()) {
			// At index 1 with an overseas locale the label is "$ - $$", and at index 2 it is
			// always the hotel_recommend string resource; any other index, or index 1 when not
			// overseas, uses the item's own name. For example, a selected index 1 with isOverseas
			// false returns sortData.getName().
			boolean isOverseas = LocaleUtils.isOverseas();
			return i == 1 && isOverseas ? "$ - $$" : i == 2 ? UserApplication.getInstance().getString(
				R.string.hotel_recommend) : sortData.getName();
		    }
		}
	    }
	    // Reached when hotelListSorts is null or no entry is selected.
	    return "";
	}

	/**
	 * @function setHotelFilterShowData
	 * @param hotelFilterShowData
	 *            the hotelFilterShowData to set
	 */
	public void setHotelFilterShowData(HotelFilterShowData hotelFilterShowData) {
		this.hotelFilterShowData = hotelFilterShowData;
	}

	public void setHotelListSortSingleSelect(int index) {
		// Clearing first keeps at most one sort selected; index must be in range, because only
		// null or empty lists are guarded.
		clearHotelListSortsSelect();
		if (hotelListSorts!=null&&hotelListSorts.size()>0) {
			hotelListSorts.get(index).setIsSelected(1);
		}
	}
	/**
	 * @function setHotelListSorts
	 * @param hotelListSorts
	 *            the hotelListSorts to set
	 */
	public void setHotelListSorts(List<HotelListSortData> hotelListSorts) {
		this.hotelListSorts = hotelListSorts;
	}

	public void setHotelListTypePriceCheck(int index) {
		if (hotelTypePriceShowData!=null&&hotelTypePriceShowData.getHotelCheckBoxTypePrices().size()>0) {
			// Sets one checkbox without clearing the rest, so several type or price entries can be
			// selected at once until clearHotelListTypePriceCheck resets them.
			hotelTypePriceShowData.getHotelCheckBoxTypePrices().get(index).setIsSelected(1);
		}
	}
	/**
	 * @function setHotelTypePriceShowData
	 * @param hotelTypePriceShowData
	 *            the hotelTypePriceShowData to set
	 */
	public void setHotelTypePriceShowData(
			HotelTypePriceShowData hotelTypePriceShowData) {
		this.hotelTypePriceShowData = hotelTypePriceShowData;
	}
}
