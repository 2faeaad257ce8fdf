/*
 * Drawable that paints a bitmap clipped to a circle, optionally outlined by a stroke. The
 * constructor sizes the circle from the bitmap, then onBoundsChange resizes it to the drawable
 * bounds and rescales the shader so the whole bitmap fills those bounds; draw paints the filled
 * circle first and the border over it.
 */
package com.brimelia.config.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircularDrawable extends Drawable {

    protected final RectF drawableRect = new RectF();
    protected final RectF bitmapRect;
    protected final BitmapShader bitmapShader;
    protected final Paint bitmapPaint;
    protected final Paint borderPaint;
    protected float borderRadius;
    protected final float borderWidth;
    protected float radius;

    public CircularDrawable(Bitmap bitmap, Integer borderColor, float borderWidth) {
        // Integer division: a 101x80 bitmap gives radius 40.
        radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        if (borderColor == null) {
            borderPaint = null;
        } else {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);
        }

        this.borderWidth = borderWidth;
        // The stroke is centred on its path, so pulling it in by half its width keeps it inside
        // the circle; radius 40 with width 4 gives 38.
        borderRadius = radius - borderWidth / 2;
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(radius, radius, radius, bitmapPaint);
        if (borderPaint != null) {
            canvas.drawCircle(radius, radius, borderRadius, borderPaint);
        }
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawableRect.set(0, 0, bounds.width(), bounds.height());

        // Bounds of 120x90 give radius 45; the circle is centred at (radius, radius), so on
        // non-square bounds it fills the left or top square.
        radius = Math.min(bounds.width(), bounds.height()) / 2;
        borderRadius = radius - borderWidth / 2;
        Matrix shaderMatrix = new Matrix();
        // FILL scales the bitmap separately on each axis to the full bounds, so its aspect ratio
        // can change.
        shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
    }
}
