/*
 * Adapts an ImageView to ImageAware through a weak reference, so the wrapper does not keep the
 * view alive. Each method dereferences the view first and returns 0, null or false once it has
 * been collected. getWidth and getHeight try sizes in a fixed order: the laid-out size (only when
 * flag b is set and the layout param is not wrap-content), then the layout-param size, then the
 * view's private max dimension read by reflection. getId uses the view's hash while it lives and
 * the wrapper's own hash afterwards.
 */
package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class b_2 implements ImageAware {
    protected boolean b;
    protected Reference<ImageView> a;

    public b_2(ImageView imageView) {
        this(imageView, true);
    }

    /**
     * checkActualViewSize decides whether the measured view size is consulted before layout
     * params; the one-argument constructor passes true.
     */
    public b_2(ImageView imageView, boolean checkActualViewSize) {
        this.a = new WeakReference<>(imageView);
        this.b = checkActualViewSize;
    }

    // Reads a private int field of ImageView by reflection; 0 when unset or unreadable
    private static int a(Object object, String str) {
        try {
            Field declaredField = ImageView.class.getDeclaredField(str);
            declaredField.setAccessible(true);
            int intValue = (Integer) declaredField.get(object);
            // Treats non-positive values and Integer.MAX_VALUE alike as no usable limit and
            // returns 0 for them.
            if (intValue > 0 && intValue < Integer.MAX_VALUE) {
                return intValue;
            }
            return 0;
        } catch (Exception ex) {
            L.e(ex);
        }
        return 0;
    }

    public ImageView g() {
        return this.a.get();
    }

    @Override
    public int getHeight() {
        int maxFieldValue;
        int i = 0;
        ImageView imageView = this.a.get();
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // -2 is LayoutParams.WRAP_CONTENT; for wrap-content views the current laid-out height
            // is not used.
            if (this.b && layoutParams != null && layoutParams.height != -2) {
                i = imageView.getHeight();
            }
            // Also reached for MATCH_PARENT (-1): that value is still not positive, so the
            // max-height field decides. Example: wrap-content params with a max height of 300 give
            // i = 0, then -2, then 300.
            if (i <= 0 && layoutParams != null) {
                i = layoutParams.height;
            }
            maxFieldValue = i <= 0 ? a(imageView, "mMaxHeight") : i;
        } else {
            maxFieldValue = 0;
        }
        return maxFieldValue;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = this.a.get();
        return imageView != null ? ViewScaleType.fromImageView(imageView) : null;
    }

    @Override
    public int getId() {
        ImageView imageView = this.a.get();
        // Once the view is gone the wrapper's own hash is returned, so the id changes from what it
        // was while the view was alive.
        return imageView == null ? super.hashCode() : imageView.hashCode();
    }

    @Override
    public View getWrappedView() {
        return g();
    }

    @Override
    public int getWidth() {
        int i = 0;
        ImageView imageView = this.a.get();
        if (imageView == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (this.b && layoutParams != null && layoutParams.width != -2) {
            i = imageView.getWidth();
        }
        if (i <= 0 && layoutParams != null) {
            i = layoutParams.width;
        }
        // Same fallback order as getHeight(): actual width, declared width, then max width; 0 when none
        // applies.
        return i <= 0 ? a(imageView, "mMaxWidth") : i;
    }

    @Override
    public boolean isCollected() {
        return this.a.get() == null;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView imageView = this.a.get();
        if (imageView == null) {
            return false;
        }
        // Returning true tells the caller the bitmap reached a live view; false means the view was
        // collected.
        imageView.setImageBitmap(bitmap);
        return true;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = this.a.get();
        if (imageView == null) {
            return false;
        }
        imageView.setImageDrawable(drawable);
        return true;
    }
}
