/*
 * Builds image URLs for verification sources under the base that UrlConfig returns, and loads
 * images into ImageViews through the shared Universal Image Loader instance. The two URL builders
 * differ only in whether a server-side processing suffix follows the ".png" name. The two display
 * methods differ in placeholder drawable, disc caching and how the bitmap is scaled into the view.
 */
package com.brimelia.confim.util;

import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.net.UrlConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageloadDisplayUtil {

	public static String getImageloadURL(String sourcename) {

		// The source name becomes the file name, and the suffix after ".png" carries the scaling
		// parameters for the server; getImageloadURL280X80 returns the same path without it.
		return UrlConfig.getVerificationSourceImage() + sourcename
				+ ".png@base@tag=imgScale&m=1&r=0&c=1&q=100&w=133&h=38&rotate=0";
	}

	public static String getImageloadURL280X80(String sourcename) {

		return UrlConfig.getVerificationSourceImage() + sourcename + ".png";
	}

	public static void DisplayImage(ImageView imageView, String imageurl) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_source_loadfailure)
				// 默认图
				.showImageForEmptyUri(R.drawable.icon_source_loadfailure)
				// Uri为空的
				.showImageOnFail(R.drawable.icon_source_loadfailure)
				// 加载失败的
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).considerExifParams(true)
				.cacheInMemory(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();

		// CENTER_CROP is set on the view before the load starts, so the placeholder and the loaded
		// bitmap fill the view the same way.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imageurl, imageView, options);

	}

	public static void DisplayHotelImage(ImageView imageView, String imageurl) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.list_hotel_default_icon)
				// 默认图
				.showImageForEmptyUri(R.drawable.list_hotel_default_icon)
				// Uri为空的
				.showImageOnFail(R.drawable.list_hotel_default_icon)
				// 加载失败的
				.cacheInMemory(true).considerExifParams(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

				.build();
		// FIT_XY together with EXACTLY_STRETCHED stretches hotel images to the view's bounds
		// regardless of aspect ratio, and unlike DisplayImage these results are also cached on
		// disc.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(imageurl, imageView, options);

	}
}
