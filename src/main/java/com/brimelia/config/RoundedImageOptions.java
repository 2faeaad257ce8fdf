package com.brimelia.config;

import com.brimelia.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f;

public class RoundedImageOptions{

	/**
	 * EXACTLY_STRETCHED is set twice; the later call is the one that takes effect. The shared
	 * default icon is used for all three placeholder states.
	 */
	public static final d_2 roundedOptions = new f()
			.a(ImageScaleType.EXACTLY_STRETCHED).c(true)
			.a(R.drawable.xzpd_map_defalt_icon).b(R.drawable.xzpd_map_defalt_icon).c(R.drawable.xzpd_map_defalt_icon)
			.a(ImageScaleType.EXACTLY_STRETCHED).a(new com.nostra13.universalimageloader.core.b.b_2(200)).a();
}
