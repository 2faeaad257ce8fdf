/*
 * Collapses and expands a two-layer view by animating layout margins: the fading view slides up
 * while fading out, and the sliding view moves up by a fraction of its top margin. Both animators
 * and their listeners are built once in the constructor from the views' current height and
 * margins. The views must therefore already be laid out and hold RelativeLayout.LayoutParams when
 * the object is created. toggle switches between the two states using a pair of flags.
 */
package com.brimelia.user;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CollapsibleLayout
{

    ViewGroup fadingView;
    ViewGroup slidingView;

    /**
     * True at construction and after expand, false after collapse.
     */
    private boolean expanded;
    /**
     * expand and collapse always leave this flag opposite to expanded, so the inner checks in
     * toggle pass for every state reached through this class.
     */
    private boolean toggled = false;
    
    private ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;

    /**
     * 
     * @param _fadingView
     *            The top layer which fades out while collapsing and fades in while expanding
     * @param _slidingView
     *            The bottom layer which slides up while collapsing and back down while expanding
     */
    public CollapsibleLayout(ViewGroup _fadingView, ViewGroup _slidingView)
    {
        fadingView = _fadingView;
        slidingView = _slidingView;
        initAnimators();
    }

    private void initAnimators()
    {
        expanded = true;
        // Read only here: a height of 0, as before the first layout pass, yields animators that
        // run from 0 to 0.
        int fadingViewHeight = fadingView.getHeight();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slidingView
                .getLayoutParams();
        final int slidingViewMargin = layoutParams.topMargin;
        // The sliding view travels 154/300 of its starting top margin; a margin of 300 gives 154,
        // and a margin of 200 gives 102 after truncation.
        final int actualSlidingViewMargin = (int) (slidingViewMargin * 154.0 / 300.0);
        RelativeLayout.LayoutParams fadingViewParams = (RelativeLayout.LayoutParams) fadingView
                .getLayoutParams();
        final int fadingViewTopMargin = fadingViewParams.topMargin;

        // Both animators share the same LayoutParams objects and start values, so each listener
        // computes absolute margins from the captured start rather than from the current margins.
        collapseAnimator = ValueAnimator.ofInt(0, fadingViewHeight);
        collapseAnimator.addUpdateListener(new CollapseListener(this, layoutParams, slidingViewMargin,
                actualSlidingViewMargin, fadingViewHeight, fadingViewParams, fadingViewTopMargin));
        collapseAnimator.setDuration(400);

        expandAnimator = ValueAnimator.ofInt(0, fadingViewHeight);
        expandAnimator.addUpdateListener(new ExpandListener(this, layoutParams, slidingViewMargin,
                actualSlidingViewMargin, fadingViewHeight, fadingViewParams, fadingViewTopMargin));
        expandAnimator.setDuration(400);
    }

    public void toggle()
    {
        // From the expanded state this collapses, and from the collapsed state it expands.
        if (expanded)
        {
            if (!toggled)
            {
                collapse();
                toggled = true;
            }
        }
        else
        {
            if (toggled)
            {
                expand();
                toggled = false;
            }
        }
    }

    public void expand()
    {
        // The flags change as soon as the animation starts, not when it ends.
        expandAnimator.start();
        expanded = true;
        toggled = false;
    }

    public void collapse()
    {
        collapseAnimator.start();
        expanded = false;
        toggled = true;
    }
}
