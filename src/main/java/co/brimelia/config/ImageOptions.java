package co.brimelia.config;

import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.config.imageloader.CircleDisplayer;
import com.brimelia.config.imageloader.CornerRoundDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.b.b_2;
import com.nostra13.universalimageloader.core.f;

/**
 * Shared image display option sets built once at class load.
 */
public class ImageOptions {

	/**
	 * Reads the application instance during static init, so this class must not load before the
	 * application exists.
	 */
	private static int thumbnailMarginPx = DisplayUtils.dpToPx(UserApplication.getInstance(), 8.0F);

	public static final DisplayImageOptions circleOptions = new f()//
			.a(true)
			.b(true)
			.a(new CircleDisplayer())
			.c(true)
			.a();

	/**
	 * 带圆角的图片配置项
	 */
	public static final DisplayImageOptions roundedOptions = new f()//
			.a(2130838516)
			.b(2130838516)
			.c(2130838516)
			.b(true)
			.c(true)
			.d(true)
			.a(new b_2(20))
			.a(ImageScaleType.EXACTLY_STRETCHED)
			.a();

	/**
	 * 带圆角的图片配置项
	 */
	public static final DisplayImageOptions cropOptions = new f()//
			.a(true)
			.a(2130837644)
			.b(2130837644)
			.c(2130837644)
			.b(true)
			.c(true)
			.d(true)
			.a(new CornerRoundDisplayer(thumbnailMarginPx, thumbnailMarginPx, 0.0F, 0.0F))
			.a();

	/**
	 * 通用的配置
	 */
	public static final DisplayImageOptions defaultOptions = new f()//
			.a(true)
			.b(true)
			.c(true)
			.a();

	/**
	 * 带占位图的配置
	 */
	public static final DisplayImageOptions placeholderOptions = new f()//
			.a(true)
			.a(2130837644)
			.b(2130837644)
			.c(2130837644)
			.b(false)
			.c(true)
			.d(true)
			.a();

	/**
	 * 带小圆角的配置
	 */
	public static final DisplayImageOptions roundedSmallOptions = new f()//
			.a(true)
			.b(true)
			.c(true)
			.d(true)
			.a(new b_2(6))
			.a();

	/**
	 * 类型图标
	 */
	public static final DisplayImageOptions typeOptions = new f()//
			.a(true)
			.a(2130839054)
			.a(ImageScaleType.EXACTLY_STRETCHED)
			.b(true)
			.c(true)
			.a(new b_2(6))
			.a();
	/**
	 * 路径类型
	 */
	public static final DisplayImageOptions routeOptions = new f()//
			.a(true)
			.a(2130838700)
			.a(ImageScaleType.EXACTLY_STRETCHED)
			.b(true)
			.c(true)
			.a(new b_2(6))
			.a();
	/**
	 * 酒店类型
	 */
	public static final DisplayImageOptions hotelOptions = new f()//
			.a(true)
			.a(2130838069)
			.a(ImageScaleType.EXACTLY_STRETCHED)
			.b(true)
			.c(true)
			.a(new b_2(6))
			.a();
	/**
	 * Glide图片变换
	 */
	public static final com.bumptech.glide.load.resource.bitmap.d glideTransform =
			new com.bumptech.glide.load.resource.bitmap.e(UserApplication.getInstance());

	/**
	 * Alias of defaultOptions, not a separate configuration.
	 */
	public static final DisplayImageOptions fallbackOptions = defaultOptions;
}
