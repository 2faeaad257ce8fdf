/*
 * Wraps a sub order with its summary and id and prepares HTML-styled text for display. setSuborder
 * tallies products into five per-mode counters and a hotel counter, which the summary methods and
 * hasOrderNotbooked read later, so the tallies reflect the sub order only as it was when last set.
 * Both setSuborder and setSummary copy the summary's adult count onto every traffic product, so
 * the copy happens whichever of the two is set last.
 */
package com.brimelia.pay.bean;

import com.brimelia.global.Summary;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.Product;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.uitls.TextHelper;

import java.io.Serializable;
import java.util.List;

public class SubOrderWrap implements Serializable {

	private static final long serialVersionUID = 1L;
	// 子单
	private SubOrder suborder;
	// 摘要数据
	private Summary summary;
	// 子单id
	private String tid;

	/**
	 * Index i in both count arrays matches trafficNames[i] and the mode checked in setSuborder:
	 * flight, train, bus, seabus, driving.
	 */
	private int[] trafficCount = { 0, 0, 0, 0, 0 };
	private int[] trafficCountNotBooked = { 0, 0, 0, 0, 0 };
	private int hotelNotBooked = 0;
	private String[] trafficNames = { "飞机", "火车", "大巴", "轮渡", "租车" };

	private void initTrafficAdultNum() {
		// 添加摘要中的乘客信息
		if (summary != null && suborder != null && suborder.getTraffic() != null) {
			for (List<TrafficProduct> trafProducts : suborder.getTraffic()) {
				for (TrafficProduct trafficProduct : trafProducts) {
					// 添加摘要中的乘客信息
					trafficProduct.setAdultNum(summary.getAdults());
				}
			}
		}
	}

	/**
	 * 酒店预定数目
	 * 
	 * @param isNotBooked
	 * @return
	 */
	public String getHotelCountSummary(boolean isNotBooked) {
		// Shows hotelNotBooked when isNotBooked is true, otherwise the total hotel count, inside
		// gray font markup.
		return new StringBuilder().append("酒店")
				.append("<font color='gray'>(")
				.append(isNotBooked ? hotelNotBooked : getHotelSize())
				.append("家酒店)</font>")
				.toString();
	}

	public int getHotelSize() {
		return suborder != null && suborder.getHotel() != null ? suborder.getHotel().size() : 0;
	}

	public SubOrder getSuborder() {
		return suborder;
	}

	public Summary getSummary() {
		return summary;
	}

	public String getTid() {
		return tid;
	}

	public int getTrafficSize() {
		// Counts traffic groups, not the products inside them.
		return suborder != null && suborder.getTraffic() != null ? suborder.getTraffic().size() : 0;
	}

	public String getTrafficSummary(boolean isNotBooked) {
		if (getTrafficSize() == 0) {
			return "<font style='font-weight:bold;'>交通</font><font color='gray'>(无)</font>";
		} else {
			StringBuffer buf = new StringBuffer();
			buf.append("<font style='font-weight:bold;'>交通</font><font color='gray'>(");
			int[] trafficCountTemp;
			if (isNotBooked) {
				trafficCountTemp = trafficCountNotBooked;
			} else {
				trafficCountTemp = trafficCount;
			}
			// Zero counts become empty strings; for example two flights and one train give {"2",
			// "1", "", "", ""}, which is passed to joinArrays along with trafficNames.
			String[] temp = new String[trafficCountTemp.length];
			for (int i = 0; i < trafficCountTemp.length; i++) {
				// 添加未预订的交通数
				if (trafficCountTemp[i] > 0) {
					temp[i] = String.valueOf(trafficCountTemp[i]);
				} else {
					temp[i] = "";
				}
			}
			buf.append(TextHelper.joinArrays(",", true, false, temp, trafficNames));
			buf.append(")</font>");
			return buf.toString();
		}
	}

	/**
	 * 是否有未预订的产品
	 * 
	 * @return
	 */
	public boolean hasOrderNotbooked() {
		int n = 0;
		for (int i : trafficCountNotBooked) {
			n += i;
		}
		// Before setSuborder is called, all counters are zero, so this returns false.
		return (n + hotelNotBooked) > 0 ? true : false;
	}

	public void setSuborder(SubOrder suborder) {
		this.suborder = suborder;
		// Fresh arrays reset the tallies, so calling setSuborder again does not add to the
		// previous counts.
		trafficCount = new int[] { 0, 0, 0, 0, 0 };
		trafficCountNotBooked = new int[] { 0, 0, 0, 0, 0 };
		if (suborder != null && suborder.getTraffic() != null) {
			for (List<TrafficProduct> trafProducts : suborder.getTraffic()) {
				for (TrafficProduct trafficProduct : trafProducts) {
					// trafficCount
					String mode = trafficProduct.getMode();
					// A mode outside the five listed is not counted anywhere, and a product counts
					// as unbooked here when getStatus() equals Product.STATUS_NOT_ORDER.
					if ("flight".equals(mode)) {
						trafficCount[0]++;
						if (trafficProduct.getStatus() == Product.STATUS_NOT_ORDER) {
							trafficCountNotBooked[0]++;
						}
					} else if ("train".equals(mode)) {
						trafficCount[1]++;
						if (trafficProduct.getStatus() == Product.STATUS_NOT_ORDER) {
							trafficCountNotBooked[1]++;
						}
					} else if ("bus".equals(mode)) {
						trafficCount[2]++;
						if (trafficProduct.getStatus() == Product.STATUS_NOT_ORDER) {
							trafficCountNotBooked[2]++;
						}
					} else if ("seabus".equals(mode)) {
						trafficCount[3]++;
						if (trafficProduct.getStatus() == Product.STATUS_NOT_ORDER) {
							trafficCountNotBooked[3]++;
						}
					} else if ("driving".equals(mode)) {
						trafficCount[4]++;
						if (trafficProduct.getStatus() == Product.STATUS_NOT_ORDER) {
							trafficCountNotBooked[4]++;
						}
					}
				}
			}
		}
		// hotelNotBooked
		hotelNotBooked = 0;
		if (suborder != null && suborder.getHotel() != null) {
			for (HotelProduct hotel : suborder.getHotel()) {
				if (hotel.getStatus() == Product.STATUS_NOT_ORDER) {
					hotelNotBooked++;
				}
			}
		}

		// 添加摘要中的乘客信息
		initTrafficAdultNum();
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
		// 添加摘要中的乘客信息
		initTrafficAdultNum();
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
