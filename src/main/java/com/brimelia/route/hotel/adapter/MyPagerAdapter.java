/*
 * Pages through images, creating one center-cropped ImageView per position. Each image's URL is
 * urlPrefix + entry + urlSuffix, loaded with Universal Image Loader. Each page gets a
 * PhotoClickListener for its position, and destroyItem takes the view out of the container again.
 */
package com.brimelia.route.hotel.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    Activity activity;
    ArrayList<String> imageUrls;
    String urlPrefix, urlSuffix;
    int imageWidth, imageHeight;
    private DisplayImageOptions displayOptions;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load is asynchronous, so the view is added to the pager before its image arrives.
        ImageLoader.getInstance().displayImage(urlPrefix + imageUrls.get(position) + urlSuffix, imageView, displayOptions);
        ((ViewPager) container).addView(imageView);
        imageView.setOnClickListener(new PhotoClickListener(this, position));
        // An empty entry keeps its listener but is made not clickable afterwards, so taps on it do
        // nothing.
        if ("".equals(imageUrls.get(position))) {
            imageView.setClickable(false);
        }
        return imageView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, since instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

}
