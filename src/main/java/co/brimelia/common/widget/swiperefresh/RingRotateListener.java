/*
 * Sets the ring's view rotation to each animated angle; the animator must produce Float values, as
 * the 0–360 animator in startRotate does.
 */
package co.brimelia.common.widget.swiperefresh;

import android.animation.ValueAnimator;

class RingRotateListener implements ValueAnimator.AnimatorUpdateListener {
    final BrimeliaRingView ring;

    RingRotateListener(BrimeliaRingView ring) {
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ring.setRotation((float) animation.getAnimatedValue());
    }
}
