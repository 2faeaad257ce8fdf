package com.brimelia.config;

import com.brimelia.R;
import com.brimelia.config.imageloader.CircleImageDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f;

/**
 * Shared image loader display options; each builder chain ends with a() to produce the immutable
 * options.
 */
public class ImageOptions {

    public static final d_2 stretchedOptions = new f()
            .a(R.drawable.pic_ico_load)
            .b(R.drawable.pic_ico_load)
            .c(R.drawable.pic_ico_load)
            .b(true)
            .c(true)
            .d(true)
            .a(ImageScaleType.EXACTLY_STRETCHED)
            .a();

    public static final d_2 plainOptions = new f().a(true)
            .b(true)
            .c(true)
            .a();

    /**
     * Same instance as plainOptions, not a copy.
     */
    public static final d_2 plainOptionsAlias = ImageOptions.plainOptions;

    /**
     * Like plainOptions but draws each image as a circle through CircleImageDisplayer.
     */
    public static final d_2 loaderOptions = new f().a(true)
            .b(true)
            .a(new CircleImageDisplayer())
            .c(true)
            .a();
}
