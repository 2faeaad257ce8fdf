/*
 * Drives the order status area through three states: a default hint, a price with a subtitle, and
 * a running countdown. Each state switches the visibility of the hint group, timer group, price
 * and time views, which the constructor looks up once from the given anchor. The expired flag set
 * through setExpired only changes which subtitle showPrice uses, while showDefault picks its hint
 * from OrderSession instead.
 */
package co.brimelia.ui.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import co.brimelia.business.order.OrderSession;
import co.brimelia.common.util.StringResourceHelper;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.SpannedHelper;

public class OrderCountdownView {

    private TextView hintText;

    private TextView priceText;

    private View hintLayout;

    private TextView timeText;

    private View timerLayout;

    private boolean expired;

    public OrderCountdownView(View anchor) {
        hintText = (TextView) anchor.findViewById(R.id.orderStatusHint);
        timeText = (TextView) anchor.findViewById(R.id.orderStatusTime);

        hintLayout = anchor.findViewById(R.id.hintGroup);
        timerLayout = anchor.findViewById(R.id.timerGroup);

        priceText = (TextView) anchor.findViewById(R.id.orderStatusPrice);

    }

    /**
     * The hint follows the order session's forced state, not the expired field.
     */
    public void showDefault() {
        String hintOnExpire = UserApplication.getInstance().getString(R.string.order_hint_expired);
        String hintOnNormal = UserApplication.getInstance().getString(R.string.order_hint_normal);
        String expiredText = OrderSession.getInstance(TravelPlanManager.getInstance()).isForced() ? hintOnExpire : hintOnNormal;
        timeText.setVisibility(View.GONE);
        hintText.setText(expiredText);
        hintLayout.setVisibility(View.VISIBLE);
        // INVISIBLE still reserves the timer group's space, whereas GONE removes the price view
        // from the layout.
        timerLayout.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.GONE);
    }

    public void showPrice(float price) {
        hintLayout.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);

        SpannedHelper sh = SpannedHelper.create();
        String hintOnExpire = UserApplication.getInstance().getString(R.string.order_sub_expired);
        String hintOnNormal = UserApplication.getInstance().getString(R.string.order_sub_price_normal);
        String expiredText = expired ? hintOnExpire : hintOnNormal;
        sh.append(expiredText, Color.parseColor("#8d919c"), 0.6f);
        hintText.setText(sh.build());

        // Both branches are int, so the price is truncated, not rounded: 129.9 shows as 129.
        String priceStr = String.valueOf(price == 0 ? 0 : ((int) price));
        priceText.setText(StringResourceHelper.getDefaultText() + priceStr);
    }

    public void showCountdown(int countdown) {
        hintLayout.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        // countdown is treated as seconds, so 125 becomes 2 minutes and 5 seconds and shows as
        // 02:05, each part padded to two digits.
        int minLeft = countdown / 60;
        int secLeft = countdown % 60;

        SpannedHelper sh = SpannedHelper.create();
        sh.append(UserApplication.getInstance().getString(R.string.order_sub_price)).
            append(String.format("%1$02d:%2$02d", minLeft, secLeft), 0xFF486CDC);

        timeText.setText(sh.build());

    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

}
