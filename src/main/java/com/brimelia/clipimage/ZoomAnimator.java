/*
 * Animates a zoom by multiplying the view's matrix by a fixed step about a pivot point and posting
 * itself again every 16 ms until the scale reaches or passes the target. It then scales exactly
 * onto the target and clears the view's isAutoScaling flag, which lets new double taps in again.
 */
package com.brimelia.clipimage;

class ZoomAnimator implements Runnable {
    private float targetScale;
    private float pivotX;
    private float pivotY;
    private float stepFactor;
    final ClipZoomImageView view;

    public ZoomAnimator(ClipZoomImageView view, float targetScale, float pivotX, float pivotY) {
        this.view = view;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Zooming in uses 1.07 per frame and anything else uses 0.93; e.g. going from scale 1 to 2
        // takes 11 frames, since 1.07^10 ≈ 1.97 and 1.07^11 ≈ 2.10.
        if (view.getScale() < this.targetScale) {
            stepFactor = 1.07f;
        } else {
            stepFactor = 0.93f;
        }
    }

    @Override
    public void run() {
        view.scaleMatrix.postScale(stepFactor, stepFactor, pivotX, pivotY);
        view.checkBorder();
        view.setImageMatrix(view.scaleMatrix);
        float scale = view.getScale();
        if (stepFactor > 1.0f && scale < targetScale || stepFactor < 1.0f && targetScale < scale) {
            view.postDelayed(this, 16);
        } else {
            // Snap exactly to the target scale once the animation overshoots
            float extraScale = targetScale / scale;
            // extraScale undoes the overshoot, e.g. 2 / 2.10 ≈ 0.95.
            view.scaleMatrix.postScale(extraScale, extraScale, pivotX, pivotY);
            view.checkBorder();
            view.setImageMatrix(view.scaleMatrix);
            view.isAutoScaling = false;
        }
    }
}
