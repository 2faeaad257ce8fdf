/*
 * Draws an activity's decor view into a new bitmap, optionally shrunk by a sample factor.
 * captureBlurred takes a quarter-size capture and hands it to FastBlur, so the blur works on far
 * fewer pixels. Both return null until the window has been laid out.
 */
package com.brimelia.uitls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.benz.fastblur.FastBlur;

/**
 * Pictures of what an activity shows: plain, for bug reports, or blurred, as a dialog backdrop.
 */
public class ScreenshotUtil {

    /** Downscale of the blurred picture; blurring a small copy is cheaper and softer. */
    private static final int BLUR_SAMPLE = 4;
    /**
     * Applied to the quarter-size copy, so once it is stretched back over the screen the blur
     * spreads about four times as far.
     */
    private static final int BLUR_RADIUS = 8;

    /** The activity's window drawn into a bitmap at 1/sample of its size; null before layout. */
    public static Bitmap captureScreenshot(Activity activity, int sample) {
        View root = activity.getWindow().getDecorView();
        // A sample below 1 is treated as 1. For example, a 1080x1920 window with sample 4 gives a
        // 270x480 bitmap.
        int width = root.getWidth() / Math.max(1, sample);
        int height = root.getHeight() / Math.max(1, sample);
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shrinking the canvas by the same factor makes the full-size view draw into the smaller
        // bitmap instead of being cropped to its top-left corner.
        float scale = 1f / Math.max(1, sample);
        canvas.scale(scale, scale);
        root.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureBlurred(Activity activity) {
        Bitmap bitmap = captureScreenshot(activity, BLUR_SAMPLE);
        return bitmap == null ? null : FastBlur.blur(bitmap, BLUR_RADIUS);
    }
}
