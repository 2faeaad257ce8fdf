package com.brimelia.config;

import com.brimelia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayConfig {

    /**
     * Shared options for list thumbnails; the same placeholder covers loading, empty URI and
     * failure, so a broken image never leaves a blank cell.
     */
    public static final DisplayImageOptions VIEW_FOR_ADD_LIST = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.list_view_default_icon) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.list_view_default_icon) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.list_view_default_icon) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // 设置图片以如何的编码方式显示
            .build();

    /**
     * The avatar of the settings page: the plain avatar while loading, for an empty URI and on
     * failure.
     */
    public static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.avatar_head)
            .showImageForEmptyUri(R.drawable.avatar_head)
            .showImageOnFail(R.drawable.avatar_head)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
