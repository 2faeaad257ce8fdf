/*
 * Vertical layout that measures its natural height once, collapses to zero, and can then grow back
 * toward that height with a height animation. A HeightLayoutListener is registered for global
 * layout events at init. HeightEvaluator feeds values into setAnimaHeight through ObjectAnimator's
 * "animaHeight" property.
 */
package com.brimelia.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.LinearLayout;

public class AnimationLinearLayout extends LinearLayout {

    public AnimationLinearLayout(Context context) {
        super(context);
        init();
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
    }

    public boolean canAnimate = true;

    private int fullHeight;

    private void runHeightAnimation() {
        ObjectAnimator anim = ObjectAnimator.ofObject(this, "animaHeight", new HeightEvaluator(this), 0f, 1f);
        anim.setDuration(3000);
        // CycleInterpolator(0.3) gives sin(0.6π·t), so the interpolated fraction peaks at about
        // t=0.83 and ends near 0.95 instead of exactly 1.
        anim.setInterpolator(new CycleInterpolator(0.3f));
        anim.start();
        canAnimate = false;
    }

    @SuppressLint("NewApi")
    public void startHeightAnimation() {
        runHeightAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first non-zero measured height becomes the full height, and the layout is then
        // collapsed to zero.
        if (fullHeight == 0) {
            if (getMeasuredHeight() != 0) {
                fullHeight = getMeasuredHeight();
                setAnimaHeight(0);
            }
        }
    }

    public void setAnimaHeight(float fraction) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // For example, a full height of 400 and a fraction of 0.25 give 100 px.
        params.height = (int) (fullHeight * fraction);
        setLayoutParams(params);
    }
}
