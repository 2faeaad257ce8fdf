/*
 * Shared display settings for the Universal Image Loader, each caching in memory and on disk.
 */
package com.brimelia.config;

import com.brimelia.R;
import com.brimelia.config.imageloader.CircleImageDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    /**
     * Shows the same placeholder while loading, for empty URIs and on failure, honours EXIF
     * orientation and stretches to the exact target size.
     */
    public static final DisplayImageOptions stretchedOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pic_ico_load)
            .showImageForEmptyUri(R.drawable.pic_ico_load)
            .showImageOnFail(R.drawable.pic_ico_load)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    /**
     * Clears the target view before loading, so a reused view does not show its previous image.
     */
    public static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static final DisplayImageOptions plainOptionsAlias = ImageOptions.plainOptions;

    /**
     * Draws through CircleImageDisplayer without a border, so targets must wrap an ImageView.
     */
    public static final DisplayImageOptions loaderOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .displayer(new CircleImageDisplayer())
            .cacheOnDisk(true)
            .build();
}
