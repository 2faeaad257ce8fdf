package com.brimelia.config.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Shows a loaded bitmap as a circle with an optional border; a null color means no border.
 */
public class CircleImageDisplayer implements com.nostra13.universalimageloader.core.b.a_2 {

    protected final Integer borderColor;
    protected final float borderWidth;

    public CircleImageDisplayer() {
        this(null);
    }

    public CircleImageDisplayer(Integer borderColor) {
        this(borderColor, 0);
    }

    public CircleImageDisplayer(Integer borderColor, float borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public void a(Bitmap bitmap, com.nostra13.universalimageloader.core.c.a_2 imageAware, LoadedFrom loadedFrom) {
        // Only views that wrap an ImageView are supported; anything else throws.
        if (!(imageAware instanceof com.nostra13.universalimageloader.core.c.b_2)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.a(new CircularDrawable(bitmap, borderColor, borderWidth));
    }
}
