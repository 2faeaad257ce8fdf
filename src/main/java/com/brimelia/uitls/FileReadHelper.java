/*
 * File helpers: one reads a bundled asset fully into a string, the other writes a bitmap to a
 * path. Both report failure by returning null or false instead of throwing.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled text files and writes images to storage.
 */
public class FileReadHelper {

    /** The asset's text in UTF-8; null when it can't be read. */
    public static String readAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read reports the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as a PNG file; false when it can't. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return false;
        File file = new File(path);
        // Missing parent folders are created first; the mkdirs result is ignored, because opening
        // the file fails anyway if they can't be made.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false if
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
