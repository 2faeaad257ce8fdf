/*
 * Image loader settings that stretch images to the target size and round their corners with a 200
 * pixel radius.
 */
package com.brimelia.config;

import com.brimelia.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class RoundedImageOptions{

	/**
	 * Only disk caching is requested here, and one placeholder covers loading, empty URIs and
	 * failures.
	 */
	public static final DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true)
			.showImageOnLoading(R.drawable.xzpd_map_defalt_icon).showImageForEmptyUri(R.drawable.xzpd_map_defalt_icon).showImageOnFail(R.drawable.xzpd_map_defalt_icon)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200)).build();
}
