/*
 * Shows a HeaderData item as a title with an optional subtitle.
 */
package co.brimelia.ui.verify.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.brimelia.ui.verify.HeaderData;

import com.brimelia.R;

public class TextPairHolder extends BaseHolder {
    private TextView titleView;
    private TextView subtitleView;

    public TextPairHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) findView(R.id.tv_description);
        subtitleView = (TextView) findView(R.id.tv_value);
    }

    @Override
    public void bind(Object item) {
        // Items that are not HeaderData leave both views as they were.
        HeaderData data = item != null && item instanceof HeaderData ? (HeaderData) item : null;
        if (data != null) {
            titleView.setText(data.title);
            // An empty or null subtitle collapses its view with GONE. The VISIBLE branch brings
            // the view back when a recycled row gets a subtitle again.
            if (TextUtils.isEmpty(data.subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.subtitle);
            }
        }
    }
}
