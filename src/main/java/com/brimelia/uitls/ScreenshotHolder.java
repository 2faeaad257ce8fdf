/*
 * Keeps at most one holder at a time, keyed by the opener's class name. The opener calls
 * getInstance and then scheduleCapture, and the dialog either reads getBlurredBitmap or waits for
 * the BitmapLabel event.
 */
package com.brimelia.uitls;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brimelia.bitmap.BitmapLabel;

import de.greenrobot.event.EventBus;

/**
 * Keeps one blurred picture of the activity that opened a blurred dialog, under that activity's
 * class name. The picture is taken on the opener's next frame and also posted on the default
 * EventBus as a BitmapLabel, for a dialog that is already showing.
 */
public class ScreenshotHolder {

    /**
     * The only holder kept; replacing or clearing it drops its bitmap reference.
     */
    private static ScreenshotHolder instance;

    private final String key;
    private Bitmap blurredBitmap;

    private ScreenshotHolder(String key) {
        this.key = key;
    }

    /** The holder for the key; a new key replaces the one kept before. */
    public static synchronized ScreenshotHolder getInstance(String key) {
        if (instance == null || !instance.key.equals(key)) {
            instance = new ScreenshotHolder(key);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public void scheduleCapture(final Activity activity) {
        // Posting to the decor view runs the capture on the UI thread after the work already
        // queued there, such as pending layout.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                blurredBitmap = ScreenshotUtil.captureBlurred(activity);
                if (blurredBitmap != null) {
                    // The event carries the key so a listener can ignore pictures of other
                    // screens; a failed capture leaves the field null and posts nothing.
                    EventBus.getDefault().post(new BitmapLabel(blurredBitmap, key));
                }
            }
        });
    }

    /** The blurred picture, or null while it is not taken yet. */
    public Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }
}
