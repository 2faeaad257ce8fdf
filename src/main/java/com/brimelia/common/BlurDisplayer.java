/*
 * Serves as a Universal Image Loader display step. It passes the loaded bitmap to Fast2Blur.build
 * with 90 and then sets that same bitmap object on the target. An exception from the blur call is
 * printed, and the bitmap is still displayed.
 */
package com.brimelia.common;

import android.graphics.Bitmap;

import com.benz.fastblur.Fast2Blur;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class BlurDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        try {
            Fast2Blur.build(bitmap,90);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageAware.setImageBitmap(bitmap);
    }
}
