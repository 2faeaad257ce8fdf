/*
 * Thin wrapper: save delegates to FileReadHelper.saveBitmap, which creates missing parent folders
 * before writing.
 */
package com.brimelia.uitls;

import android.graphics.Bitmap;

/**
 * Writes a bitmap to a file.
 */
public class BitmapFileUtil {

    /** Writes the bitmap as a PNG file; false when there is none or it can't be written. */
    public static boolean save(Bitmap bitmap, String path) {
        return FileReadHelper.saveBitmap(bitmap, path);
    }
}
