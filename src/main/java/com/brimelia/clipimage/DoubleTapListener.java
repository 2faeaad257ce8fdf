/*
 * Handles a double tap on the zoomable image by animating toward DOUBLE_TAP_SCALE around the tap
 * point, or back to the view's initial scale once the current scale is at or above that level.
 */
package com.brimelia.clipimage;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView view;

    DoubleTapListener(ClipZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Taps are ignored while an animation runs, so two animators never post steps on the same
        // matrix at once.
        if (!view.isAutoScaling) {
            float x = e.getX();
            float y = e.getY();
            if (view.getScale() < ClipZoomImageView.DOUBLE_TAP_SCALE) {
                view.postDelayed(new ZoomAnimator(view, ClipZoomImageView.DOUBLE_TAP_SCALE, x, y), 16);
                view.isAutoScaling = true;
            } else {
                view.postDelayed(new ZoomAnimator(view, view.initScale, x, y), 16);
                view.isAutoScaling = true;
            }
        }
        return true;
    }
}
