/*
 * Shows a payment failure dialog at 80% of screen width that back and outside touches cannot
 * close, with two buttons. One hands the click to an optional listener; the other logs its choice
 * and starts the route detail and order list screens together. In an English locale, the tip lines
 * shown depend on the fail type given to the constructor.
 */
package co.brimelia.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.launcher.ActivityLauncher;
import co.brimelia.common.utils.AnalyticsParams;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.BaseDialog;
import co.brimelia.ui.ordercharglist.OrderChargeListAty;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;

public class PayFailDialog extends BaseDialog implements View.OnClickListener {
	private OnPayFailActionListener listener;
	/**
	 * Only the two-argument constructor sets this; the one-argument constructor leaves it at 0, so
	 * in English that dialog gets the type 0 tip layout.
	 */
	private int failType;

	/**
	 * Declares no values, so it marks failType without restricting what is passed.
	 */
	public @interface FailType {
	}

	public void setListener(OnPayFailActionListener listener) {
		this.listener = listener;
	}

	public PayFailDialog(Context context, @FailType int failType) {
		super(context, R.style.TransDialog);
		setCanceledOnTouchOutside(false);
		// With both cancel paths off, only the buttons or code holding the dialog can close it.
		setCancelable(false);
		this.failType = failType;
	}

	public PayFailDialog(Context context) {
		super(context, R.style.TransDialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Width is 80% of the screen, truncated to int: 1080 px gives 864 px, and the height wraps
		// the content.
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_fail, null),
				new ViewGroup.LayoutParams((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

		updateTipViews();
	}

	// 英文环境下按失败类型切换提示
	private void updateTipViews() {
		// Any fail type other than 0 or 1, and any non-English locale, keeps the layout's default
		// tip visibility. The click listeners below are set in every case, and only after
		// setContentView so the views exist.
		if (LocaleUtils.isEnglish()) {
			if (failType == 0) {
				TextView tv_tips_1 = (TextView) findViewById(R.id.pay_fail_tips_1);
				tv_tips_1.setVisibility(View.VISIBLE);
				tv_tips_1.setText(R.string.pay_result_failure_tips_3);
				findViewById(R.id.pay_fail_tips_2).setVisibility(View.GONE);
			} else if (failType == 1) {
				findViewById(R.id.pay_fail_tips_1).setVisibility(View.VISIBLE);
				findViewById(R.id.pay_fail_tips_2).setVisibility(View.VISIBLE);
			}
		}
		findViewById(R.id.textView6).setOnClickListener(this);
		findViewById(R.id.tv_dismiss).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textView6) {
			com.umeng.analytics.MobclickAgent.onEvent(getContext(), "40806", new AnalyticsParams().put("Choice", "Continue").build());
			// The dialog does not dismiss itself here; the listener receives it as a
			// DialogInterface and may close it.
			if (listener != null) {
				listener.onAction(this, v);
			}
		}
		if (v.getId() == R.id.tv_dismiss) {
			com.umeng.analytics.MobclickAgent.onEvent(getContext(), "40806", new AnalyticsParams().put("Choice", "Later").build());
			navigateToOrderList();
		}
	}

	private void navigateToOrderList() {
		Intent route = RouteDetailAty.buildIntent(getContext());
		Intent order = new Intent(getContext(), OrderChargeListAty.class);
		ActivityLauncher.startActivities(getContext(), route, order);
	}

	public interface OnPayFailActionListener {
		void onAction(DialogInterface dialogInterface, View view);
	}
}
