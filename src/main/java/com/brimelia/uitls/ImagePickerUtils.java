/*
 * Two steps of picking an image: pickerImage starts the system chooser, and the caller's
 * onActivityResult passes the returned Uri to uriToPath to get a file it can read.
 */
package com.brimelia.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery and turns the picked image into a file path.
 */
public class ImagePickerUtils {

    /** Opens the image picker; the result comes to the activity with the request code. */
    public static void pickerImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The path of the image: a file Uri's own path, otherwise a copy in the cache folder. */
    public static String uriToPath(Context context, Uri uri) throws IOException {
        // A file Uri already names a real path, so nothing is copied.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The name comes from the Uri's hash, so picking the same Uri again overwrites the same
        // cache file.
        File out = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()) + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null, which is turned into an IOException like other open
            // failures.
            if (in == null) throw new IOException("Can't open " + uri);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        }
        return out.getPath();
    }
}
