/*
 * Per-frame update listener for CollapsibleLayout's expand animation, the mirror of
 * CollapseListener. Progress runs from 0 to the fading view's height, and each frame moves both
 * views back toward their captured start margins while raising the fading view's alpha from 0 to
 * 1. It starts from the fully collapsed positions, so its motion is continuous only when it
 * follows a complete collapse.
 */
package com.brimelia.user;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ExpandListener implements ValueAnimator.AnimatorUpdateListener
{

    final CollapsibleLayout collapsibleLayout;
    final RelativeLayout.LayoutParams layoutParams;
    final int slidingViewMargin;
    final int actualSlidingViewMargin;
    final int fadingViewHeight;
    final RelativeLayout.LayoutParams fadingViewParams;
    final int fadingViewTopMargin;

    ExpandListener(CollapsibleLayout _collapsibleLayout, RelativeLayout.LayoutParams _layoutParams,
            int _slidingViewMargin, int _actualSlidingViewMargin, int _fadingViewHeight,
            RelativeLayout.LayoutParams _fadingViewParams, int _fadingViewTopMargin)
    {
        collapsibleLayout = _collapsibleLayout;
        layoutParams = _layoutParams;
        slidingViewMargin = _slidingViewMargin;
        actualSlidingViewMargin = _actualSlidingViewMargin;
        fadingViewHeight = _fadingViewHeight;
        fadingViewParams = _fadingViewParams;
        fadingViewTopMargin = _fadingViewTopMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        int progress = (Integer) animation.getAnimatedValue();
        // Starts at the start margin minus the travel and rises back: with margin 300, travel 154
        // and height 200, progress 100 gives 300 - 154 + 77 = 223, and progress 200 restores 300.
        layoutParams.topMargin = slidingViewMargin - actualSlidingViewMargin
                + (int) ((float) progress * actualSlidingViewMargin / fadingViewHeight);
        collapsibleLayout.slidingView.setLayoutParams(layoutParams);

        // Begins fadingViewHeight pixels above the captured margin, where CollapseListener left
        // it, and ends at the captured margin.
        fadingViewParams.topMargin = fadingViewTopMargin - fadingViewHeight + progress;
        collapsibleLayout.fadingView.setLayoutParams(fadingViewParams);

        // Alpha climbs linearly from 0 to 1 and is exactly opaque when progress equals the height.
        collapsibleLayout.fadingView.setAlpha(progress / (float) fadingViewHeight);
    }

}
