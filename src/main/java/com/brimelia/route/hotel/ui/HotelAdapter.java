/*
 * Binds a list of Hotel objects to rows of a list view, one inflated item_hotel_list row per
 * hotel, and recycles rows through a ViewHolder kept in the row's tag. getView finds or creates
 * the holder and passes it the position, the whole list, the night count and shared image options.
 * The holder then fills every widget from that hotel. The star row and the service icons are
 * rebuilt on each bind, the activity's hotelId field drives the selected marker, and the Universal
 * Image Loader singleton loads the picture asynchronously. setData swaps the list without
 * redrawing, so callers must call notifyDataSetChanged afterwards.
 */
package com.brimelia.route.hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.Hotel;
import com.brimelia.widget.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class HotelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    HotelActivity activity;
    private ArrayList<Hotel> hotels;
    /**
     * Number of nights passed to Hotel.getTotalCost for the price on every row; it is fixed when
     * the adapter is built.
     */
    private int night;
    /**
     * Built once and shared by all rows: the default hotel icon shows while loading, for an empty
     * URL and on failure, and bitmaps are cached in memory.
     */
    private DisplayImageOptions options;

    public HotelAdapter(HotelActivity activity, ArrayList<Hotel> hotels, int night) {
        this.night = night;
        this.hotels = hotels;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.list_hotel_default_icon)
                .showImageForEmptyUri(R.drawable.list_hotel_default_icon)
                .showImageOnFail(R.drawable.list_hotel_default_icon)
                .cacheInMemory(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged; the caller must do that
     * before the list redraws.
     */
    public void setData(ArrayList<Hotel> hotels) {
        this.hotels = hotels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return hotels == null ? 0 : hotels.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count return null instead of throwing an index exception.
        return position < getCount() ? hotels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the list view offers none to recycle; otherwise the holder
        // stored in the tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every widget is rewritten on each bind, because a recycled row still shows the previous
        // hotel's values.
        holder.setData(position, hotels, night, options, activity);
        return convertView;
    }

    /**
     * Holds the child views of one row; it is static, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        TextView hotelName;
        TextView hotelLname;
        TextView hotelPrice;
        TextView hotelTag;
        LinearLayout hotelServices;
        LinearLayout hotelStar;
        RoundCornerImageView hotelImage;
        TextView hotelRecommend;
        ImageView hotelSelected;

        public ViewHolder(View convertView) {
            hotelName = (TextView) convertView.findViewById(R.id.hotel_name);
            hotelLname = (TextView) convertView.findViewById(R.id.hotel_lname);
            hotelPrice = (TextView) convertView.findViewById(R.id.hotel_price);
            hotelTag = (TextView) convertView.findViewById(R.id.hotel_tags);
            hotelSelected = (ImageView) convertView
                    .findViewById(R.id.hotel_selected);
            hotelRecommend = (TextView) convertView
                    .findViewById(R.id.hotel_recommend);
            hotelStar = (LinearLayout) convertView
                    .findViewById(R.id.hotel_stars);
            hotelServices = (LinearLayout) convertView
                    .findViewById(R.id.hotel_services);
            hotelImage = (RoundCornerImageView) convertView
                    .findViewById(R.id.hotel_show_picture);

        }

        /**
         * Fills the row from hotels.get(position), so the list must still contain that index.
         */
        public void setData(final int position, final ArrayList<Hotel> hotels,
                final int night, DisplayImageOptions options, HotelActivity activity) {
            final Hotel hotel = hotels.get(position);
            hotelName.setText(hotel.getName());
            hotelLname.setText(hotel.getOname());
            // The price is the yuan sign followed by getTotalCost(night); for example, a cost of
            // 450 shows as ￥450.
            hotelPrice.setText("￥" + hotel.getTotalCost(night));
            hotelTag.setText(hotel.getTag());

            // 酒店推荐及设施设置
            if (hotel.getGrade() != null) {
                hotelRecommend.setText(hotel.getGrade());
            } else {
                hotelRecommend.setText("");
            }
            // The container is cleared before adding, so recycled rows do not pile up stars: one
            // star_icon1 image per unit of getStar(), and none when that is zero or less.
            hotelStar.removeAllViews();
            for (int i = 0; i < hotel.getStar(); i++) {
                ImageView img = new ImageView(activity);
                img.setImageResource(R.drawable.star_icon1);
                hotelStar.addView(img);
            }
            hotelServices.removeAllViews();
            // The services string is split on '|' and each token is matched exactly. For example,
            // "wifi|pool|breakfast" gives a wifi icon and a tea icon, while "pool" adds nothing.
            // Only wifi, parking and breakfast produce icons.
            for (int i = 0; i < hotel.getServices().split("\\|").length; i++) {
                if ("wifi".equals(hotel.getServices().split("\\|")[i])) {
                    ImageView img = new ImageView(activity);
                    img.setImageResource(R.drawable.wifi_icon);
                    hotelServices.addView(img);
                } else if ("parking".equals(hotel.getServices().split("\\|")[i])) {
                    ImageView img = new ImageView(activity);
                    img.setImageResource(R.drawable.parking_icon);
                    hotelServices.addView(img);
                } else if ("breakfast".equals(hotel.getServices().split("\\|")[i])) {
                    ImageView img = new ImageView(activity);
                    img.setImageResource(R.drawable.tea_icon);
                    hotelServices.addView(img);
                }
            }
            //如果为选中酒店，则现实logo
            if (hotel.getHid().equals(activity.hotelId)) {
                hotelSelected.setVisibility(View.VISIBLE);
            } else {
                hotelSelected.setVisibility(View.INVISIBLE);
            }
            // The image loads asynchronously into hotelImage, with the options supplying the
            // default icon. Exceptions thrown by the call are caught and ignored, so the rest of
            // the row still binds.
            try {
                ImageLoader.getInstance().displayImage(
                        hotel.getUrl(), hotelImage, options);
            } catch (Exception e) {

            }
        }
    }

}
