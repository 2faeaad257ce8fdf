/*
 * Fills one ticket row from a TrafficItem. It sets the carrier title and the mode icon first. Next
 * it shows or hides the single, depart, transfer, return and ticket sub-rows by ticketType. If the
 * ticket has from/to nodes, it also fills the cities, the departure and arrival time line, the
 * price for all adults, the status with its colours and the quantity text. Each such bind with a
 * stat other than 0 or 1 adds "1" to the adapter's shared pendingTypes list.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.config.TransportIcons;

import com.brimelia.common.application.UserApplication;
import com.brimelia.global.TrafficNodeInfo;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.uitls.TimeUtil;

class TrafficViewHolder extends BaseViewHolder {
    TextView titleView;
    TextView timeView;
    TextView priceView;
    TextView statusView;
    TextView quantityView;
    //交通方式的图片
    ImageView modeIcon;
    //单行信息
    View singleRow;
    //返程信息
    View returnRow;
    //多程出发
    View departRow;
    //多程中转
    View transferRow;
    View ticketRow;
    TextView departCity;
    TextView arriveCity;

    TrafficViewHolder(View v) {
        super(v);
        modeIcon = (ImageView) v.findViewById(R.id.icon);
        ticketRow = v.findViewById(R.id.trans_route_busOrflight);
        returnRow = v.findViewById(R.id.return_content);
        departRow = v.findViewById(R.id.depart_content);
        transferRow = v.findViewById(R.id.ranstfer_content);
        singleRow = v.findViewById(R.id.single_route_content);

        titleView = (TextView) v.findViewById(R.id.combo_title);
        departCity = (TextView) v.findViewById(R.id.city_name);
        arriveCity = (TextView) v.findViewById(R.id.city_name_other);
        // The field names do not match the layout ids. timeView is the check_in view, statusView
        // the check_out view, priceView the order_state view and quantityView the price_text view.
        timeView = (TextView) v.findViewById(R.id.check_in);
        statusView = (TextView) v.findViewById(R.id.check_out);
        priceView = (TextView) v.findViewById(R.id.order_state);
        quantityView = (TextView) v.findViewById(R.id.price_text);

    }

    @Override
    public void bind(Object o) {
        TrafficItem item = (TrafficItem) o;
        titleView.setText(item.routeTicket.corpNoDes(" ", "/"));
        modeIcon.setImageResource(TransportIcons.getPairNameIcon(item.routeTicket.getMode()));
        boolean isFlight = item.routeTicket.getMode().equals("flight");
        // SINGLE shows only singleRow. DEPART_TRANSFER shows the depart and transfer rows. BACK
        // shows the return, ticket and single rows. TRANSFER shows every row except singleRow.
        switch (item.ticketType) {
            case TrafficItem.SINGLE:
                departRow.setVisibility(View.GONE);
                transferRow.setVisibility(View.GONE);

                returnRow.setVisibility(View.GONE);
                ticketRow.setVisibility(View.GONE);
                singleRow.setVisibility(View.VISIBLE);
                break;
            case TrafficItem.DEPART_TRANSFER:
                departRow.setVisibility(View.VISIBLE);
                transferRow.setVisibility(View.VISIBLE);
                returnRow.setVisibility(View.GONE);
                ticketRow.setVisibility(View.GONE);
                singleRow.setVisibility(View.GONE);

                break;
            case TrafficItem.BACK:
                departRow.setVisibility(View.GONE);
                transferRow.setVisibility(View.GONE);
                returnRow.setVisibility(View.VISIBLE);
                ticketRow.setVisibility(View.VISIBLE);
                singleRow.setVisibility(View.VISIBLE);
                break;
            case TrafficItem.TRANSFER:
                departRow.setVisibility(View.VISIBLE);
                transferRow.setVisibility(View.VISIBLE);
                returnRow.setVisibility(View.VISIBLE);
                ticketRow.setVisibility(View.VISIBLE);
                singleRow.setVisibility(View.GONE);

                break;

        }

        TrafficNodeInfo[] fromToTraff = item.routeTicket.getFromToNode();
        // With no from/to nodes, only the title, icon and row visibility change. Cities, times,
        // price, status and quantity keep what the recycled view showed before.
        if (fromToTraff != null) {
            departCity.setText(fromToTraff[0].getCity());
            arriveCity.setText(fromToTraff[1].getCity());

            // Counts calendar days between departure and arrival. For example, leaving late Monday
            // and arriving early Tuesday gives 1, so "+1" is appended in blue after the arrival
            // time.
            long dateOffset = TimeUtil.calendarDaysBetween(fromToTraff[0].getTimeAsData(),
                    fromToTraff[1].getTimeAsData());

            SpannedHelper spanStringBuilder = SpannedHelper.create();

            spanStringBuilder.append(DateUtils.formatDate(UserApplication.getInstance().getString(R.string.date_format_with_weekday), fromToTraff[0].getTimeAsData()))
                    .append("-")
                    .append(DateUtils.formatDate("HH:mm",
                            fromToTraff[1].getTimeAsData()));
            if (dateOffset > 0) {
                spanStringBuilder.appendColored("+" + dateOffset, Color.parseColor("#486cdc"));
            }

            // The unit price times adults is truncated for display. For example, 99.5 × 3 = 298.5
            // shows as "298".
            float price = item.routeTicket.getPrice() * item.adultCount;
            priceView.setText("" + (int) price);
            timeView.setText(spanStringBuilder.build());
            statusView.setText(item.ticket.statDes());
            // This runs on every bind, including rebinds, so the same ticket can add "1" more than
            // once.
            if (item.ticket.stat != 1 && item.ticket.stat != 0) {
                OrderChargeAdapter.pendingTypes.add("1");
            }
            quantityView.setText(item.quantityText);
            // Same colour rule as hotel rows: stats 0 and 1 are red, 2 and 5 are gray, and 4 is
            // blue. Any other stat keeps the previous colours.
            switch (item.ticket.stat) {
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
}
