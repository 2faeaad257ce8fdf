/*
 * Fills four text views: the check-in and check-out times as given, the service ids mapped to
 * labels, and the card codes mapped through HotelDetailSummary.getCardInfo. Each list is joined
 * with " / ".
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.HotelServiceLabels;

import java.util.ArrayList;
import java.util.List;

/**
 * Check-in and check-out times, the hotel's services and the cards it takes.
 */
public class HotelSummaryHolder extends RecyclerView.ViewHolder {
    private final TextView checkinText;
    private final TextView checkoutText;
    private final TextView serviceText;
    private final TextView cardText;

    public HotelSummaryHolder(Context context, View itemView) {
        super(itemView);
        checkinText = (TextView) itemView.findViewById(R.id.hotel_summary_checkin);
        checkoutText = (TextView) itemView.findViewById(R.id.hotel_summary_checkout);
        serviceText = (TextView) itemView.findViewById(R.id.hotel_summary_services);
        cardText = (TextView) itemView.findViewById(R.id.hotel_summary_cards);
    }

    public void bind(Context context, String checkin, String checkout, ArrayList<String> services,
                     ArrayList<Integer> cards) {
        // A null time shows as empty text.
        checkinText.setText(checkin == null ? "" : checkin);
        checkoutText.setText(checkout == null ? "" : checkout);
        List<String> names = new ArrayList<String>();
        if (services != null) {
            for (String id : services) {
                // A service with no label shows its raw id; for example, ids a and b where only a
                // has a label give "<label of a> / b".
                String name = HotelServiceLabels.getLabel(context, id);
                names.add(name == null ? id : name);
            }
        }
        // A null or empty services list leaves this text empty.
        serviceText.setText(TextUtils.join(" / ", names));
        List<String> cardNames = new ArrayList<String>();
        if (cards != null) {
            for (Integer card : cards) {
                // Card names keep the list's order, and a null cards list leaves the card text
                // empty.
                cardNames.add(com.brimelia.route.hotel.entity.newapi.HotelDetailSummary.getCardInfo(card));
            }
        }
        cardText.setText(TextUtils.join(" / ", cardNames));
    }
}
