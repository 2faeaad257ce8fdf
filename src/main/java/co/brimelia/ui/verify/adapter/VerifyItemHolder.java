/*
 * Shows one hotel entry of the verify list. bind asks VerifyBz to turn the VerGroup into a
 * HotelVerifyInfo, fills the name, route, check-in, check-out and price, and loads the hotel
 * image. It then sets the state line from the group's state: 1 shows the room text, 4 shows an
 * empty one, 15 shows a sellout or change-required message, and any other state clears it. The
 * whole row forwards clicks with its adapter position.
 */
package co.brimelia.ui.verify.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;
import co.brimelia.business.verify.HotelVerifyInfo;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;
import com.brimelia.config.ImageOptions;
import com.brimelia.travel.TravelPlanManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerifyItemHolder extends BaseHolder implements View.OnClickListener {
    private VerGroup verifyItem;
    private ImageView logoView;
    private TextView nameView;
    private TextView timeView;
    private TextView priceView;
    private TextView ticketView;
    private TextView extraView;
    private TextView stateView;
    private View dividerView;

    private final VerifyBz verifyBz = OrderSession.getInstance(TravelPlanManager.getInstance()).getVerifier();


    public VerifyItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * Writes the message in the fixed colour used for normal state text; state 15 uses another
     * colour.
     */
    private void setStateText(String message) {
        stateView.setText(message);
        stateView.setTextColor(0xffbfc4d2);
    }

    /**
     * A group counts as sold out only when it has verify data and that data reports a sellout.
     */
    private boolean isSoldOut() {
        return verifyItem.getVerifyData() != null && verifyItem.getVerifyData().isSellout();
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
        dividerView = findView(R.id.divider);
    }

    @Override
    public void bind(Object item) {
        verifyItem = item != null && item instanceof VerGroup ? (VerGroup) item : null;
        if (verifyItem != null) {
            HotelVerifyInfo hotelVerifyInfo = verifyBz.buildHotelInfo(verifyItem);
            // Pending groups show the divider and other groups hide it; the checks only skip
            // setting a value that is already there.
            if (verifyItem.isPending() && dividerView.getVisibility() == View.GONE) {
                dividerView.setVisibility(View.VISIBLE);
            } else if (!verifyItem.isPending() && dividerView.getVisibility() == View.VISIBLE) {
                dividerView.setVisibility(View.GONE);
            }
            nameView.setText(hotelVerifyInfo.hotelName);
            timeView.setText(hotelVerifyInfo.routeName);

            priceView.setText(hotelVerifyInfo.checkInText);
            ticketView.setText(hotelVerifyInfo.checkOutText);
            extraView.setText(hotelVerifyInfo.priceText);
            // The image loads only for a non-empty URL, so a recycled row without one keeps the
            // image it showed before.
            if (!TextUtils.isEmpty(hotelVerifyInfo.imageUrl))
                ImageLoader.getInstance().displayImage(hotelVerifyInfo.imageUrl, logoView, ImageOptions.loaderOptions);

            // Clears any warning icon from a recycled row before the state decides whether to set
            // one.
            stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            switch (verifyItem.getState()) {
                case 1:
                    // State 1 shows the price line and puts the room text in the state line.
                    extraView.setVisibility(View.VISIBLE);
                    setStateText(hotelVerifyInfo.roomText);
                    break;
                case 4:
                    // State 4 shows the extra view and an empty state text in the default colour.
                    extraView.setVisibility(View.VISIBLE);
                    setStateText("");
                    break;
                case 15:
                    // State 15 hides the price line, and the warning icon appears only when the
                    // group is not sold out.
                    extraView.setVisibility(View.GONE);
                    stateView.setCompoundDrawablesWithIntrinsicBounds(0, isSoldOut() ? 0 : R.drawable.warn_red_tip, 0, 0);
                    stateView.setText(isSoldOut() ? R.string.verify_hotel_has_sellout
                            : R.string.verify_hotel_change_required);
                    stateView.setTextColor(0xff486cdc);
                    break;
                default:
                    // Other states clear the text but keep the text colour from the previous bind.
                    stateView.setText("");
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
