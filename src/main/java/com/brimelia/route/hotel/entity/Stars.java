package com.brimelia.route.hotel.entity;

/**
 * 星级
 */
public class Stars {
	/**
	 * Selection state for this star option. It starts unselected and changes only through
	 * setChecked.
	 */
	private boolean checked = false;
	/**
	 * starImg is boxed and stays null until set.
	 */
	private Integer starImg;
	private String starName;

	/**
	 * @return the starImg
	 */
	public Integer getStarImg() {
		return starImg;
	}

	/**
	 * @return the starName
	 */
	public String getStarName() {
		return starName;
	}

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * @param starImg
	 *            the starImg to set
	 */
	public void setStarImg(Integer starImg) {
		this.starImg = starImg;
	}

	/**
	 * @param starName
	 *            the starName to set
	 */
	public void setStarName(String starName) {
		this.starName = starName;
	}

}
