/*
 * Drives a payment-method screen for one order, offering WeChat, Alipay and UnionPay.
 * OrderDetailsModel supplies the order; EventBus change events call setOderDataByModel, which
 * shows the price and a countdown that the order's update listener refreshes. Each payment click
 * takes the static Paylock by setting it false, then starts a server request task. Results come
 * back through handleMessage for SDK messages, onActivityResult for the "pay_result" extra, or
 * onNewIntent for the "paySuccess" flag. Success opens PaySuccessActivity and finishes the screen,
 * while failure shows a dialog offering the order details or another try.
 */
package com.brimelia.pay.test;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brimelia.BaseActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.pay.alipay.PayResultParser;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.OrderDetailsModel;
import com.brimelia.order.entry.Order;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.ui.OrderDetailsAty;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.pay.ui.PaySuccessActivity;
import com.brimelia.uitls.TimeUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import telvalix.model.ModelDateChangeEvent;
import telvalix.model.ModelStatusChangeEvent;
import telvalix.model.busy.BusyModelStatus;
import telvalix.model.error.TaskError;

import testmioji.DebugLog;

public class PayTest extends BaseActivity implements Handler.Callback {
	/**
	 * Created in onCreate and used by WeiChatPayTask.onResult to build and send the WeChat pay
	 * request.
	 */
	WeiChatPay weiChatPay=null;

	/**
	 * CLEAR_TOP together with SINGLE_TOP reuses a running PayTest, so the "paySuccess" flag
	 * arrives through onNewIntent instead of a fresh onCreate.
	 */
	public final static void start(Activity context,boolean isWXsuccess) {
		Intent intent = new Intent(context,PayTest.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("paySuccess", isWXsuccess);
		context.startActivity(intent);
	}
	/**
	 * A null context or an empty id throws at once. isFromOrderCreate decides whether back
	 * finishes directly or warns that the order can no longer be changed.
	 */
	public final static void start(Context context, String id,boolean isFromOrderCreate) {

		if (context == null || TextUtils.isEmpty(id))
			throw new IllegalArgumentException(
					"启动选择支付方式界面，必须需要context & orderId");
		Intent intent = new Intent(context, PayTest.class);
		intent.putExtra("id", id);
		intent.putExtra("isFromOrderCreate", isFromOrderCreate);

		context.startActivity(intent);
	}

	/**
	 * Without the "isFromOrderCreate" extra, onCreate reads it as true.
	 */
	public final static void start(Context context, String orderId) {
		
		if (context == null || TextUtils.isEmpty(orderId))
			throw new IllegalArgumentException(
					"启动选择支付方式界面，必须需要context & orderId");
		Intent intent = new Intent(context, PayTest.class);
		intent.putExtra("id", orderId);


		context.startActivity(intent);
	}

	private String orderid;
	private TextView tv_totalcost;
	private TextSwitcher ts_rest_time_desc;
	private TextView tv_wxdesc, tv_wx_rightarrow;

	private IWXAPI wxapi;
	private boolean isWXInstalledAndSupported;
	private boolean isFromOrderCreate;
	private UserApplication app;
	private OrderDetailsModel model;
	public static final String LOG_TAG = "PayDemo";
	public static final int PLUGIN_NEED_UPGRADE = 2;
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * One lock shared by all payment channels and by Alipay.AliPayTasy. A click acts only while it
	 * is true and sets it false, and error handlers or SDK returns set it back to true. Because it
	 * is static, it outlives this activity instance.
	 */
	public static boolean Paylock=true;
	/**
	 * The activity itself is the callback, so messages sent here from any thread are handled in
	 * handleMessage on the thread that created the activity.
	 */
	public Handler mHandler = new Handler(this);
	private String DEFAULT_LOAD_MSG = "加载中";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paytest);
		logEvent("order_pay_mode_view");
		app = (UserApplication) getApplication();
		
		weiChatPay=new WeiChatPay(this);
		wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		
		orderid = getIntent().getStringExtra("id");
		
		// A missing extra defaults to true, the same as the two-argument start.
		isFromOrderCreate = getIntent().getBooleanExtra("isFromOrderCreate",
				true);
		model = OrderDetailsModel.get(getCurrentUser().getToken(),
				getCurrentUser().getUid(), orderid);
		model.refresh();
		// If the status is already Error right after the first refresh, a second refresh is tried
		// once.
		if (model.getStatus() == BusyModelStatus.Error) {
			model.refresh();
		}
	
		
		// Finishes every activity recorded in the application's list, leaving this screen as the
		// one still running.
		List<Activity> listactivities=app.activities;
		for(Activity act:listactivities){
			act.finish();
		}
			
			init();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering only while resumed means the onEventMainThread handlers run only when the
		// screen is visible; onPause unregisters to match.
		EventBus.getDefault().register(this);
		setWXClickViewState();
		setOderDataByModel();
		setViewStatusByModel();
		
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/**
	 * Reached through the CLEAR_TOP|SINGLE_TOP start. Any intent without a true "paySuccess" flag
	 * is treated as a failed payment.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		boolean paySuccess = intent.getBooleanExtra("paySuccess", false);
		if (paySuccess) {
			PaySuccessActivity.start(this, orderid);
			finish();
		} else {
			PayFailureDialogShow();
		}
	}

	private LoadDialogIosStyle dialog;

	private void init() {
		initlayout();

		initdata();

		initlistener();
	}

	private void initlayout() {
		tv_totalcost = (TextView) findViewById(R.id.tv_totalcost);
		ts_rest_time_desc = (TextSwitcher) findViewById(R.id.ts_rest_time_desc);

		// The TextSwitcher needs this factory before setCurrentText in refreshOrderTime can show
		// text.
		ts_rest_time_desc.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {

				TextView root = (TextView) View.inflate(PayTest.this,
						R.layout.layout_rest_time, null);
				return root;
			}
		});
		tv_wxdesc = (TextView) findViewById(R.id.tv_wxdesc);
		tv_wx_rightarrow = (TextView) findViewById(R.id.tv_wx_rightarrow);
	}

	private void initdata() {
		((TextView) findViewById(R.id.tv_title)).setText("选择支付方式");

	}

	/**
	 * Uses the same flow as Alipay.AliPayTasy, but hands the parsed bean to weiChatPay instead of
	 * a separate thread.
	 */
	private class WeiChatPayTask extends
			BrimeliaAsyncTask<String, Void, WeiChatPay.WinXinPayBean> {

		@Override
		protected boolean customHandleError(TaskError error) {
			PayTest.Paylock = true;
			return super.customHandleError(error);
		}

		public WeiChatPayTask(Activity activity) {
			super(activity);
			setCloseActivityWhenNoNet(false);
		}

		@Override
		protected WeiChatPay.WinXinPayBean parseResult(JsonResult jsonResult) {
			return Json2Object.createJavaBean(
					jsonResult.getData(), WeiChatPay.WinXinPayBean.class);

		}

		@Override
		protected void onResult(WeiChatPay.WinXinPayBean result) {
			weiChatPay.genPayReq(result);
			weiChatPay.sendPayReq();
			// The lock is set back to true once the request is handed to WeChat, without waiting
			// for the payment outcome.
			PayTest.Paylock = true;
		}

		@Override
		protected String doRequest(String... params)
				throws BrimeliaInfoException {
			 String orderid=params[0];
			return HttpClient.getInstance().WXPay(orderid);
		}

	}

	private void initlistener() {
		View.OnClickListener PayMentonClickListener = new View.OnClickListener() {

			private HashMap<String, String> map;

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.image_back:
					if (!isFromOrderCreate) {
						showBrimeliaNoTiceDialog();
					} else
						finish();
					break;

				case R.id.weixin:
					// 微信支付
					map = new HashMap<String, String>();
					map.put("mode", "wx");
					MobclickAgent.onEvent(PayTest.this,
							"order_pay_mode_deal", map);
					// A click is ignored when WeChat is not installed or not supported, or when
					// another payment holds the lock. The lock is taken before the task starts, so
					// a second tap cannot start a second request.
					if (isWXInstalledAndSupported&&Paylock) {
						Paylock=false;
						WeiChatPayTask chatPayTask = new WeiChatPayTask(
								PayTest.this);
						chatPayTask
								.executeOnExecutor(
										UserApplication.instance.getExecutor(),
										orderid);
					}
					break;
				case R.id.alipay:
					// 支付宝
					if(Paylock){
						Paylock=false;
						map = new HashMap<String, String>();
						map.put("mode", "zhifubao");
						MobclickAgent.onEvent(PayTest.this,
								"order_pay_mode_deal", map);
						Alipay.AliPayTasy aliPayTasy=new Alipay.AliPayTasy(PayTest.this);
						aliPayTasy.executeOnExecutor(UserApplication.instance.getExecutor(), orderid);
					}
					
					
					break;
				case R.id.yinlian:
					// 银联
					if(Paylock){
						Paylock=false;
						map = new HashMap<String, String>();
						map.put("mode", "unionpay");
						MobclickAgent.onEvent(PayTest.this,
								"order_pay_mode_deal", map);
						// Runs on the default AsyncTask executor, not the application executor
						// that the other channels use.
						new UnionPay.UnionPayTask(PayTest.this).execute("1707","",orderid);
					}
				
					break;
				default:
					break;
				}
			}
		};
		findViewById(R.id.image_back).setOnClickListener(PayMentonClickListener);
		findViewById(R.id.yinlian).setOnClickListener(PayMentonClickListener);
		findViewById(R.id.weixin).setOnClickListener(PayMentonClickListener);
		findViewById(R.id.alipay).setOnClickListener(PayMentonClickListener);

	}

	/**
	 * Runs on every onResume, so installing or updating WeChat while the screen is paused takes
	 * effect when it returns.
	 */
	private void setWXClickViewState() {
		isWXInstalledAndSupported = isWXAppInstalledAndSupported(this, wxapi);
		tv_wxdesc.setEnabled(isWXInstalledAndSupported);
		if (isWXInstalledAndSupported) {
			Drawable drawable = getResources().getDrawable(R.drawable.right_arrow);
			tv_wx_rightarrow.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		} else {
			tv_wx_rightarrow.setCompoundDrawables(null, null, null, null);
			tv_wx_rightarrow.setText(R.string.payment_unavailable);
		}

	}

	private static boolean isWXAppInstalledAndSupported(Context context,
			IWXAPI api) {
		return (api.isWXAppInstalled() && api.isWXAppSupportAPI());

	}

	private OrderDetail date;

	/**
	 * Called by the order whenever it updates, which keeps the countdown text current.
	 */
	private Order.OnOrderUpdateListener onOrderUpdateListener = new Order.OnOrderUpdateListener() {
		@Override
		public void onUpdate() {
			refreshOrderTime();
		}
	};

	/**
	 * Runs only once: the first OrderDetail is kept and gets the listener, and later model updates
	 * are ignored here, so the listener is never registered twice.
	 */
	private void setOrderData(OrderDetail orderDetail) {
		if (date == null) {

			date = orderDetail;
			date.regist(onOrderUpdateListener);
			tv_totalcost.setText(date.getPrice());
			refreshOrderTime();

		}
	}

	/**
	 * Shown at most once per order, because the flag is cleared before the dialog opens.
	 */
	private void ShowBrimeliaNoticeShow() {
		if (date.isRestTimeShow()) {
			date.setRestTimeShow(false);
			final BrimeliaCustomerDialog brimeliaCustomerDialog = new BrimeliaCustomerDialog(
					this);
			brimeliaCustomerDialog
					.setMessage("订单已生成，票价已锁定，请尽快在有效时间内完成付款。");
			brimeliaCustomerDialog.setPositiveButton("知道了",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							brimeliaCustomerDialog.dismiss();

						}
					});
			brimeliaCustomerDialog.setCancelable(false);
			brimeliaCustomerDialog.show();
		}
	}

	/**
	 * For example, cdInSec 125 gives minutes 125/60 = 2 and seconds 125%60 = 5, both passed
	 * through TimeUtils before being joined with a colon.
	 */
	private void refreshOrderTime() {
		int cdInSec = date.getCdInSec();
		String mm = TimeUtils.getNumberFormat_XX(cdInSec / 60);
		String ss = TimeUtils.getNumberFormat_XX(cdInSec % 60);
		ts_rest_time_desc.setCurrentText("距离价格失效还有   " + mm + ":" + ss);
		// At zero, an order not from order creation goes to re-verification, and one from order
		// creation only offers to close the screen.
		if (cdInSec == 0) {
			if(!isFromOrderCreate){
				showReVerificationDialog() ;
			}else
				showOrderInvalidDialog();
		}
	}

	private void showOrderInvalidDialog() {
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		dialog.setMessage("订单已失效，请重新下单。");
		dialog.setCancelable(false);
		dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialog.show();
	}

	private void showReVerificationDialog() {
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		dialog.setMessage("订单已失效。可能部分旅行产品信息已过期，妙计将帮您重新下单。");
		dialog.setCancelable(false);
		dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent1 = new Intent(PayTest.this, TravelerActivity.class);
				Intent intent2 = new Intent(PayTest.this, ExamineLoadingActivity.class);
				// The traveler screen is started with CLEAR_TOP and the loading screen is stacked
				// above it, so back from loading returns to travelers.
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PayTest.this.startActivities(new Intent[] { intent1, intent2 });

				dialog.dismiss();
				finish();

			}
		});
		dialog.show();
	}

	/**
	 * Shown when back is pressed on an order that did not come from order creation. "查看订单" opens
	 * the home screen with fragment_no 1 and the order details on top.
	 */
	private void showBrimeliaNoTiceDialog() {
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		dialog.setMessage("您已下单，不可再返回修改。");
		dialog.setCancelable(false);
		dialog.setNegativeButton("查看订单", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PayTest.this, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("fragment_no", 1);
				PayTest.this.startActivities(new Intent[] {
						intent,
						OrderDetailsAty.startIntent(PayTest.this, orderid) });

				dialog.dismiss();
			}
		});
		dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A null or empty obj shows the network-failure dialog whatever msg.what is.
		if (null != msg.obj && 0 != ((String) msg.obj).length()) {
			switch (msg.what) {
			// The Alipay result string is parsed, and its resultStatus picks success, pending or
			// failure.
			case SDK_PAY_FLAG: {

				PayResultParser payResult = new PayResultParser((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					UserApplication.getInstance().showToast(this, "支付宝支付成功");
					PaySuccessActivity.start(this, orderid);
					finish();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						UserApplication.getInstance().showToast(this, "支付结果确认中");
					} else {
						// 其他值判断为支付失败
						PayFailureDialogShow();
					}
				}

				break;
			}
			case SDK_CHECK_FLAG: {

				UserApplication.getInstance().showToast(this, "检查结果为：" + msg.obj);

				break;
			}
			// Messages with what 16 carry the string tn, which is handed to the UnionPay plugin
			// through startPayByJAR. The lock is set back to true as soon as the plugin is
			// launched.
			case 16: {
				String tn = (String) msg.obj;
				DebugLog.e(tn);
				UPPayAssistEx.startPayByJAR(this, PayActivity.class, null,
						null, tn, "00");
				Paylock=true;
				break;
			}
			default:
				break;
			}

		} else {
			BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
			dialog.setTitle("错误提示");
			dialog.setMessage("网络连接失败,请重试!");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}

		// Returns false whatever branch ran.
		return false;
	}

	/**
	 * Only a non-null data is read, and it must carry a "pay_result" string, otherwise getString
	 * yields null and equalsIgnoreCase throws. Values other than success, fail or cancel do
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		String str = data.getExtras().getString("pay_result");

		if (str.equalsIgnoreCase("success")) {
			PaySuccessActivity.start(this, orderid);

			finish();

		} else if (str.equalsIgnoreCase("fail")) {
			PayFailureDialogShow();
		} else if (str.equalsIgnoreCase("cancel")) {
			PayFailureDialogShow();
		}

	}

	/**
	 * "继续支付" only closes the dialog and leaves the payment buttons in place. "查看订单" opens the home
	 * screen and the order details without finishing this screen.
	 */
	private void PayFailureDialogShow(){
		int icon_pay_failure= R.drawable.icon_pay_failure;
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		dialog.setMessage("支付失败");
		dialog.setMessageDrawable(0,icon_pay_failure,0,0);
		
		dialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setNegativeButton("查看订单", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PayTest.this, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("fragment_no", 1);
				PayTest.this.startActivities(new Intent[] {
						intent,
						OrderDetailsAty.startIntent(PayTest.this, orderid) });

				dialog.dismiss();
			}
		});
		dialog.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 返回加锁
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns true, so it never reaches super and the system back handling does
		// not run. Other keys go to the default handling.
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (!isFromOrderCreate) {
				showBrimeliaNoTiceDialog();
			} else {
				finish();
			}

		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Busy creates the loading dialog once and reuses it. Error reports through ErrorHandle and
	 * finishes the activity. Nor closes any loading dialog.
	 */
	public void setViewStatusByModel() {
		switch (model.getStatus()) {
		case Busy:
			if (dialog == null) {
				dialog = new LoadDialogIosStyle(this);
				dialog.setMessage(DEFAULT_LOAD_MSG);
			}
			dialog.show();
			break;
		case Error:

			ErrorHandle.handle(PayTest.this, model.getError(), false);
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
		case Nor:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The local date shadows the field; setOrderData stores only the first one it sees.
	 */
	public void setOderDataByModel() {
		setViewStatusByModel();
		OrderDetail date = model.getData();
		if (date != null) {
			setOrderData(date);
			if (!isFromOrderCreate) {
				ShowBrimeliaNoticeShow();
			}
		}
	}

	/**
	 * Events from other models are ignored by comparing the producer with this screen's model.
	 */
	public void onEventMainThread(ModelDateChangeEvent event) {
		if (event.getProducer().equals(model)) {
			setOderDataByModel();
		}
	}

	/**
	 * A status change runs the same refresh as a data change, so the loading dialog follows Busy,
	 * Error and Nor.
	 */
	public void onEventMainThread(ModelStatusChangeEvent event) {
		if (event.getProducer().equals(model)) {
			setOderDataByModel();
		}
	}
	
	@Override
	public String getPageTitleFonUMeng() {
		return "支付方式选择";
	}

}
