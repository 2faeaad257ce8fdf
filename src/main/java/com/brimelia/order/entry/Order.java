/*
 * Models an order that is read from and written to JSON, with contact details, travelers, a
 * coupon, refund state and a payment countdown. Setting "cdsecond" above zero registers the order
 * with the default EventBus. Each TickCounter event then subtracts seconds; at zero the order sets
 * status "4", unregisters and notifies its listeners. Listeners are kept in a transient list that
 * readObject rebuilds after Java deserialization. Several properties use different JSON names for
 * input and output, and many getters are left out of serialization, so output carries only part of
 * the state.
 */
package com.brimelia.order.entry;

import android.text.Html;

import co.brimelia.common.timer.TickCounter;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.pay.Passenger;
import com.brimelia.uitls.TextHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable
{
	public static final int ORDER_BUY_BY_SELF = 0;

	public static final int ORDER_BUY_BY_BRIMELIA = 1;
	
	/**
	 * Values for refundStatus, which is read from "orstatus": no refund, full refund or partial
	 * refund.
	 */
	public static final int ORDER_UNREFUND = 0;

	public static final int ORDER_REFUND_ALL = 1;

	public static final int ORDER_REFUND_PART = 2;

	private static final long serialVersionUID = 1L;

	/**
	 * 该订单的监听者
	 */
	private transient List<OnOrderUpdateListener> onOrderUpdateListeners=new ArrayList<OnOrderUpdateListener>();

	/**
	 * Transient fields are null after Java deserialization, so the list is recreated here; without
	 * it, regist and updateNotify would throw on a restored order.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		onOrderUpdateListeners=new ArrayList<OnOrderUpdateListener>();
	}
	
	/**
	 * 指订单的生成号
	 */
	private String travelId;

	/**
	 * order id
	 */
	private String id;

	/**
	 * 订单类型
	 */
	private String type;
	
	/**
	 * 订单状态，倒计时结束时置为"4"
	 */
	private String status;
	
	/**
	 * 订单价格
	 */
	private String price;
	
	/**
	 * Read from the JSON key "coupon" through setCouponFee, while getCoupon writes the coupon code
	 * string under that same key.
	 */
	private int couponFee;
	
	private String coupon;
		
	/**
	 * 订单生成的时间
	 */
	private int saveTime;
	
	
	/**
	 * 倒计时的时间
	 */
	private int cdInSec;
	
	/**
	 * pid，多个用'|'分割
	 */
	private String traveleIds;
	
	/**
	 * 预定人的姓名
	 */
	private String contactName;
	
	/**
	 * 预定人的电话
	 */
	private String contactTel;
	
	/**
	 * 预定人的邮箱
	 */
	private String contactEmail;
	/**
	 * 预定人的地址
	 */
	private String contactAddress;

	
	/**
	 * 出行人列表
	 */
	private List<Passenger> travelers;
	
	/**
	 * 退票详情
	 */
	private int refundStatus = ORDER_UNREFUND;
	private int refundCount;

	/**
	 * Travelers who have already been refunded, read from "pname"; getRebackPassengers leaves them
	 * out by matching ids.
	 */
	private List<Passenger> refundedTravelers;
	
	
	
	@JSONField(serialize=false)
	private boolean isRefundTraveler(String tid){
		// Matches by id rather than by object, so each refunded entry needs a non-null id.
		if (refundedTravelers != null)
		{
			for (Passenger t : refundedTravelers)
			{
				if (t.getId().equals(tid)) return true;
			}
		}
		return false;
	}
	
	
	
	@JSONField(serialize=false)
	public int getCdInSec() {
		return cdInSec;
	}

	@JSONField(name="caddress")
	public String getContactAddress() {
		return contactAddress;
	}
	
	@JSONField(name="cemail")
	public String getContactEmail() {
		return contactEmail;
	}
	@JSONField(name="cname")
	public String getContactName() {
		return contactName;
	}
	@JSONField(name="ctel")
	public String getContactTel() {
		return contactTel;
	}
	
	
	@JSONField(name="coupon")
	public String getCoupon() {
		return coupon;
	}
	
		
	public int getCouponFee() {
		return couponFee;
	}

	@JSONField(serialize=false)
	public String getId()
	{
		return id;
	}
	
	@JSONField(serialize=false)
	public CharSequence getItemUserContactMethod(){
		// Builds rich text of the phone and the email separated by a red slash, such as "123 /
		// a@b"; a null field shows as the text "null".
		return Html.fromHtml(contactTel+"<font color='#f5364a'>"+" / "+"</font>"+contactEmail);
	}

	@JSONField(serialize=false)
	public String getPrice() {
		return price;
	}

	@JSONField(serialize=false)
	public List<Passenger> getRebackPassengers()
	{
		// Returns the travelers whose ids are not in refundedTravelers, in their original order;
		// travelers must be non-null.
		List<Passenger> list = new ArrayList<Passenger>();
		for(Passenger t: travelers){
			if(!isRefundTraveler(t.getId())) list.add(t);
		}
		return list;
	}

	@JSONField(serialize=false)
	public int getRefundCount()
	{
		return refundCount;
	}

	@JSONField(serialize=false)
	public int getRefundStatus()
	{
		return refundStatus;
	}

	@JSONField(serialize=false)
	public List<Passenger> getRefundedTravelers()
	{
		return refundedTravelers;
	}
	

	@JSONField(serialize=false)
	public int getSaveTime()
	{
		return saveTime;
	}
	
	@JSONField(serialize=false)
	public String getStatus()
	{
		return status;
	}

	@JSONField(name="tid")
	public String getTravelId()
	{
		return travelId;
	}

	@JSONField(name="pid")
	public String getTraveleIds()
	{
		return traveleIds;
	}
	@JSONField(serialize=false)
	public List<Passenger> getTravelers()
	{
		return travelers;
	}

	@JSONField(serialize=false)
	public List<String> getTravelersId()
	{
		List<String> list = new ArrayList<String>();
		// Returns an empty list when travelers is null.
		if(travelers!=null){
		for(Passenger t:travelers){
			list.add(t.getId());
		}
		}
		return list;
	}

	@JSONField(name="otype")
	public String getType()
	{
		return type;
	}

	public void onEventMainThread(TickCounter tickCounter){
		// With 10 seconds left, a 3-second tick leaves 7 and only notifies the listeners.
		cdInSec-=tickCounter.getSeconds();
		// When the countdown reaches or passes 0, status becomes "4", the remaining time is
		// clamped to 0 and ticks stop. Listeners still get one final onUpdate.
		if(cdInSec<=0){
			status ="4";
			cdInSec=0;
			releaseTimer();
		}
		updateNotify();
	}
	
	private void updateNotify(){
		// Listeners are called in registration order over the live list, so onUpdate must not call
		// regist or unregist.
		for(OnOrderUpdateListener listener:onOrderUpdateListeners){
			listener.onUpdate();
		}
	}
	
	public void regist(OnOrderUpdateListener listener){
		// The contains check keeps one listener from being added twice, so it gets one onUpdate per
		// tick.
		if(!onOrderUpdateListeners.contains(listener)){
			onOrderUpdateListeners.add(listener);
		}
	}
	
	
	/**
	 * Told on each countdown tick of the order.
	 */
	public interface OnOrderUpdateListener {
		void onUpdate();
	}

	/**
	 * Unregisters only when registered, so both the countdown's end and outside code can call it.
	 */
	public void releaseTimer(){
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
	}
	
		
	@JSONField(name="cdsecond")
	public void setCdInSec(int cdInSec) {
		this.cdInSec = cdInSec;
		// A positive value starts ticks by registering with the bus, at most once; zero or a
		// negative value sets the time without registering. Ticks then continue until the time
		// reaches zero or releaseTimer is called.
		if(this.cdInSec>0 && !EventBus.getDefault().isRegistered(this))
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Copies the first name, email and phone from a Passenger, and a null Passenger clears all
	 * three; contactAddress is left unchanged.
	 */
	@JSONField(deserialize=false)
	public void setContact(Passenger contact){
		if(contact==null){
			contactName=null;
			contactEmail=null;
			contactTel=null;
		}else{
			contactName=contact.getFirstName();
			contactEmail=contact.getEmail();
			contactTel=contact.getTel();
		}
	}
	
	
	
	@JSONField(name="caddress")
	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}
	@JSONField(name="cemail")
	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
	@JSONField(name="cname")
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	
	@JSONField(name="ctel")
	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}
	
	/**
	 * Not bound from input, because "coupon" on input fills couponFee.
	 */
	@JSONField(deserialize=false)
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	@JSONField(name="coupon")
	public void setCouponFee(int couponFee) {
		this.couponFee = couponFee;
	}
	/**
	 * Read from "orderid" but never written out, because getId is excluded from serialization.
	 */
	@JSONField(name = "orderid")
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * Input key "passenger"; OrderSummary overrides this method to read "pname" instead.
	 */
	@JSONField(name = "passenger")
	public void setOrderSummaryTravelers(List<Passenger> ps)
	{
		this.travelers = ps;
	}

	@JSONField(name="price")
	public void setPrice(String price)
	{
		this.price = price;
	}
	
	@JSONField(name="rcount")
	public void setRefundCount(int refundCount)
	{
		this.refundCount = refundCount;
	}
	@JSONField(name="orstatus")
	public void setRefundStatus(int refundStatus)
	{
		this.refundStatus = refundStatus;
	}
	@JSONField(name="pname")
	public void setRefundedTravelers(List<Passenger> refundedTravelers)
	{
		this.refundedTravelers = refundedTravelers;
	}
	
	@JSONField(name="octime")
	public void setSaveTime(int saveTime)
	{
		this.saveTime = saveTime;
	}
	
	@JSONField(name="ostatus")
	public void setStatus(String status)
	{
		this.status = status;
	}

	
	@JSONField(name="tid")
	public void setTravelId(String travelId)
	{
		this.travelId = travelId;
	}
	/**
	 * Joins the travelers' ids with a '|' separator through TextHelper.joinArrays into traveleIds,
	 * which is written out as "pid"; null clears it.
	 */
	@JSONField(deserialize=false)
	public void setTraveles(List<Passenger> travelers){
		if(travelers==null){
			traveleIds =null;
		}else{
		String[] ids =new String[travelers.size()];
		if(travelers!=null){
			for(int i=0;i<travelers.size();i++){
				ids[i]=travelers.get(i).getId();
			}
		}
		this.traveleIds =TextHelper.joinArrays("|", true, true, new String[][]{ids});
		}
	}
	@JSONField(name = "otype")
	public void setType(String type)
	{
		this.type = type;
	}
	
	@Override
	public String toString()
	{
		return "Order [onOrderUpdateListeners="+onOrderUpdateListeners+", travelId="+travelId+", id="+id+", type="+type+", status="+status+", price="+price+", saveTime="+saveTime+", cdInSec="+cdInSec+", traveleIds="+traveleIds+", contactName="+contactName+", contactTel="+contactTel+", contactEmail="+contactEmail+"]";
	}
	
	/**
	 * Removing a listener that was never registered has no effect.
	 */
	public void unregist(OnOrderUpdateListener listener){
		onOrderUpdateListeners.remove(listener);
	}
	
	
}
