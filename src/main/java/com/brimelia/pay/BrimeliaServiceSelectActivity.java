/*
 * Shows a blurred, dialog-style screen describing the purchase service: three lines each with a
 * red bracketed label and a description, a back button and a buy button. Buying opens
 * TravelerActivity and closes this screen, while the back button and the hardware back key both
 * just close it.
 */
package com.brimelia.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.pay.traveler.TravelerActivity;

/**
 * 妙计购买服务说明
 */
public class BrimeliaServiceSelectActivity extends BrimeliaDialogByAtyWithBlur
{

	private TextView backBtn;
	private TextView summary1;
	private TextView summary2;
	private TextView summary3;
	private TextView goBuy;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_buy_method);
		trackEvent("order_create_brimelia_ser_view", null);
		goBuy = (TextView) findViewById(R.id.go_miojibuy);
		backBtn = (TextView) findViewById(R.id.image_back);
		summary1 = (TextView) findViewById(R.id.shengli);
		summary2 = (TextView) findViewById(R.id.baozhang);
		summary3 = (TextView) findViewById(R.id.shengxin);
		summary1.setText(getHtmlSteing("[预订省力]", "一站式代购全部产品"));
		summary2.setText(getHtmlSteing("[出票保障]", "锁定价格，保证有票"));
		summary3.setText(getHtmlSteing("[售后省心]", "代办退改，快速到账"));
		// One listener class handles both buttons by switching on the clicked view's id.
		goBuy.setOnClickListener(new BtnListener());
		backBtn.setOnClickListener(new BtnListener());
	}

	@Override
	public int getContentViewId()
	{
		return R.id.re_root;
	}

	@Override
	public int getBackgroundViewId()
	{
		return R.id.bg;
	}

	@Override
	public int getPanelViewId()
	{
		return R.id.ll_service_dialog;
	}

	@Override
	public String getPageName()
	{
		return "妙计购买服务说明";
	}

	class BtnListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.image_back:
				returnBack();
				break;
			case R.id.go_miojibuy:
				Intent i = new Intent(BrimeliaServiceSelectActivity.this, TravelerActivity.class);
				startActivity(i);
				// Finishing right after starting TravelerActivity keeps this screen out of the
				// back stack.
				finish();

				break;

			default:
				break;
			}

		}

	}

	/**
	 * Builds styled text with t in red, followed by two spaces and c; both strings are inserted
	 * into the HTML as given.
	 */
	private CharSequence getHtmlSteing(String t, String c)
	{
		return Html.fromHtml("<font color='#d7321a'>" + t + "</font>" + "  " + c);
	}

	public void returnBack()
	{
		finish();
	}

	// 设置点击键盘的back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back key so super never sees it; all other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			returnBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
