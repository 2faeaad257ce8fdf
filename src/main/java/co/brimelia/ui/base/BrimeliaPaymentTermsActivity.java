/*
 * Shows the payment agreement screen: it sets the title, loads a bundled HTML page into the
 * WebView and closes itself when the back image is tapped.
 */
package co.brimelia.ui.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;

public class BrimeliaPaymentTermsActivity extends BaseActivity {
	WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payment_terms);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.pay_agreement_payment_title);
		webView = (WebView)findViewById(R.id.wv_paymentterms);
		// An English locale gets the English asset page and every other locale gets the default
		// page, so another language needs its own branch and asset file.
		if(LocaleUtils.isEnglish()){
		    webView.loadUrl("file:///android_asset/agreement/brimelia_payment_en.html");
		}else{
		    webView.loadUrl("file:///android_asset/agreement/brimelia_payment.html");
		}
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}
	
	@Override
	public String getPageName() {
		return "brimelia_agreement";
	}
}
