/*
 * Binds the order footer view. The constructor looks up its text views and registers this holder
 * as click listener on the contact and cancel views, and onClick forwards each click to the
 * matching ContactActionListener method.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.view.View;
import android.widget.TextView;

public class OrderFooterHolder implements View.OnClickListener {

    public OrderFooterHolder(View view, ContactActionListener listener) {
        this.listener = listener;
        titleView = (TextView) view.findViewById(R.id.price_detail_title_tv);
        subtitleView = (TextView) view.findViewById(R.id.price_detail_sub_title_tv);
        detailView = (TextView) view.findViewById(R.id.price_detail_title_tv);
        view.findViewById(R.id.lay_contact_service).setOnClickListener(this);
        view.findViewById(R.id.btn_bottom_cancel_order).setOnClickListener(this);
    }

    /**
     * ticketFormat takes one string argument and summaryFormat takes two integers, so 2 and 3 give
     * 2家，3晚.
     */
    static String ticketFormat = "%1$s张";
    static String summaryFormat = "%1$d家，%2$d晚";

    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private ContactActionListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_contact_service:
                // A null listener is allowed; clicks are then ignored.
                if (listener != null) {
                    listener.onContactService();
                }
                break;
            case R.id.btn_bottom_cancel_order:
                if (listener != null) {
                    listener.onCancelOrder();
                }
                break;
        }
    }
}
