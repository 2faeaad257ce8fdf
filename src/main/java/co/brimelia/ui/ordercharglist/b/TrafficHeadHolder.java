/*
 * Binds the traffic header: origin and destination cities, the date, and an icon. The date and
 * cities come from the item's node array, and the icon key comes from the item's dateText.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.config.TransportIcons;
import co.brimelia.ui.ordercharglist.a.TrafficHeadItem;

public class TrafficHeadHolder extends BaseViewHolder {
    private ImageView transportIcon;
    private TextView originCity;
    private TextView destinationCity;
    private TextView dateText;

    public TrafficHeadHolder(ViewGroup itemView) {
        super(itemView, R.layout.charge_item_traffic_head);
    }


    @Override
    protected void initViews() {
        originCity = (TextView) findView(R.id.textview_label);
        // The origin city can use the screen width minus 64 dp, the same limit HotelHeadHolder
        // uses for its title.
        int maxWidth = DisplayUtils.getScreenWidth(itemView.getContext()) - DisplayUtils.dpToPx(itemView.getContext(), 64.0f);
        originCity.setMaxWidth(maxWidth);

        destinationCity = (TextView) findView(R.id.destination_city);
        dateText = (TextView) findView(R.id.textview_info);
        transportIcon = (ImageView) findView(R.id.image_icon);
    }

    public void showTrafficHead(TrafficHeadItem item) {
        originCity.setText(item.getOriginCity());
        destinationCity.setText(item.getDestinationCity());
        dateText.setText(item.getDate());
        // The icon is looked up by the item's dateText, wrapped in a one-element array for
        // TransportIcons.getPairNameIcon.
        transportIcon.setImageResource(TransportIcons.getPairNameIcon(new String[]{item.getDateText()}));
    }

    @Override
    public void bind(Object data) {
        showTrafficHead((TrafficHeadItem) data);
    }


}
