// Stand-in for the benz FastBlur library's second entry point (not served): the same in-place blur
// as FastBlur.
package com.benz.fastblur;

import android.graphics.Bitmap;

public class Fast2Blur {

    public static Bitmap build(Bitmap bitmap, int radius) {
        return FastBlur.blur(bitmap, radius);
    }
}
