/*
 * Header row of the room list: the constructor finds its two text views once, and bind fills them
 * with formatted counts each time the row is shown.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.business.hotel.detail.presenter.HotelDetailPresenter;

import com.brimelia.R;

/**
 * Heads the room list: how many room types there are and how many rooms are chosen.
 */
public class RoomListHeaderHolder extends RecyclerView.ViewHolder {
    private final TextView countText;
    private final TextView selectedText;

    public RoomListHeaderHolder(View itemView) {
        super(itemView);
        countText = (TextView) itemView.findViewById(R.id.hotel_room_info_count);
        selectedText = (TextView) itemView.findViewById(R.id.hotel_room_info_selected);
    }

    /**
     * The selected count is read from the presenter on each bind, so the header changes only when
     * the adapter rebinds this row.
     */
    public void bind(int roomCount, HotelDetailPresenter presenter) {
        countText.setText(itemView.getContext().getString(R.string.hotel_room_type_count, roomCount));
        selectedText.setText(itemView.getContext().getString(R.string.hotel_room_selected_count,
                presenter.getSelectedCount()));
    }
}
