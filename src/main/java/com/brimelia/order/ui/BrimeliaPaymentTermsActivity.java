/*
 * Shows the payment terms in a WebView loaded from a bundled HTML asset, choosing the English file
 * when LocaleUtils.isOverseas() is true. A left button closes the screen.
 */
package com.brimelia.order.ui;

import com.brimelia.R;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;

public class BrimeliaPaymentTermsActivity extends BaseActivity {

	WebView webView;

	@Override
	public String getPageName() {
		return "brimelia_agreement";
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_brimelia_payment_terms);

		((TextView) findViewById(R.id.top_text_title))
				.setText(R.string.order_txt_brimelia_payment_terms_title);

		webView = (WebView) findViewById(R.id.web_view);
		// Default asset; it is replaced only in the overseas case, so exactly one of the two files
		// is loaded.
		String url = "file:///android_asset/agreement/brimelia_payment.html";
		if (LocaleUtils.isOverseas()) {
			url = "file:///android_asset/agreement/brimelia_payment_en.html";
		}
		webView.loadUrl(url);

		findViewById(R.id.btn_left).setOnClickListener(new FinishClickListener(this));
	}
}
