/*
 * Shows a list of order confirmation documents as radio buttons and displays the selected one in a
 * web view. start passes the list as a serializable extra; onCreate reads it back and closes
 * immediately if it is missing or empty. Each button carries its document URL as a tag and its
 * list index as an id, and OrderConfirmRadioListener handles later selections.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.base.BaseActivity;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmLilterAty extends BaseActivity {
    public static final void start(Context ctx, List<OrderChargeDetails.Confirmation> confirmations) {
        Intent   intent = new Intent(ctx, OrderConfirmLilterAty.class);
        // The cast assumes the passed List implementation is Serializable; the extra is read back
        // under the same "confirm" key.
        intent.putExtra("confirm", (Serializable) confirmations);
        ctx.startActivity(intent);
    }
List<OrderChargeDetails.Confirmation> confirmations;
    WebView webView;
    @Override
    public String getPageName() {
        return "订单确认信";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_order_confirm_lilter);

        confirmations = (List<OrderChargeDetails.Confirmation>) getIntent().getSerializableExtra("confirm");
        if (confirmations == null || confirmations.isEmpty()) {
            finish();
            return;
        }
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_order_content);


        for (int i = 0; i < confirmations.size(); i++) {
            RadioButton child = (RadioButton) getLayoutInflater()
                    .inflate(R.layout.list_departure_header, group, false);
            OrderChargeDetails.Confirmation confirmation = confirmations.get(i);
            child.setText(confirmation.name);
            child.setTag(confirmation.url);
            // The view id equals the list index, so check(0) below selects the first document.
            child.setId(i);
            group.addView(child);
        }

        group.check(0);
        // The listener is attached after check(0), so the initial selection does not trigger it,
        // and the first URL is loaded directly below.
        group.setOnCheckedChangeListener(checkListener);

        webView = (WebView) findViewById(R.id.wv_order_confirm);
        webView.loadUrl(confirmations.get(0).url);

        TitleBarHolder holder = new TitleBarHolder(findViewById(R.id.view_titlebar));
        holder.titleText.setText(R.string.order_confirm_lilter_title);
        holder.imageView.setOnClickListener(new ConfirmCloseClickListener(this));
    }
    private RadioGroup.OnCheckedChangeListener checkListener = new OrderConfirmRadioListener(this);

}
