/*
 * When an animator ends, which also happens after a cancel, it clears whichever of the layout's
 * openAnimator and closeAnimator still holds that same object, so a newer animator in the field is
 * left alone.
 */
package com.brimelia.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets go of a swipe row's finished open or close animation.
 */
class SwipeAnimatorListener extends AnimatorListenerAdapter {

    final ClickSwipeOptionRelativeLayout layout;

    SwipeAnimatorListener(ClickSwipeOptionRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == layout.openAnimator) layout.openAnimator = null;
        if (animation == layout.closeAnimator) layout.closeAnimator = null;
    }
}
