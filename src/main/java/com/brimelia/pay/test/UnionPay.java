/*
 * Asks the server for a UnionPay transaction number (tn) for an order and delivers it to the
 * PayTest screen. UnionPayTask sends the payment type, token and order id through HttpClient and
 * parses the JSON data into a UnionPayBean. On success it posts a message with what set to UNIONOK
 * and obj set to the tn to PayTest's handler. On error it sets PayTest.Paylock to true before the
 * default error handling. The task must be started with a PayTest as its context, because onResult
 * casts the context to PayTest.
 */
package com.brimelia.pay.test;

import android.app.Activity;
import android.os.Message;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import telvalix.model.error.TaskError;

import testmioji.DebugLog;

public  class UnionPay {
	public final static String mMode = "00";
	/**
	 * Message code that PayTest's handler receives along with the transaction number in msg.obj.
	 */
	public static final int UNIONOK=0x0000010;

	public static class UnionPayBean {
		private String tn;
		private String orderid;// 订单号
		private Integer price;// 交易金额

		public String getTn() {
			return tn;
		}

		public void setTn(String tn) {
			this.tn = tn;
		}

		public Integer getPrice() {
			return price;
		}

		public void setPrice(Integer price) {
			this.price = price;
		}

		public String getOrderid() {
			return orderid;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

	}

	public static class UnionPayTask extends BrimeliaAsyncTask<String, String, UnionPayBean> {

		public UnionPayTask(Activity ctx) {
			super(ctx);
			setCloseActivityWhenNoNet(false);

		}

		@Override
		protected boolean customHandleError(TaskError error) {// 出错时释放支付锁
			PayTest.Paylock = true;
			return super.customHandleError(error);
		}

		@Override
		protected UnionPayBean parseResult(JsonResult jsonResult) {
			return Json2Object.createJavaBean(jsonResult.getData(), UnionPayBean.class);
		}

		/**
		 * 参数依次为 1.支付方式 2.token 3.orderid
		 * 
		 * @throws BrimeliaInfoException
		 */
		@Override
		protected String doRequest(String... params) throws BrimeliaInfoException {
			// params must hold at least three entries in this order, or indexing throws before any
			// request is sent.
			String type=params[0];
			String token= params[1];
			String orderid= params[2];

			return HttpClient.getInstance().UnionPay(type,token,orderid);
		}

		@Override
		protected void onResult(UnionPayBean result) {
			// Obtaining the message from the activity's own handler ties it to that handler, so
			// sendMessage delivers it there.
			PayTest activity = (PayTest) getContext();
			Message msg=activity.mHandler.obtainMessage();
			msg.obj=result.getTn();
			msg.what=UnionPay.UNIONOK;
			activity.mHandler.sendMessage(msg);
			DebugLog.e("msg.obj+"+msg.obj);

		}
	}
}
