/*
 * Glide bitmap transformation that redraws each loaded image with rounded corners of a fixed
 * radius. The constructor turns dp into pixels once, transform hands the bitmap to roundBitmap,
 * and getId gives Glide a cache key that differs by radius.
 */
package co.brimelia.common.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Per instance, so each transformation keeps the radius set by its own constructor.
     */
    private float radius = 0f;

    /**
     * Uses the system display density, so 8 dp on a density 2.0 screen gives a 16 px radius.
     */
    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Compute radius from dp
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if ( source== null) {
            return  null;
        }
        // Reuses a pooled ARGB_8888 bitmap of the source size when one is available; the alpha
        // channel lets the cut corners be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if ( result == null ) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // A shader with no matrix paints source pixels at their own positions inside the round
        // rect, so the image is clipped, not scaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);


        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // outWidth and outHeight are not used, so the result keeps the source size.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // The radius is rounded to whole pixels, e.g. 16.0 px appends 16, so radii that round
        // alike share a key.
        return getClass().getName() + Math.round(radius);
    }
}
