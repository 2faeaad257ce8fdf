/*
 * Turns a picked Uri into a file path via ImagePickerUtils.uriToPath; errors opening a content Uri
 * surface as IOException.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Reads a picked file.
 */
public class FileUtils {

    /** The path of the picked file, as ImagePickerUtils gives it (a file Uri's own path, else a cached copy). */
    public static String readText(Context context, Uri uri) throws IOException {
        return ImagePickerUtils.uriToPath(context, uri);
    }
}
