/*
 * Each page is a new ImageView built in instantiateItem, added to the pager's container and
 * returned as its own key. isViewFromObject compares against that key, and destroyItem removes it.
 * The display options are built once in the constructor and shared by every page; they ask the
 * loader to cache in memory and on disk.
 */
package com.brimelia.common.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the full-screen image viewer: one image each, loaded from prefix + url + suffix.
 * loadingId shows while an image loads, typeId when its URL is empty or the load fails.
 */
public class ImageDetailPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<String> imageUrls;
    private final String prefix;
    private final String suffix;
    private final DisplayImageOptions options;

    public ImageDetailPagerAdapter(Activity activity, ArrayList<String> imageUrls, String prefix, String suffix,
                                   int loadingId, int typeId) {
        this.activity = activity;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        // A null prefix or suffix becomes an empty string, so it adds nothing to the URL.
        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingId)
                .showImageForEmptyUri(typeId)
                .showImageOnFail(typeId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String url = imageUrls.get(position);
        // A null or empty entry passes null, which shows typeId; otherwise prefix "p/" with
        // "a.jpg" and suffix "?s" gives "p/a.jpg?s".
        ImageLoader.getInstance().displayImage(url == null || url.isEmpty() ? null : prefix + url + suffix, imageView, options);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
