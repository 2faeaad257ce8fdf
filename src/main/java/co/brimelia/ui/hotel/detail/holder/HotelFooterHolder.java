package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The last row of the hotel detail list.
 */
public class HotelFooterHolder extends RecyclerView.ViewHolder {

    public HotelFooterHolder(View itemView) {
        super(itemView);
    }
}
