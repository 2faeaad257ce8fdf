/*
 * Paints through a BitmapShader rather than drawing the bitmap directly, so whichever shape is
 * drawn, the rounded path or the oval, is filled with the picture. The shader's local matrix maps
 * the bitmap onto the current bounds and is rebuilt when the bounds or the scale type change. The
 * corner path is rebuilt when the bounds or the radii change.
 */
package com.brimelia.config.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A bitmap drawn into its bounds with its own radius at each corner, or as an oval. With
 * CENTER_CROP it fills the bounds and is cut at the sides, otherwise it is stretched.
 */
public class CornerDrawable extends Drawable {

    private final Bitmap bitmap;
    private final BitmapShader shader;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Eight values, an x and a y radius for each corner, in the order Path.addRoundRect expects;
     * all zeros give square corners.
     */
    private float[] radii = new float[8];
    private boolean oval;
    /**
     * Any type other than CENTER_CROP behaves as FIT_XY.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public CornerDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels wherever the shape reaches past the mapped bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Smooths the bitmap when it is scaled.
        paint.setFilterBitmap(true);
    }

    /** The radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets the same x and y radius, so every corner is a circular arc.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        updatePath();
        invalidateSelf();
    }

    public void setOval(boolean oval) {
        // The oval ignores the radii and fills the ellipse inscribed in the bounds.
        this.oval = oval;
        invalidateSelf();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Before the first bounds arrive, rect is empty, so the matrix scales by zero until
        // onBoundsChange rebuilds it.
        updateMatrix();
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds);
        updateMatrix();
        updatePath();
    }

    private void updateMatrix() {
        float sx = rect.width() / bitmap.getWidth();
        float sy = rect.height() / bitmap.getHeight();
        matrix.reset();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // The larger ratio covers both axes; a 200x100 bitmap in 100x100 bounds scales by 1.0
            // to 200 wide and shifts left by 50 to centre it.
            float scale = Math.max(sx, sy);
            matrix.setScale(scale, scale);
            matrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2,
                    rect.top + (rect.height() - bitmap.getHeight() * scale) / 2);
        } else {
            // Separate x and y scales stretch the bitmap to fit the bounds exactly.
            matrix.setScale(sx, sy);
            matrix.postTranslate(rect.left, rect.top);
        }
        shader.setLocalMatrix(matrix);
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the shape is painted, and pixels outside it are left untouched.
        if (oval) canvas.drawOval(rect, paint);
        else canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT because the rounded corners and any alpha leave parts
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
