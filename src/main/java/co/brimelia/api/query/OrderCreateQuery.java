/*
 * Order creation request that bundles contact, coupons, credit card, guarantee, hotel and traffic
 * selections, travellers, a remark, the remember flag, and trip id with time. It is a plain bean
 * whose getters feed the JSON output; the credit card getter is renamed so the card goes out under
 * the key credit. OrderCreateEnQuery copies these properties to send the same order under another
 * annotation type.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.CreditCard;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.query.entry.OrderSelectedSource;
import co.brimelia.api.response.OrderChargeDetails;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "b006")
public class OrderCreateQuery extends QueryParam {

	public final static int USE_CASH = 0; // 人民币支付
	public final static int USE_CREDITCARD = 1; // 信用卡
	private OrderContact contact;
	private List<OrderChargeDetails.Coupon> coupon;
	private CreditCard creditCard; // remember = 1 记住卡号 =0 不保存仅仅支持本次交易
	private int guarantee;
	/**
	 * hotel and traffic both use the OrderSelectedSource type, the same one OrderCreateFeeQuery
	 * uses for its selections.
	 */
	private List<OrderSelectedSource> hotel;
	// 保存用户常用信息 1 保存, 0 不保存
	private int remember = 0;
	private String remark; // 订单备注
	private String tid;

	private List<OrderSelectedSource> traffic;

	/**
	 * Holds QTraveler entries, each pairing a pid with a type.
	 */
	private List<QTraveler> traveller;

	private String utime;

	public OrderContact getContact() {
		return this.contact;
	}

	public List<OrderChargeDetails.Coupon> getCoupon() {
		return this.coupon;
	}

	/**
	 * fastjson writes this property under the name credit instead of creditCard.
	 */
	@JSONField(name = "credit")
	public CreditCard getCreditCard() {
		return this.creditCard;
	}

	public int getGuarantee() {
		return this.guarantee;
	}

	public List<OrderSelectedSource> getHotel() {
		return this.hotel;
	}

	public int getRemember() {
		return this.remember;
	}

	public String getTid() {
		return this.tid;
	}

	public List<OrderSelectedSource> getTraffic() {
		return this.traffic;
	}

	public List<QTraveler> getTraveller() {
		return this.traveller;
	}

	public String getUtime() {
		return this.utime;
	}

	public void setContact(OrderContact contact) {
		this.contact = contact;
	}

	public void setCoupon(List<OrderChargeDetails.Coupon> coupon) {
		this.coupon = coupon;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public void setGuarantee(int guarantee) {
		this.guarantee = guarantee;
	}

	public void setHotel(List<OrderSelectedSource> hotel) {
		this.hotel = hotel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemember(int remember) {
		this.remember = remember;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTraffic(List<OrderSelectedSource> traffic) {
		this.traffic = traffic;
	}

	public void setTraveller(List<QTraveler> traveller) {
		this.traveller = traveller;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	/**
	 * Traveller entry made of a pid and an int type. The only constructor requires both, so there
	 * is no no-argument form.
	 */
	public static class QTraveler implements Serializable {

		public String pid;
		public int type;

		public QTraveler(String pid, int type) {
			this.pid = pid;
			this.type = type;
		}
	}
}
