/*
 * Reads a picked image through ReadFileTask in a non-cancellable task with a progress title.
 * onPostExecute casts the result to String and routes it through onImageLoaded.
 */
package common.android.reportbug;

import android.net.Uri;
import android.text.TextUtils;

import com.brimelia.common.ReadFileTask;

class FetchImageTask extends ReadFileTask {

    final ReportBugAty activity;

    public FetchImageTask(ReportBugAty activity, Uri uri) {
        super(activity, uri);
        this.activity = activity;
        setCancelable(false);
        setTitle("获取图片…");
    }

    protected void onImageLoaded(String result) {
        super.onPostExecute(result);
        // An empty or null result means nothing was read, so the image lists stay unchanged.
        if (!TextUtils.isEmpty(result)) {
            activity.saveImage(result, getUri());
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onImageLoaded((String) result);
    }
}
