/*
 * Picks the folder for cached images.
 */
package com.brimelia.uitls;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app.
 */
public class CacheDirUtils {

    /** The image cache: external cache when there is one, else the internal cache dir. */
    public static File getImageCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        // The external cache is null when shared storage isn't available.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "images");
        // The mkdirs result is ignored, and a folder that already exists is returned as is.
        dir.mkdirs();
        return dir;
    }
}
