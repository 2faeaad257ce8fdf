/*
 * Fetches Alipay payment info for an order id from the server on the task executor and parses it
 * into AliPayBean. It then runs the blocking Alipay SDK pay call on a new thread and posts the raw
 * result string to PayTest's handler as message what 1. The shared static PayTest.Paylock is set
 * back to true both on task error and after the SDK returns, so the payment buttons work again.
 */
package com.brimelia.pay.test;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import telvalix.model.error.TaskError;

public class Alipay {
	public static class AliPayTasy extends
			BrimeliaAsyncTask<String, String, AliPayBean> {
		
		private Activity activity;
		/**
		 * Sets the payment lock back to true before the default error handling, so a failed
		 * request does not leave every payment button disabled.
		 */
		@Override
		protected boolean customHandleError(TaskError error) {
			PayTest.Paylock = true;
			return super.customHandleError(error);
		}

		private static final int SDK_PAY_FLAG = 1;
		public AliPayTasy(Activity activity) {
			super(activity);
			this.activity = activity;
			setCloseActivityWhenNoNet(false);
		}

		@Override
		protected AliPayBean parseResult(JsonResult jsonResult) {
			return Json2Object.createJavaBean(
					jsonResult.getData(), AliPayBean.class);

		}

		@Override
		protected void onResult(final AliPayBean result) {
			// PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread. The
			// activity must be a PayTest, because the cast to PayTest is how the result reaches
			// its mHandler.
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(activity);
					// 调用支付接口
					String payInfo = result.getPayInfo();
					// The use of result on the line above still refers to the captured AliPayBean,
					// because this local String only comes into scope here.
					String result = alipay.pay(payInfo);
					
					PayTest.Paylock = true;
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					((PayTest)activity).mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}

		@Override
		protected String doRequest(String... params) throws BrimeliaInfoException {
			// params[0] must be the order id; an empty params array throws before any request is
			// sent.
			String orderid = params[0];
			return HttpClient.getInstance().AliPay(orderid);
		}

	}

	public static class AliPayBean {
		private String payInfo;

		public String getPayInfo() {
			return payInfo;
		}

		public void setPayInfo(String payInfo) {
			this.payInfo = payInfo;
		}
	}

}
