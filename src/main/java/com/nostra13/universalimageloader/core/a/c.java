/*
 * Pairs an ImageSize with a b_2 value in two final fields, set only by the protected constructor.
 */
package com.nostra13.universalimageloader.core.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class c {
    public final ImageSize a;
    public final b_2 b;

    protected c(ImageSize info, b_2 details) {
        this.a = info;
        this.b = details;
    }
}
