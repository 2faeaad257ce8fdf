/*
 * Image loader displayer that shows each bitmap as a circle through CircularDrawable, with an
 * optional border.
 */
package com.brimelia.config.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class CircleImageDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {

    protected final Integer borderColor;
    protected final float borderWidth;

    /**
     * A null border colour makes CircularDrawable skip the border paint; the width defaults to 0.
     */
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
    public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other ImageAware raises
        // IllegalArgumentException before a drawable is made.
        if (!(imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new CircularDrawable(bitmap, borderColor, borderWidth));
    }
}
