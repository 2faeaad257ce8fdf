/*
 * Background task that reads text from a URI while its base class shows a loading dialog. When the
 * read fails or the text is empty, it shows a fixed failure message through the application.
 * Subclasses handle the returned text.
 */
package com.brimelia.common;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.brimelia.common.application.UserApplication;
import com.brimelia.common.task.DialogAsyncTask;
import com.brimelia.uitls.FileUtils;

import java.io.IOException;

public abstract class ReadFileTask extends DialogAsyncTask {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public ReadFileTask(Activity activity, Uri uri) {
        super(activity);
        this.uri = uri;
    }

    protected String readFile(Void... voids) {
        String text = "";
        try {
            // An IOException leaves text empty, so the check below covers both a failed read and
            // an empty file.
            text = FileUtils.readText(getActivity(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(text)) {
            // publishProgress hands the message to onProgressUpdate on the UI thread, which shows
            // values[0].
            publishProgress(new String[]{"读取文件失败"});
        }
        return text;
    }

    protected void showMessage(String... values) {
        UserApplication.getInstance().showMessage(values[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return readFile();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        showMessage((String[]) values);
    }

}
