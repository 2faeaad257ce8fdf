/*
 * load names the cached file after the hex hash of the url, so a later load of the same url finds
 * the earlier file and skips the fetch. A missing file is fetched on a new thread, written to a
 * .part file and renamed to its final name only when complete, so a half-written file is never
 * taken as cached. Every result goes through post, which moves to the main thread and drops the
 * result once release has cleared the listener.
 */
package co.brimelia.business.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches an order document (a confirmation letter or an attachment, as PDF) into the cache folder
 * and tells its listener on the main thread: with the local file's path when it is there, with the
 * document's url when the fetch failed.
 */
public class OrderDocLoader {

    public interface OrderDocLoadListener {

        void onLoaded(String url, boolean isSuccess);
    }

    /**
     * One client is shared by all loaders.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File dir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OrderDocLoadListener loadListener;
    /**
     * Set on the fetch thread and read by release to stop the request.
     */
    private Call call;

    public OrderDocLoader(Context context) {
        dir = new File(context.getCacheDir(), "order_doc");
    }

    public void setLoadListener(OrderDocLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void load(final String url) {
        final File file = new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + ".pdf");
        // A missing file and an empty file both report length 0, so both are fetched again.
        if (file.length() > 0) {
            post(file.getPath(), true);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    call = CLIENT.newCall(new Request.Builder().url(url).build());
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        // The folder is created only once there is a body to write.
                        dir.mkdirs();
                        File part = new File(dir, file.getName() + ".part");
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        } finally {
                            out.close();
                            in.close();
                        }
                        // A failed rename leaves ok false, so the listener gets the url instead of
                        // a path.
                        ok = part.renameTo(file);
                    }
                } catch (Exception e) {
                    // Any failure, including a fetch stopped by release, falls back to the url.
                    ok = false;
                }
                post(ok ? file.getPath() : url, ok);
            }
        }.start();
    }

    /**
     * Stops a running fetch; its answer is no longer told.
     */
    public void release() {
        loadListener = null;
        if (call != null) call.cancel();
    }

    private void post(final String path, final boolean ok) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) loadListener.onLoaded(path, ok);
            }
        });
    }
}
