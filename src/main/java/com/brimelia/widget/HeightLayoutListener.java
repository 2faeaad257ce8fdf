/*
 * Runs when the view tree reports a layout pass, and starts the height animation only while the
 * layout's canAnimate flag is true.
 */
package com.brimelia.widget;

import android.view.ViewTreeObserver;

/**
 * Starts an AnimationLinearLayout's height animation at its first layout.
 */
class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AnimationLinearLayout layout;

    HeightLayoutListener(AnimationLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.canAnimate) layout.startHeightAnimation();
    }
}
