/*
 * Fills one room row from the verified room data and wires up the two click listeners the adapter
 * passes in.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.HotelRoomVerData;
import co.brimelia.api.response.entry.HotelRoomInfo;

import com.brimelia.R;

/**
 * One room type of the hotel: its name, price and how many are chosen. The book button and the
 * row carry the adapter position as their tag, which the click listeners read.
 */
public class RoomHolder extends RecyclerView.ViewHolder {
    private final TextView typeText;
    private final TextView priceText;
    private final TextView bookButton;
    private final View divider;

    public RoomHolder(View itemView) {
        super(itemView);
        typeText = (TextView) itemView.findViewById(R.id.hotel_room_type);
        priceText = (TextView) itemView.findViewById(R.id.hotel_room_price);
        bookButton = (TextView) itemView.findViewById(R.id.hotel_room_book);
        divider = itemView.findViewById(R.id.hotel_room_divider);
    }

    public void bind(View.OnClickListener onDetailClick, View.OnClickListener onRoomClick, int position,
                     boolean isLast, HotelRoomVerData data) {
        // Room rows come after four other rows, so adapter position 4 reads the first room info
        // and position 6 the third.
        HotelRoomInfo info = data.getRoomInfoList().get(position - 4);
        typeText.setText(info.getType());
        // The cast to int drops any fraction, so 199.9 shows as 199.
        priceText.setText(String.valueOf((int) info.getPrice()));
        // A count above 0 shows the chosen text with the count and marks the button selected; a
        // count of 0 or less shows the book text.
        bookButton.setText(info.getNum() > 0
                ? itemView.getContext().getString(R.string.hotel_room_chosen, info.getNum())
                : itemView.getContext().getString(R.string.book));
        bookButton.setSelected(info.getNum() > 0);
        // Both tags hold the adapter position, not the room index, so position 4 means room 0.
        itemView.setTag(position);
        bookButton.setTag(position);
        itemView.setOnClickListener(onDetailClick);
        bookButton.setOnClickListener(onRoomClick);
        // The last row hides its divider, and every other row shows it.
        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
