/*
 * Feeds a ViewPager with one ImageView per URL in imgs and loads each image through the Universal
 * Image Loader singleton. Tapping a page opens ImageDetailViewActivity with the separate
 * imgDetails list and the same loading and fallback drawable ids. instantiateItem creates each
 * page and destroyItem removes it. The ImageView itself is the page key that isViewFromObject
 * checks.
 */
package com.brimelia.route.hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brimelia.common.ui.ImageDetailViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    Context context;

    ArrayList<String> imgs;
    ArrayList<String> imgDetails;
    /**
     * Drawable shown while a page's image loads; it is also forwarded to the detail screen.
     */
    int loadingId;
    /**
     * Drawable shown for an empty URL or a failed load; it is also forwarded to the detail screen.
     */
    int typeId;
    private RelativeLayout layout;

    private DisplayImageOptions options;

    public MyPagerAdapter(Context context, ArrayList<String> imgs, ArrayList<String> imgDetails,
            int loadingId, int typeId, RelativeLayout layout) {
        this.context = context;
        this.imgs = imgs;
        this.imgDetails = imgDetails;
        this.loadingId = loadingId;
        this.typeId = typeId;
        this.layout = layout;
        options = new DisplayImageOptions.Builder().showImageOnLoading(loadingId).showImageForEmptyUri(typeId)
                .showImageOnFail(typeId).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public MyPagerAdapter(Context context, ArrayList<String> imgs, ArrayList<String> imgDetails,
            int loadingId, int typeId) {
        this.context = context;
        this.imgs = imgs;
        this.imgDetails = imgDetails;
        this.loadingId = loadingId;
        this.typeId = typeId;
        options = new DisplayImageOptions.Builder().showImageOnLoading(loadingId).showImageForEmptyUri(typeId)
                .showImageOnFail(typeId).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * Replaces both lists without calling notifyDataSetChanged; the caller must do that for the
     * pager to update.
     */
    public void setData(ArrayList<String> imgs, ArrayList<String> imgDetail) {
        this.imgs = imgs;
        this.imgDetails = imgDetail;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the same ImageView it adds, so the page view and its key object
        // are identical.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView i = new ImageView(context);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(imgs.get(position), i, options);
        ((ViewPager) container).addView(i);
        // The detail screen receives the whole imgDetails list and the two drawable ids; the
        // tapped position is not passed.
        i.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             Intent  intent = new Intent();
             intent.setClass(context, ImageDetailViewActivity.class);
             intent.putStringArrayListExtra("imgs", imgDetails);
             intent.putExtra("loadingId", loadingId);
             intent.putExtra("typeId", typeId);
             context.startActivity(intent);
                
            }
        });
        // setOnClickListener makes the view clickable, so a page with an empty URL is made
        // non-clickable afterwards and opens no detail screen.
        if("".equals(imgs.get(position))) i.setClickable(false);
        return i;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem added and returned as the key for this
        // position.
        container.removeView((View) object);
    }
}
