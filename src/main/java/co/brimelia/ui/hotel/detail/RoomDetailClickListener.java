/*
 * Details button handler for room rows in HotelDetailAdapter: it turns the clicked view's adapter
 * position into a room index and asks the presenter to show that room's detail, or shows a toast
 * when no such room exists.
 */
package co.brimelia.ui.hotel.detail;

import android.view.View;
import android.widget.Toast;

class RoomDetailClickListener implements View.OnClickListener {
    final HotelDetailAdapter adapter;

    RoomDetailClickListener(HotelDetailAdapter hotelDetailAdapter) {
        adapter = hotelDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the adapter position as an Integer; subtracting the 4 rows above the
        // first room gives the room index, so position 4 is room 0.
        int position = (Integer) v.getTag();
        boolean isDetailsClicked = adapter.roomVerData != null;
        isDetailsClicked = isDetailsClicked && position - 4 < adapter.roomVerData.getRoomInfoList().size();
        if (isDetailsClicked) {
            adapter.roomListener.showRoomDetail(position - 4);
        } else {
            Toast.makeText(adapter.context, "", Toast.LENGTH_LONG).show();
        }
    }
}
