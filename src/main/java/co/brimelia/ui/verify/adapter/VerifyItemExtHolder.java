/*
 * Shows one traffic entry of the verify list. bind asks VerifyBz to turn the VerGroup into a
 * TrafficVerifyInfo, then writes the cities and the stations with an icon span between each pair.
 * It then sets the status line from the group's state: states 1, 4 and 15 each get their own text
 * and styling, and any other state clears the status text. The whole row is clickable and forwards
 * its adapter position.
 */
package co.brimelia.ui.verify.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;
import co.brimelia.business.verify.TrafficVerifyInfo;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.widget.IconSpan;

public class VerifyItemExtHolder extends BaseHolder implements View.OnClickListener {
    /**
     * This is set after the superclass constructor returns, so it is still null while bindViews
     * runs; bindViews uses itemView's context instead.
     */
    private Context context;
    private VerGroup verifyItem;
    private ImageView logoView;
    private TextView nameView;
    private TextView timeView;
    private TextView priceView;
    private TextView ticketView;
    private TextView extraView;
    private TextView stateView;
    private View dividerView;
    private TextView statusView;

    private final VerifyBz verifyBz = OrderSession.getInstance(TravelPlanManager.getInstance()).getVerifier();


    public VerifyItemExtHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Writes the message in the fixed colour used for normal status text; state 15 and the sellout
     * case use another colour.
     */
    private void setStatusText(String message) {
        statusView.setText(message);
        statusView.setTextColor(0xffbfc4d2);
    }

    /**
     * A group counts as sold out only when it has verify data and that data reports a sellout.
     */
    private boolean isSoldOut() {
        return verifyItem.getVerifyData() != null && verifyItem.getVerifyData().isSellout();
    }

    private void showSelloutStatus() {
        statusView.setText(R.string.verify_hotel_has_sellout);
        statusView.setTextColor(0xff486cdc);
    }

    @Override
    protected void bindViews() {
        itemView.setOnClickListener(this);
        logoView = (ImageView) findView(R.id.iv_image);
        nameView = (TextView) findView(R.id.tv_description);

        // Caps the name width at the screen width minus 64dp converted to pixels.
        int maxWidth = DisplayUtils.getScreenWidth(itemView.getContext()) - DisplayUtils.dpToPx(itemView.getContext(), 64.0f);
        nameView.setMaxWidth(maxWidth);
        timeView = (TextView) findView(R.id.tv_value);
        priceView = (TextView) findView(R.id.tv_price);
        ticketView = (TextView) findView(R.id.tv_ticket);
        extraView = (TextView) findView(R.id.tv_extra);
        stateView = (TextView) findView(R.id.tv_state);
        statusView = (TextView) findView(R.id.tv_status);
        dividerView = findView(R.id.divider);
    }

    @Override
    public void bind(Object item) {
        verifyItem = item != null && item instanceof VerGroup ? (VerGroup) item : null;
        if (verifyItem != null) {
            TrafficVerifyInfo trafficVerifyInfo = verifyBz.buildTrafficInfo(verifyItem);
            // Pending groups show the divider and other groups hide it; the visibility checks only
            // skip setting a value that is already there.
            if (verifyItem.isPending() && dividerView.getVisibility() == View.GONE) {
                dividerView.setVisibility(View.VISIBLE);
            } else if (!verifyItem.isPending() && dividerView.getVisibility() == View.VISIBLE) {
                dividerView.setVisibility(View.GONE);
            }

            IconSpan fromSpan = new IconSpan(context, R.drawable.from_ico);
            String citySpannable = trafficVerifyInfo.fromCity + "   " + trafficVerifyInfo.toCity;
            SpannableString fromStr = new SpannableString(citySpannable);
            // The icon replaces the middle one of the three spaces. With fromCity "AB" the span
            // covers index 3 up to 4, leaving one space on each side.
            fromStr.setSpan(fromSpan, trafficVerifyInfo.fromCity.length() + 1, trafficVerifyInfo.fromCity.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            nameView.setText(fromStr);
            timeView.setText(trafficVerifyInfo.routeNames);
            priceView.setText(trafficVerifyInfo.corpCodes);
            IconSpan fromAVSpan = new IconSpan(context, R.drawable.from_ava);
            String stsStr = trafficVerifyInfo.fromStation + "   " + trafficVerifyInfo.toStation;
            SpannableString fromAVSpannable = new SpannableString(stsStr);
            // The stations use the same icon placement as the cities.
            fromAVSpannable.setSpan(fromAVSpan, trafficVerifyInfo.fromStation.length() + 1, trafficVerifyInfo.fromStation.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ticketView.setText(fromAVSpannable);
            extraView.setText(trafficVerifyInfo.passengerText);

            stateView.setText(trafficVerifyInfo.priceText);
            logoView.setImageResource(trafficVerifyInfo.ticketType);

            // Clears any warning icon left by a recycled row before the state decides whether to
            // set one.
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            switch (verifyItem.getState()) {
                // State 1 keeps the price text visible and shows the route title in the status
                // line.
                case 1:
                    stateView.setVisibility(View.VISIBLE);

                    setStatusText(trafficVerifyInfo.routeTitle);
                    break;
                // State 4 hides the price text. When the group is sold out, the sellout message
                // replaces the route title.
                case 4:
                    stateView.setVisibility(View.GONE);

                    if (this.isSoldOut()) {
                        showSelloutStatus();
                    } else {
                        setStatusText(trafficVerifyInfo.routeTitle);
                    }
                    break;
                case 15:
                    stateView.setVisibility(View.GONE);
                    // State 15 puts a warning icon above the text only when the group is not sold
                    // out, and shows either the sellout message or the change-required message.
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, isSoldOut() ? 0 : R.drawable.warn_red_tip, 0, 0);
                    statusView.setText(isSoldOut() ? R.string.verify_hotel_has_sellout
                            : R.string.verify_hotel_change_required);
                    statusView.setTextColor(0xff486cdc);
                    break;
                default:
                    // Other states clear the text but keep whatever text colour the previous bind
                    // set.
                    statusView.setText("");
                    break;
            }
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
