/*
 * Per-frame update listener for the collapse animation of CollapsibleLayout. Each frame reads the
 * animated value, which runs from 0 to the fading view's height. From it, the listener moves the
 * sliding view up, moves the fading view up by the same number of pixels and fades it from opaque
 * to transparent. Its start margins and LayoutParams objects are captured once by
 * CollapsibleLayout and shared with ExpandListener.
 */
package com.brimelia.user;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CollapseListener implements ValueAnimator.AnimatorUpdateListener
{

    final CollapsibleLayout collapsibleLayout;
    final RelativeLayout.LayoutParams layoutParams;
    final int slidingViewMargin;
    /**
     * Total distance the sliding view travels over the whole animation, already scaled by
     * CollapsibleLayout.
     */
    final int actualSlidingViewMargin;
    final int fadingViewHeight;
    final RelativeLayout.LayoutParams fadingViewParams;
    final int fadingViewTopMargin;

    CollapseListener(CollapsibleLayout _collapsibleLayout, RelativeLayout.LayoutParams _layoutParams,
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
        // Scales progress linearly onto 0..actualSlidingViewMargin: with margin 300, travel 154
        // and height 200, progress 100 gives 300 - 77 = 223, and progress 200 ends at 146.
        layoutParams.topMargin = slidingViewMargin - (int) ((float) progress * actualSlidingViewMargin
                / fadingViewHeight);
        collapsibleLayout.slidingView.setLayoutParams(layoutParams);

        // The fading view rises one pixel per unit of progress and ends fadingViewHeight pixels
        // above its start.
        fadingViewParams.topMargin = fadingViewTopMargin - progress;
        collapsibleLayout.fadingView.setLayoutParams(fadingViewParams);

        // Alpha falls linearly from 1 at progress 0 to 0 at full height; the float division keeps
        // the result from truncating to 0 or 1.
        collapsibleLayout.fadingView.setAlpha(1 - progress / (float) fadingViewHeight);
    }

}
