/*
 * A bean holding a data string, a type and a device code. dev starts at 2, while data and type
 * start as null.
 */
package com.brimelia.route.entity;

/**
 * 向服务器请求两点间距离和交通工具的类
 *
 */
public class AskTwoViewsTraffic {

	private String data;
	private Integer type;
	private Integer dev = 2;

	public String getData() {
		return data;
	}

	public Integer getDev() {
		return dev;
	}

	public Integer getType() {
		return type;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDev(Integer dev) {
		this.dev = dev;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
