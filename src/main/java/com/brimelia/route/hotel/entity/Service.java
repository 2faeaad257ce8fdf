package com.brimelia.route.hotel.entity;

/**
 * A selectable service option for filtering. checked starts false and is toggled only through
 * setChecked.
 */
public class Service {
	private boolean checked = false;
	/**
	 * serviceImg is boxed and stays null until set.
	 */
	private Integer serviceImg;
	private String serviceName;
	/**
	 * The spelling serivceEng is used consistently by the field, the getter and the setter, so
	 * renaming one alone breaks the bean property.
	 */
	private String serivceEng;

	/**
	 * @return the serivceEng
	 */
	public String getSerivceEng() {
		return serivceEng;
	}

	/**
	 * @return the serviceImg
	 */
	public Integer getServiceImg() {
		return serviceImg;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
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
	 * @param serivceEng
	 *            the serivceEng to set
	 */
	public void setSerivceEng(String serivceEng) {
		this.serivceEng = serivceEng;
	}

	/**
	 * @param serviceImg
	 *            the serviceImg to set
	 */
	public void setServiceImg(Integer serviceImg) {
		this.serviceImg = serviceImg;
	}

	/**
	 * @param serviceName
	 *            the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

}
