/*
 * Image-loader displayer that runs FastBlur with 90 on each loaded bitmap before setting it on the
 * target; if the blur throws, the exception is printed and the bitmap is still set as it is.
 */
package com.brimelia.common;

import android.graphics.Bitmap;

import com.benz.fastblur.FastBlur;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class BlurProcessor implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        try {
            FastBlur.blur(bitmap, 90);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageAware.setImageBitmap(bitmap);
    }
}
