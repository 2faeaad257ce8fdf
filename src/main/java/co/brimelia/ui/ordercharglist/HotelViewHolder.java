/*
 * Fills a hotel row from a HotelItem. It shows the hotel name, city, check-in and check-out dates,
 * a whole-number total price, the night count and a status label. It also colours the status label
 * by the booking stat. Each bind whose stat is not 0 or 1 adds "2" to the adapter's shared static
 * pendingTypes list.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import co.brimelia.common.util2.DateUtils;

import com.brimelia.common.application.UserApplication;

class HotelViewHolder extends BaseViewHolder {
    TextView hotelName;
    TextView checkInView;
    TextView checkOutView;
    TextView priceView;
    TextView statusView;
    TextView cityName;
    TextView nightsView;

    HotelViewHolder(View v) {
        super(v);
        hotelName = (TextView) v.findViewById(R.id.combo_title);
        cityName = (TextView) v.findViewById(R.id.city_name);
        checkInView = (TextView) v.findViewById(R.id.check_in);
        checkOutView = (TextView) v.findViewById(R.id.check_out);
        statusView = (TextView) v.findViewById(R.id.order_state);
        priceView = (TextView) v.findViewById(R.id.price_text);
        nightsView = (TextView) v.findViewById(R.id.tv_nights);
    }

    @Override
    public void bind(Object o) {
        HotelItem item = (HotelItem) o;
        hotelName.setText(item.routeHotel.getName());

        cityName.setText(item.cityName);
        // Each date line is a string resource label, a full-width colon, and the date formatted
        // with the date_format resource pattern.
        checkInView.setText(UserApplication.getInstance().getString(R.string.check_in_date) + "：" + DateUtils.formatDate(UserApplication.getInstance().getString(R.string.date_format), item.routeHotel.getCheckInDate()));
        checkOutView.setText(UserApplication.getInstance().getString(R.string.check_out_date) + "：" + DateUtils.formatDate(UserApplication.getInstance().getString(R.string.date_format), item.routeHotel.getCheckOutDate()));
        float price = item.routeHotel.getTotalPrice();
        // The cast truncates toward zero, so a total of 199.9 shows as "199".
        priceView.setText("" + (int) price);
        statusView.setText(item.hotelPro.statDes());
        // This runs on every bind, including rebinds after scrolling, so the same row can add "2"
        // more than once.
        if (item.hotelPro.stat != 1 && item.hotelPro.stat != 0) {
            OrderChargeAdapter.pendingTypes.add("2");
        }
        nightsView.setText(item.nightsText);

        // Stats 0 and 1 show red, stats 2 and 5 show gray, and stat 4 shows blue. Any other stat,
        // such as 3, keeps the background and colour the recycled view already had.
        switch (item.hotelPro.stat) {
            case 0:
            case 1:
                statusView.setBackgroundResource(R.drawable.round_red);
                statusView.setTextColor(Color.parseColor("#ff0033"));
                break;
            case 2:
            case 5:
                statusView.setBackgroundResource(R.drawable.round_gray);
                statusView.setTextColor(Color.parseColor("#bfc4d3"));
                break;
            case 4:
                statusView.setBackgroundResource(R.drawable.round_blue);
                statusView.setTextColor(Color.parseColor("#486cdc"));
                break;
        }
    }
}
