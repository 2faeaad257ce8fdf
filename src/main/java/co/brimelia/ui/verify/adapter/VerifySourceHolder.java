/*
 * Shows one bookable source, hotel or traffic, with its class or type, its price with tax and
 * unit, the remaining stock for hotels, the hotel pay mode, an image and a selection checkbox. A
 * tap on the tv_value view opens OrderSourceChangeInfoAty for the bound source. A tap anywhere
 * else on the row reports the adapter position to the listener.
 */
package co.brimelia.ui.verify.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.order.OrderSourceChangeInfoAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ImageOptions;
import com.brimelia.uitls.SpannedHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerifySourceHolder extends BaseHolder implements View.OnClickListener {
    private VerifySource verifySource;
    private ImageView imageView;
    private TextView typeView;
    public TextView priceView;
    public TextView payModeView;
    public TextView restView;
    private TextView changeView;
    public SpringCheckBox checkBox;

    public VerifySourceHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        itemView.setOnClickListener(this);
        imageView = (ImageView) findView(R.id.iv_image);
        typeView = (TextView) findView(R.id.tv_description);
        changeView = (TextView) findView(R.id.tv_value);
        changeView.setOnClickListener(this);
        priceView = (TextView) findView(R.id.tv_price);
        payModeView = ((TextView) findView(R.id.tv_ticket));
        restView = (TextView) findView(R.id.tv_pending);
        checkBox = (SpringCheckBox) findView(R.id.cb_item);

    }

    @Override
    public void bind(Object item) {
        verifySource = item != null && item instanceof VerifySource ? (VerifySource) item : null;
        if (verifySource != null) {

            // Falls back to the room type when the class is empty; if both are empty, the type
            // view is hidden.
            String cls = TextUtils.isEmpty(verifySource.getCls()) ? verifySource.getRtype() : verifySource.getCls();
            if (!TextUtils.isEmpty(textOf(cls))) {
                typeView.setText(textOf(cls));
                typeView.setVisibility(View.VISIBLE);
            } else {
                typeView.setVisibility(View.GONE);
            }
            SpannedHelper spannedHelper = SpannedHelper.create();
            String currencySymbol = StringResourceHelper.getDefaultText();
            spannedHelper.appendScaled(currencySymbol, 0.8f);
            // The int cast drops the fraction, so 199.9 shows as 199.
            spannedHelper.append(textOf((int) verifySource.getShowPriceWithTax()));
            String hotelText = UserApplication.getInstance().getString(R.string.verify_price_unit_hotel);
            String trafficText = UserApplication.getInstance().getString(R.string.verify_price_unit_traffic);
            String priceText = verifySource.isHotel() ? hotelText : trafficText;
            spannedHelper.appendStyled(priceText, 0xffbfc4d3, 0.9f);
            priceView.setText(spannedHelper.build());
            if (verifySource.isHotel()) {
                restView.setVisibility(View.VISIBLE);
                // Hotels show their stock only when it is below 5. For example, 3 shows as "3"
                // followed by the unit text, while 5 or more hides the view that was just made
                // visible.
                if (verifySource.getRest() < 5) {
                    restView.setText(verifySource.getRest() + UserApplication.getInstance().getString(R.string.unit_hotel_invent));

                } else {
                    restView.setVisibility(View.GONE);
                }

            } else {
                restView.setVisibility(View.GONE);
            }
            // The pay mode shows only for hotels that have a non-empty description.
            if (verifySource.isHotel() && !TextUtils.isEmpty(verifySource.getPayModeDes())) {
                payModeView.setText(verifySource.getPayModeDes());
                payModeView.setVisibility(View.VISIBLE);
            } else {
                payModeView.setVisibility(View.GONE);
            }
            // The checkbox mirrors the source's own selected flag; this holder never changes that
            // flag.
            checkBox.setChecked(verifySource.isSelected());

            ImageLoader.getInstance().displayImage(verifySource.getSourceImg(), imageView, ImageOptions.plainOptions);
        }
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = getListener();
        // Both actions need a listener: without one, even the change-info page does not open.
        if (listener != null) {
            if (view.getId() == R.id.tv_value) {
                OrderSourceChangeInfoAty.start(view.getContext(), verifySource);
            } else {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
