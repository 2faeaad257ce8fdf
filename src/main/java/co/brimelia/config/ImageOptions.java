/*
 * Shared Universal Image Loader display presets plus one Glide transform, all built once during
 * static initialization. The presets differ in placeholders, memory caching, EXIF handling, scale
 * type and displayer: circle, rounded with radius 20 or 6, or cut by CornerImageDisplayer. The
 * type, route and hotel presets differ only in their loading drawable. Because thumbnailMarginPx
 * and glideTransform read UserApplication.getInstance(), the application instance has to exist
 * before any member of this class is first used.
 */
package co.brimelia.config;

import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.imageloader.CircleImageDisplayer;
import com.brimelia.config.imageloader.CornerImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions {

	/**
	 * 8 dp converted to pixels for the current display; cropOptions passes it as the first two
	 * CornerImageDisplayer arguments, with the other two set to 0. It must stay declared above
	 * cropOptions, because static fields initialize in textual order and a later declaration would
	 * still be 0 when cropOptions is built.
	 */
	private static int thumbnailMarginPx = DisplayUtils.dpToPx(UserApplication.getInstance(), 8.0F);

	/**
	 * Circle preset with no placeholder images; resetViewBeforeLoading clears the target view
	 * before each load, and results are cached in memory and on disk.
	 */
	public static final DisplayImageOptions circleOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.displayer(new CircleImageDisplayer())
			.cacheOnDisk(true)
			.build();

	/**
	 * 带圆角的图片配置项
	 */
	public static final DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()//
			.showImageOnLoading(R.drawable.placeholder_rounded_image)
			.showImageForEmptyUri(R.drawable.placeholder_rounded_image)
			.showImageOnFail(R.drawable.placeholder_rounded_image)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(20))
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build();

	/**
	 * 带圆角的图片配置项
	 */
	public static final DisplayImageOptions cropOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.drawable.placeholder_image)
			.showImageForEmptyUri(R.drawable.placeholder_image)
			.showImageOnFail(R.drawable.placeholder_image)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new CornerImageDisplayer(thumbnailMarginPx, thumbnailMarginPx, 0.0F, 0.0F))
			.build();

	/**
	 * 通用的配置
	 */
	public static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * 带占位图的配置
	 */
	public static final DisplayImageOptions placeholderOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.drawable.placeholder_image)
			.showImageForEmptyUri(R.drawable.placeholder_image)
			.showImageOnFail(R.drawable.placeholder_image)
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	/**
	 * 带小圆角的配置
	 */
	public static final DisplayImageOptions roundedSmallOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(6))
			.build();

	/**
	 * 类型图标
	 */
	public static final DisplayImageOptions typeOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.drawable.icon_pair_mask_2)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(6))
			.build();
	/**
	 * 路径类型
	 */
	public static final DisplayImageOptions routeOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.drawable.icon_pair_mask_8)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(6))
			.build();
	/**
	 * 酒店类型
	 */
	public static final DisplayImageOptions hotelOptions = new DisplayImageOptions.Builder()//
			.resetViewBeforeLoading(true)
			.showImageOnLoading(R.drawable.icon_pair_mask_4)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(6))
			.build();
	/**
	 * Glide图片变换
	 */
	public static final com.bumptech.glide.load.resource.bitmap.BitmapTransformation glideTransform =
			new com.bumptech.glide.load.resource.bitmap.CenterCrop(UserApplication.getInstance());

	/**
	 * Holds the very same instance as defaultOptions, so both names share one configuration
	 * object.
	 */
	public static final DisplayImageOptions fallbackOptions = defaultOptions;
}
