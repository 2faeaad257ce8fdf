/*
 * Glide module that makes decoding prefer ARGB_8888 bitmaps and gives Glide a disk cache named
 * "glide_image" in the app's internal cache directory; it registers no extra components.
 */
package co.brimelia.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

	@Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // apply options to the builder here.
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
		 // 262144000 bytes is 250 × 1024 × 1024, the size cap handed to the disk cache.
		 int cacheSizeBytes = 262144000;
		builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_image", cacheSizeBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // register ModelLoaders here.
    }
}
