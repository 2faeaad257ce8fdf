/*
 * Binds the hotel header row: a two-line title, city, check-in and check-out lines, address and a
 * rounded image. The image options are built once per holder and reused on every bind. Labels and
 * date patterns come from UserApplication string resources.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.SpannedHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.HotelHeadItem;

public class HotelHeadHolder extends BaseViewHolder {

    private ImageView image;
    private TextView title;
    private TextView checkInText;
    private TextView checkOutText;
    private TextView city;

    private TextView addressText;
    private DisplayImageOptions imageOptions;

    public HotelHeadHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_hotel_head);
        // The options stretch the image to its view and round its corners with a 14 dp radius
        // converted to pixels for the parent's display.
        imageOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(DisplayUtils.dpToPx(parent.getContext(), 14.0f)))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    @Override
    protected void initViews() {
        // The title can use the screen width minus 64 dp. For example, on a 1080 px screen with 64
        // dp equal to 192 px, maxWidth is 888 px.
        int maxWidth = DisplayUtils.getScreenWidth(itemView.getContext())
                - DisplayUtils.dpToPx(itemView.getContext(), 64.0f);
        image = (ImageView) findView(R.id.image_icon);
        title = (TextView) findView(R.id.textview_label);
        title.setMaxWidth(maxWidth);
        city = (TextView) findView(R.id.textview_info);
        checkInText = (TextView) findView(R.id.textview_checkin);
        checkOutText = (TextView) findView(R.id.textview_checkout);

        addressText = (TextView) findView(R.id.textview_address);
    }

    public void showHotelHead(HotelHeadItem item) {

        SpannedHelper helper = SpannedHelper.create();
        // The name and description share one view: the name, a line break, then the description
        // drawn at 0.6 of the name's size.
        helper.append(item.title).append("\n").appendScaled(item.description, 0.6f);
        title.setText(helper.build());
        city.setText(item.city);
        // Each date line is a resource label, a full-width colon and the date in the
        // pay_date_format3 pattern.
        checkInText.setText(UserApplication.getInstance().getString(R.string.pay_checkin) + "：" + DateUtils.formatDate(UserApplication.getInstance().getString(R.string.pay_date_format3), item.checkIn));
        checkOutText.setText(UserApplication.getInstance().getString(R.string.pay_checkout) + "：" + DateUtils.formatDate(UserApplication.getInstance().getString(R.string.pay_date_format3), item.checkOut));
        // ImageLoader loads the URL into the image view asynchronously with the rounded options
        // built in the constructor.
        ImageLoader.getInstance().displayImage(item.imageUrl, image, imageOptions);
        addressText.setText(UserApplication.getInstance().getString(R.string.pay_address) + "：" + item.address);
    }

    @Override
    public void bind(Object data) {
        showHotelHead((HotelHeadItem) data);
    }
}
