/*
 * Holds a bitmap together with a text label; both are set once in the constructor and are only
 * read afterwards through getters.
 */
package com.brimelia.bitmap;

import android.graphics.Bitmap;

/**
 * @ClassName BitmapLabel
 */
public class BitmapLabel {
    private Bitmap bitmap;
    private String label;

    public BitmapLabel(Bitmap bitmap, String label) {
        this.bitmap = bitmap;
        this.label = label;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getLabel() {
        return label;
    }
}
