/*
 * Binds a hotel room row from a HotelRoomItem. The title and occupancy always come from the room.
 * The size, breakfast, image and clickable area appear only when a verify source is present.
 * Clicks on that area go to performItemClick with the row's adapter position.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.response.entry.VerifySource;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ImageOptions;
import com.brimelia.global.HotelRoom;
import com.nostra13.universalimageloader.core.ImageLoader;

import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.HotelRoomItem;

public class HotelRoomHolder extends BaseViewHolder implements View.OnClickListener {

    private TextView roomTitle;
    private TextView roomDetail;

    private ImageView roomImage;
    private View clickArea;

    public HotelRoomHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_hotel_room);
    }

    @Override
    protected void initViews() {
        roomTitle = (TextView) findView(R.id.textview_label);
        roomDetail = (TextView) findView(R.id.textview_info);

        roomImage = (ImageView) findView(R.id.image_icon);
        // The click listener is attached to the view with id textview_checkin, which is the area
        // shown or hidden along with the room image.
        clickArea = findView(R.id.textview_checkin);
        clickArea.setOnClickListener(this);
    }

    public void showHotelRoom(HotelRoomItem item) {
        VerifySource source = item.getSource();

        HotelRoom room = item.getRoom();

        // The title is the room type, a bar, then the room count with the pay_room suffix
        // appended.
        roomTitle.setText(room.getType() + " | " + room.getNum() + UserApplication.getInstance().getString(R.string.pay_room));
        String[] breakfast = UserApplication.getInstance().getResources().getStringArray(R.array.breakfast_array);
        // The occupancy number fills the format placeholder in pay_can_accommodate_person, and the
        // resulting text is used in both branches below.
        String floor = String.format(UserApplication.getInstance().getString(R.string.pay_can_accommodate_person), room.getOcc());

        if (source != null) {
            // The breakfast type indexes breakfast_array directly, so it must lie within that
            // array's bounds. The detail reads size, a square-meter sign, breakfast text and
            // occupancy, separated by dots.
            roomDetail.setText(source.getRsize() + "㎡·" + breakfast[source.getBreakfast().type] + "·" + floor);
        } else {
            roomDetail.setText(floor);
        }

        // This second source check sets both visibilities in each branch, so a recycled row never
        // keeps the image from another room.
        if (source != null) {
            ImageLoader.getInstance().displayImage(source.getSourceImg(), roomImage, ImageOptions.plainOptions);
            roomImage.setVisibility(View.VISIBLE);
            clickArea.setVisibility(View.VISIBLE);
        } else {
            roomImage.setVisibility(View.GONE);
            clickArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(Object data) {
        showHotelRoom((HotelRoomItem) data);
    }

    @Override
    public void onClick(View v) {
        performItemClick(this.getAdapterPosition(), v);
    }
}
