/*
 * Fee request built from the user's coupon, hotel and traffic selections, plus trip id, time and
 * an int guarantee flag. Apart from the coupon helper, it is a bean with no logic.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.OrderSelectedSource;
import co.brimelia.api.response.OrderChargeDetails;

import java.util.ArrayList;
import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "b005")
public class OrderCreateFeeQuery extends QueryParam {

	private List<OrderChargeDetails.Coupon> coupon; // 用户勾选使用的优惠券
	private int guarantee; // 0 不使用， 1 使用
	private List<OrderSelectedSource> hotel; // 用户勾选的酒店
	private String tid;
	private List<OrderSelectedSource> traffic; // 用户勾选的交通
	private String utime;

	public List<OrderChargeDetails.Coupon> getCoupon() {
		return coupon;
	}

	public int getGuarantee() {
		return guarantee;
	}

	public List<OrderSelectedSource> getHotel() {
		return hotel;
	}

	public String getTid() {
		return tid;
	}

	public List<OrderSelectedSource> getTraffic() {
		return traffic;
	}

	public String getUtime() {
		return utime;
	}

	/**
	 * Replaces any earlier coupon list with a new one-element list built from code. Calling it
	 * twice keeps only the second code.
	 */
	public void setCoupon(String code) {
		coupon = new ArrayList<>();
		coupon.add(new OrderChargeDetails.Coupon(code));
	}

	/**
	 * Keeps the caller's list itself. A later setCoupon(String) call discards this list rather
	 * than adding to it.
	 */
	public void setCoupon(List<OrderChargeDetails.Coupon> coupon) {
		this.coupon = coupon;
	}

	public void setGuarantee(int guarantee) {
		this.guarantee = guarantee;
	}

	public void setHotel(List<OrderSelectedSource> hotel) {
		this.hotel = hotel;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTraffic(List<OrderSelectedSource> traffic) {
		this.traffic = traffic;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}
}
