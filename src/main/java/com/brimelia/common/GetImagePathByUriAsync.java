/*
 * Resolves a picked image Uri to a file path off the main thread, under the loading dialog
 * provided by AsyncTaskWithLoadDialog. Concrete subclasses receive the returned path. When
 * resolution fails, the result is empty and a read-failure message is published, which
 * onProgressUpdate shows on the main thread.
 */
package com.brimelia.common;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.AsyncTaskWithLoadDialog;
import com.brimelia.uitls.ImagePickerUtils;

import java.io.IOException;

public abstract class GetImagePathByUriAsync extends AsyncTaskWithLoadDialog<Void, String, String> {

    private Uri uri;

    public GetImagePathByUriAsync(Activity activity, Uri uri) {
        super(activity);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Starting from an empty path means an IOException yields the same empty result as a
        // failed resolution.
        String path = "";
        try {
            path = ImagePickerUtils.uriToPath(getContext(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            // publishProgress is how the background thread hands the message to the main thread
            // for display.
            publishProgress("读取文件失败");
        }
        return path;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        UserApplication.getInstance().showMessage(values[0]);
    }
}
