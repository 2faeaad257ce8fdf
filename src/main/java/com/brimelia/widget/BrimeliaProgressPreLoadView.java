/*
 * Drives a progress bar through a simulated load. startLoading eases the bar toward 9999 of a
 * 10000 maximum over 30 seconds. completeProgress runs it from wherever it stopped up to 10000 in
 * 200 ms and fades the view out near the end. Both first call cancelAnimations, which stops every
 * running animator and fades the view back in if it is not visible.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.brimelia.R;

public class BrimeliaProgressPreLoadView extends ProgressBar {
    private Context context;
    ValueAnimator idleAnimator;
    private ValueAnimator loadAnimator;
    private ValueAnimator progressAnimator;

    public BrimeliaProgressPreLoadView(Context context) {
        super(context);
        init(context);
    }

    public BrimeliaProgressPreLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrimeliaProgressPreLoadView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Every progress value is scaled to this 10000 range, so the load animation's 9999 cap
        // stops one step short of full.
        setMax(10000);
    }

    public void startLoading() {
        cancelAnimations();
        loadAnimator = ValueAnimator.ofFloat(0.00f, 1);
        // A factor of 3 front-loads the movement: after 7.5 of the 30 seconds the bar already
        // reads about 8220, then it crawls for the rest.
        loadAnimator.setInterpolator(new DecelerateInterpolator(3.0f));
        loadAnimator.setDuration(30000);

        loadAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((int) (9999 * (float)animation.getAnimatedValue()));
                invalidate();
            }
        });

        loadAnimator.start();
    }

    final void cancelAnimations() {

        if (idleAnimator != null) {
            idleAnimator.cancel();
            idleAnimator.removeAllUpdateListeners();
        }

        if (loadAnimator != null) {
            loadAnimator.cancel();
            loadAnimator.removeAllUpdateListeners();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
        }
        // Fading in here shows the bar again on any restart or completion after an earlier fadeOut
        // left it INVISIBLE.
        if (getVisibility() != VISIBLE) {
            fadeIn(this);

        }

    }

    public void completeProgress() {

        cancelAnimations();

        // Captured before the new animator runs so the fill continues from where loading stopped;
        // from 6000, an animated value of 0.5 gives 6000 + 4000 * 0.5 = 8000.
        int current = getProgress();

        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(new DecelerateInterpolator(3.0f));
        progressAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                setProgress((int) (current + (10000-current)*value));
                // Past 80% of the animated value, each update calls fadeOut, so the view starts
                // hiding before the bar reaches 10000.
                if(value>0.8 ){
                    fadeOut(BrimeliaProgressPreLoadView.this);
                }

            }
        });
        progressAnimator.start();
    }

    public boolean isVisibleState() {
        return getVisibility() == VISIBLE;
    }

    private void fadeIn(View view) {
        Animation anim = AnimationUtils.loadAnimation(context,
                R.anim.alpha_0_1);
        view.setAnimation(anim);
        view.setVisibility(VISIBLE);
    }

    final void fadeOut(View view) {
        Animation anim = AnimationUtils.loadAnimation(context,
                R.anim.alpha_1_0);
        view.setAnimation(anim);
        view.setVisibility(INVISIBLE);

    }
}
