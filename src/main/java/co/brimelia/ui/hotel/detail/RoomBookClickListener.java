/*
 * Book button handler for room rows in HotelDetailAdapter: it turns the clicked view's adapter
 * position into a room index and asks the presenter to book that room, or shows a toast when no
 * such room exists.
 */
package co.brimelia.ui.hotel.detail;

import android.view.View;
import android.widget.Toast;

class RoomBookClickListener implements View.OnClickListener {
    final HotelDetailAdapter adapter;

    RoomBookClickListener(HotelDetailAdapter hotelDetailAdapter) {
        adapter = hotelDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the row's adapter position as an Integer; rooms start at position 4,
        // so position 6 is room 2.
        int position = (Integer) v.getTag();
        boolean isBookClicked = adapter.roomVerData != null;
        isBookClicked = isBookClicked && position - 4 < adapter.roomVerData.getRoomInfoList().size();
        if (isBookClicked) {
            adapter.roomListener.bookRoom(position - 4);
        } else {
            Toast.makeText(adapter.context, "", Toast.LENGTH_LONG).show();
        }
    }
}
