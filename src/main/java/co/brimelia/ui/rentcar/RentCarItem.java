/*
 * One row of the rental plan: a drive, its type, a checked flag, and two codes the adapter derives
 * from trafficCodes, status and action. describe() builds the row text from a leading marker for
 * action, a body for the row type, and a trailing marker for status.
 */
package co.brimelia.ui.rentcar;

import co.brimelia.api.response.RentCarInfoRes;

import java.util.Map;

public class RentCarItem {

	// KEY:   'previous checked,current checked'
	// VALUE: 0: nothing 1: pickup 2: return
	static Map<String, Integer> trafficCodes = new TrafficCodeMap();

	// 0: 汇总 1: 游玩 2: 驾车
	public int type;
	public boolean checked;
	public RentCarInfoRes.RouteDrive drive;
	/**
	 * 状态: 0: 无 1: 取车 2: 还车
	 */
	public int status;
	public int action;

	/**
	 * Turns the flag into 0 or 1 so it can form a trafficCodes key.
	 */
	public int checkedValue() {
		return checked ? 1 : 0;
	}


	public RentCarItem setType(int type) {
		this.type = type;
		return this;
	}


	public RentCarItem setDrive(RentCarInfoRes.RouteDrive drive) {
		this.drive = drive;
		return this;
	}


	public RentCarItem setChecked(boolean checked) {
		this.checked = checked;
		return this;
	}

	public RentCarItem setAction(int action) {
		this.action = action;
		return this;
	}

	public String describe() {
		StringBuffer desc = new StringBuffer();
		if (this.action == 1) {
			desc.append("取车】  ");
		} else if (this.action == 2) {
			desc.append("还车】  ");
		}
		if (this.type == 1) {
			// Only types 1 and 2 read drive; a header has type 0 and a null drive, so it skips
			// both branches.
			desc.append(drive.name).append("游玩").append(drive.day).append("天");
		} else if (this.type == 2) {
			desc.append("驾车").append(drive.dist).append("km");
		}
		if (this.status == 1) {
			desc.append("  【取车");
		} else if (this.status == 2) {
			desc.append("  【还车");
		}
		desc.append("\n---------");
		return desc.toString();
	}

	public RentCarItem setStatus(int status) {
		this.status = status;
		return this;
	}
}
