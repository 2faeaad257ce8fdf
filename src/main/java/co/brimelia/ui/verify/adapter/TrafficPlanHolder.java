/*
 * Shows one traffic plan option as a description plus a line with duration and carrier. Clicks on
 * the tv_price view, not on the whole row, are reported to the listener.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.entry.VerTrafficPlan;

import com.brimelia.R;

public class TrafficPlanHolder extends BaseHolder implements View.OnClickListener {
    private TextView descView;
    private TextView durationView;

    public TrafficPlanHolder(View view) {
        super(view);
    }

    @Override
    protected void bindViews() {
        // find the views.
        descView = (TextView) findView(R.id.tv_description);
        durationView = (TextView) findView(R.id.tv_value);
        // Only this view gets the click handler, so taps elsewhere in the row do nothing here.
        findView(R.id.tv_price).setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        VerTrafficPlan plan = item != null && item instanceof VerTrafficPlan ?
                (VerTrafficPlan) item : null;
        if (plan != null) {
            descView.setText(plan.getDesc());
            // A full-width comma joins the duration and the carrier.
            durationView.setText(plan.getDur() + "，" + plan.getCorp());
        }
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = getListener();
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
