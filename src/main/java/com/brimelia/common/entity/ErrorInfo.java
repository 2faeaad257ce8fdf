package com.brimelia.common.entity;

/**
 * Plain holder for an error code and message; both fields stay null until set.
 */
public class ErrorInfo {
	private Integer error_id;
	private String error_str;
	/**
	 * @return the error_id
	 */
	public Integer getError_id() {
		return error_id;
	}
	/**
	 * @return the error_str
	 */
	public String getError_str() {
		return error_str;
	}
	/**
	 * @param error_id the error_id to set
	 */
	public void setError_id(Integer error_id) {
		this.error_id = error_id;
	}
	/**
	 * @param error_str the error_str to set
	 */
	public void setError_str(String error_str) {
		this.error_str = error_str;
	}
}
