/*
 * Draws a bitmap clipped to a rounded rectangle. The constructor wraps the bitmap in a clamped
 * BitmapShader on an anti-aliased Paint, and draw fills rectangle c with that paint, using a as
 * both corner radii. Rectangle c stays empty until onBoundsChange runs, so nothing shows before
 * bounds are set. Alpha and color filter go to the same paint, so they apply to the bitmap pixels.
 */
package com.nostra13.universalimageloader.core.b;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class c extends Drawable {
    protected final float a;
    protected final int b;
    protected final Paint e;
    protected final RectF c = new RectF();
    protected final BitmapShader d;

    c(Bitmap bitmap, int radius, int margin) {
        this.a = radius;
        this.b = margin;
        this.d = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.e = new Paint();
        this.e.setAntiAlias(true);
        this.e.setShader(this.d);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.c, this.a, this.a, this.e);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT; the corners outside the rounded rectangle are left
        // undrawn, so the drawable is never fully opaque.
        return -3;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by margin b on every side, measured from 0,0 rather than from bounds.left/top;
        // bounds 100x80 with margin 4 give (4, 4, 96, 76).
        this.c.set(this.b, this.b, bounds.width() - this.b, bounds.height() - this.b);
    }

    @Override
    public void setAlpha(int alpha) {
        this.e.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.e.setColorFilter(cf);
    }
}
