/*
 * Save request built from trip id and time. mode and ssid are left to setters.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(tokenType = TokenType.USER, type = "u022")
public class SaveRoutePlanQuery extends QueryParam {
	private int mode = 0; // 0 订单 1 方案
	/**
	 * The constructor does not set this, so it is null until setSsid runs.
	 */
	private String ssid;
	private String tid;
	private String utime;

	/**
	 * Leaves mode at its default of 0 and ssid at null.
	 */
	public SaveRoutePlanQuery(String tid, String utime) {
		this.tid = tid;
		this.utime = utime;
	}

	public int getMode() {
		return mode;
	}

	public String getSsid() {
		return ssid;
	}

	public String getTid() {
		return tid;
	}

	public String getUtime() {
		return utime;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}
}
