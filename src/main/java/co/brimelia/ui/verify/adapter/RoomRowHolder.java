/*
 * Holds the views of one room row for RoomAdapter and fills them per position. The title shows
 * room type, occupancy and a coloured guest unit. The count sits between the minus and plus
 * buttons, and the price comes from the room's first source.
 */
package co.brimelia.ui.verify.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.VerifyHotelRoom;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.util.StringResourceHelper;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.SpannedHelper;

class RoomRowHolder {
    TextView typeView;
    TextView priceView;
    TextView countView;
    View plusButton;
    View minusButton;

    RoomRowHolder(View view, View.OnClickListener clickListener) {
        typeView = (TextView) view.findViewById(R.id.tv_description);
        priceView = (TextView) view.findViewById(R.id.tv_value);
        // The count is written into tv_price, and the price into tv_value.
        countView = (TextView) view.findViewById(R.id.tv_price);

        plusButton = view.findViewById(R.id.btn_inc);
        minusButton = view.findViewById(R.id.btn_dec);

        plusButton.setOnClickListener(clickListener);
        minusButton.setOnClickListener(clickListener);
    }

    void bind(int position, VerifyHotelRoom.Room room, int count) {
        // Tags are reset on every bind because recycled rows move to new positions; the click
        // listener reads them back.
        minusButton.setTag(position);
        plusButton.setTag(position);

        SpannedHelper spanned = SpannedHelper.create();
        String num = String.valueOf(room.getOcc());
        String content = UserApplication.getInstance().getString(R.string.guest_unit);
        spanned.append(room.getType()).append(" ").append(num).appendColored(content, Color.WHITE);
        typeView.setText(spanned.build());

        // minus button state
        minusButton.setEnabled(count > 0);
        // plus button state
        plusButton.setEnabled(count < room.getOcc());
        // With the button states set above, a room with occupancy 2 allows counts 0 to 2: at 0
        // minus is disabled, and at 2 plus is disabled.
        countView.setText(String.valueOf(count));

        // A room without a first source shows an empty price rather than the text a recycled row
        // held before.
        VerifySource source = room.getFirstSource();
        if (source != null) {
            priceView.setText(StringResourceHelper.getDefaultText() + source.getPrice());
        } else {
            priceView.setText("");
        }
    }
}
