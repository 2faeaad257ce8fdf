/*
 * Holder for a clickable status row. It maps an ItemKind constant to a message string and can hide
 * its action area.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;
import android.widget.TextView;

import co.brimelia.ui.verify.ItemKind;

import com.brimelia.R;

public class StatusHolder extends BaseHolder implements View.OnClickListener {
    public TextView titleView;
    private View hiddenView;

    public StatusHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        itemView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tv_description);
        hiddenView = findView(R.id.action_layout);
    }

    @Override
    public void bind(Object item) {
        // Items are matched by reference against the ItemKind constants. An unmatched item leaves
        // the previous text in place. HOTEL_FAILED and CHANGE_HOTEL show the same message.
        if (ItemKind.TRAFFIC_FAILED == item) {
            titleView.setText(R.string.verify_from_failed);
        } else if (ItemKind.CHANGE_TRAFFIC == item) {
            titleView.setText(R.string.verify_change_policy);
        } else if (ItemKind.HOTEL_FAILED == item) {
            titleView.setText(R.string.verify_hotel_both_failed);
        } else if (ItemKind.HOTEL_SELLOUT == item) {
            titleView.setText(R.string.verify_hotel_sellout);
        } else if (ItemKind.CHANGE_ROOM == item) {
            titleView.setText(R.string.verify_hotel_room_failed);
        } else if (ItemKind.CHANGE_HOTEL == item) {
            titleView.setText(R.string.verify_hotel_both_failed);
        }
    }

    public void hide() {
        // INVISIBLE keeps the action area's space in the layout, while GONE would collapse it.
        hiddenView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = getListener();
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
