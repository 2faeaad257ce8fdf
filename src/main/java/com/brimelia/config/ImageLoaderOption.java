/*
 * Builds one shared Universal Image Loader option set for user head images. It shows the same
 * default icon while loading, for an empty URI and on failure, caches on disk, and rounds corners
 * with a radius of 200.
 */
package com.brimelia.config;

import com.brimelia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderOption {

    public static final DisplayImageOptions USER_HEAD = new DisplayImageOptions.Builder()

            // 设置图片的解码类型
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

            // 设置图片下载期间显示的图片
            .showImageOnLoading(R.drawable.select_head_default_icon)
            // 设置图片缓存在沙盒中
            .cacheOnDisc(true)
            // 设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(R.drawable.select_head_default_icon)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

            // 显示圆角
            .displayer(new RoundedBitmapDisplayer(200))
            .showImageOnFail(R.drawable.select_head_default_icon)

            // 构建完成
            .build();

}
