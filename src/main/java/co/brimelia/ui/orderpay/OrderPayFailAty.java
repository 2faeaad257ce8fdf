/*
 * Payment failure page, started for a result by the payment page with request code 17. Its text
 * depends on whether LocaleUtils reports an overseas setup and on the "failure_type" extra.
 * "again" returns RESULT_OK to the payment page, which shows a cancel toast and lets the user
 * retry. "later" opens the order-complete detail and the charge list instead. Back is swallowed,
 * so only the two buttons leave the page.
 */
package co.brimelia.ui.orderpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util2.IntentUtils;
import co.brimelia.ui.ordercharglist.OrderChargeListAty;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;

public class OrderPayFailAty extends BaseActivity implements View.OnClickListener {
	private Context context;

	/**
	 * The context must be an Activity, because the cast is needed for startActivityForResult and
	 * any other Context throws ClassCastException.
	 */
	public static void startForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, OrderPayFailAty.class);
		((Activity) context).startActivityForResult(intent, requestCode);

	}

	/**
	 * Lays out the failure text and wires the buttons. The overseas text
	 * depends on the "failure_type" extra, which defaults to 0.
	 */
	private void initViews() {
		if(LocaleUtils.isOverseas()){
			int failureType = getIntent().getIntExtra("failure_type",0);
			// Type 0 shows one line with the overseas text and hides the second line. Type 1 shows
			// both lines as laid out. Other values, and non-overseas setups, keep the layout
			// defaults.
			if(failureType == 0){
				TextView failureTextView = (TextView) findViewById(R.id.pay_failure_text);
				failureTextView.setVisibility(View.VISIBLE);
				failureTextView.setText(R.string.order_pay_failure_oversea);
				findViewById(R.id.pay_failure_text_second).setVisibility(View.GONE);
			}else if(failureType == 1){
				findViewById(R.id.pay_failure_text).setVisibility(View.VISIBLE);
				findViewById(R.id.pay_failure_text_second).setVisibility(View.VISIBLE);
			}

		}
		findViewById(R.id.again).setOnClickListener(this);
		findViewById(R.id.later).setOnClickListener(this);
	}

	/**
	 * Opens the order-complete detail and the charge list.
	 */
	private void openOrderComplete() {
        final Intent a = RouteDetailAty.createOrderCompleteIntent(this);
        Intent b = new Intent(OrderPayFailAty.this, OrderChargeListAty.class);
        IntentUtils.startActivities(OrderPayFailAty.this, a, b);
	}

	@Override
	public String getPageName() {
		return "支付失败页";
	}

	/**
	 * 不可以调到返回支付界面
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.again:
				trackEvent("40806", new MapBuilder().put("Choice", "Continue").getMap());
				// An empty but non-null intent is returned, so the payment page's null check
				// passes and its request-17 branch runs.
				Intent intent = new Intent();
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
				break;

			case R.id.later:
				trackEvent("40806", new MapBuilder().put("Choice", "Later").getMap());
				// The failure page is not finished here, and the two new screens open over it.
				openOrderComplete();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_fail);
		context = this;
		initViews();
	}
}
