/*
 * Describes one bookable option from a source: price, tax-inclusive and tax-free display prices,
 * prepay and guarantee amounts, change rules, breakfast, contact details and display strings, plus
 * a selection flag that VerTicket sets and clears. Most members are plain accessors that fastjson
 * fills from JSON, with annotations renaming one property and skipping another. The pay mode code
 * and the image path become display values through an app resource array and a prefix and suffix
 * passed in by the caller. Nested classes hold breakfast, change rule and charge details.
 */
package co.brimelia.api.response.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifySource implements Serializable {
	private float rsize;
	private String rtype;
	private String src;
	private String cls;
	private String currency;
	private String srcShow;
	private String srcName;
	private int rest;
	private float price;
	private float guarantee;
	private float prepay;
	private float totalPrice;
	private String changeInfo;
	private List<Change> change;
	private int occ;
	private String rid;
	private String id;
	private String tel;
	/**
	 * Has a setter but no getter; only isHotel reads it.
	 */
	private int mode;
	private int payMode;
	private float showPriceWithTax;
	private float showPriceNoTax;
	/**
	 * Read once, when the class is first initialised, from the application instance's resources;
	 * its index is the pay mode code.
	 */
	static String[] PAY = UserApplication.getInstance().getResources().getStringArray(R.array.pay_mode_labels);
	private String imgUrl;
	public Breakfast breakfast;
	/**
	 * Set by VerTicket while this item is the selected one, and shown in toString.
	 */
	private boolean isSelected;

	public Breakfast getBreakfast() {
		return breakfast;
	}

	public List<Change> getChange() {
		return change;
	}

	public String getChangeInfo() {
		return changeInfo;
	}

	public String getCls() {
		return cls;
	}

	public String getCurrency() {
		return currency;
	}

	public float getGuarantee() {
		return guarantee;
	}

	public String getId() {
		return id;
	}

	public int getOcc() {
		return occ;
	}

	public int getPayMode() {
		return payMode;
	}

	public String getPayModeDes() {
		// Out-of-range codes give an empty string; for example, -1 returns "" and 1 returns the
		// second label.
		return payMode >= 0 && payMode < PAY.length ? PAY[payMode] : "";
	}

	public float getPrepay() {
		return prepay;
	}

	public float getPrice() {
		return price;
	}

	public int getRest() {
		return rest;
	}

	public String getRid() {
		return rid;
	}

	public float getRsize() {
		return rsize;
	}

	public String getRtype() {
		return rtype;
	}

	public float getShowPriceNoTax() {
		return showPriceNoTax;
	}

	public float getShowPriceWithTax() {
		return showPriceWithTax;
	}

	public String getSourceImg() {
		return imgUrl;
	}

	public String getSrc() {
		return src;
	}

	public String getSrcName() {
		return srcName;
	}

	public String getSrcShow() {
		return srcShow;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * Maps the JSON key total_price onto this property for both reading and writing.
	 */
	@JSONField(name = "total_price")
	public float getTotalPrice() {
		return totalPrice;
	}

	public void initImgUrl(String url, String spilt) {
		imgUrl = url + srcShow + spilt;
	}

	/**
	 * 是否为酒店
	 */
	public boolean isHotel() {
		return mode == 2;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setBreakfast(Breakfast breakfast) {
		this.breakfast = breakfast;
	}

	public void setChange(List<Change> change) {
		this.change = change;
	}

	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setGuarantee(float guarantee) {
		this.guarantee = guarantee;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOcc(int occ) {
		this.occ = occ;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	/**
	 * fastjson does not fill prepay from JSON, so it stays 0 unless code sets it.
	 */
	@JSONField(deserialize = false)
	public void setPrepay(float prepay) {
		this.prepay = prepay;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setRest(int rest) {
		this.rest = rest;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRsize(float rsize) {
		this.rsize = rsize;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public void setShowPriceNoTax(float showPriceNoTax) {
		this.showPriceNoTax = showPriceNoTax;
	}

	public void setShowPriceWithTax(float showPriceWithTax) {
		this.showPriceWithTax = showPriceWithTax;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setSrcName(String srcName) {
		this.srcName = srcName;
	}

	public void setSrcShow(String srcShow) {
		this.srcShow = srcShow;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@JSONField(name = "total_price")
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	@Override public String toString() {
		// Builds a short debug line; for example "  Source{X, 价格=12.5}", with "[已选]" appended when
		// selected.
		return "  Source{" +
			srcName +
			", 价格=" + price +
			'}' + (isSelected ? "[已选]" : "");
	}

	public static class Breakfast implements Serializable{
		public int type;
		public String desc;
	}

	public static class Change implements Serializable {
		public String title;
		public List<ChangeDetail> detail;

		/**
		 * Builds a Change holding a single detail that carries only the given desc.
		 */
		public static Change test(String title, String desc) {
			Change change = new Change();
			change.title = title;
			change.detail = new ArrayList();
			ChangeDetail cd = new ChangeDetail();
			cd.desc = desc;
			change.detail.add(cd);
			return change;
		}

		public String getDes() {
			// Joins every detail's desc with no separator; for example "a" and "b" give "ab", a
			// null list gives "", and a null desc adds "null".
			String STRING = "";
			if (detail != null) {
				for (ChangeDetail des : detail) {
					STRING = STRING + des.desc;
				}
			}
			return STRING;
		}

	}

	public static class ChangeDetail implements Serializable{
		public String desc;
		public String timeDesc;
		public String val;
	}

	public static class Charge implements Serializable{
		public float val;
		public String desc;
		public String timeDesc;
	}
}
