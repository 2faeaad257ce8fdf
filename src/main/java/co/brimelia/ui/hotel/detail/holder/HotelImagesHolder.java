/*
 * Binds an image list to the row's ViewPager through a new MyPagerAdapter on each bind and shows
 * the page count text under it.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.ui.cityview.MyPagerAdapter;

import com.brimelia.R;

import java.util.ArrayList;

/**
 * The hotel's photos at the top of the detail list, paged, with "n/total" under them.
 */
public class HotelImagesHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final ViewPager pager;
    private final TextView countText;
    private final int loadingImage;
    private final int failImage;

    /**
     * context must be an Activity, because bind casts it for the adapter.
     */
    public HotelImagesHolder(Context context, View itemView, int loadingImage, int failImage) {
        super(itemView);
        this.context = context;
        this.loadingImage = loadingImage;
        this.failImage = failImage;
        pager = (ViewPager) itemView.findViewById(R.id.hotel_header_pager);
        countText = (TextView) itemView.findViewById(R.id.hotel_header_count);
    }

    public void bind(ArrayList<String> images, String prefix, String suffix) {
        // A null list becomes an empty one, so neither the adapter nor the count text ever gets
        // null.
        final ArrayList<String> urls = images == null ? new ArrayList<String>() : images;
        MyPagerAdapter adapter = new MyPagerAdapter((Activity) context, urls, loadingImage, failImage,
                (RelativeLayout) itemView.findViewById(R.id.hotel_header_container));
        adapter.setData(urls, prefix, suffix);
        pager.setAdapter(adapter);
        // The count always starts at page 1: 5 urls give "1/5", and no urls give "0/0".
        countText.setText(urls.isEmpty() ? "0/0" : "1/" + urls.size());
    }
}
