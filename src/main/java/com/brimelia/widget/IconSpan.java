/*
 * Loads the drawable from a resource id and lines its bottom up with the text's baseline rather
 * than the line's bottom.
 */
package com.brimelia.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * A drawable shown inline with text, sitting on the text's baseline.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int drawableRes) {
        super(context, drawableRes, ImageSpan.ALIGN_BASELINE);
    }
}
