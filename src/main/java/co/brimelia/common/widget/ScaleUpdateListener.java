/*
 * Copies each animated value onto both the X and Y scale of the SpringCheckBox, so it scales
 * evenly; the animator must produce Float values or the cast fails.
 */
package co.brimelia.common.widget;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final SpringCheckBox checkBox;

    ScaleUpdateListener(SpringCheckBox springCheckBox) {
        this.checkBox = springCheckBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float scale = (float) animation.getAnimatedValue();
        checkBox.setScaleX(scale);
        checkBox.setScaleY(scale);
    }
}
