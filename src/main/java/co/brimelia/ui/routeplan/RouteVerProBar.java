/*
 * Wraps an inflated ProgressBar, scaled to 10000 steps, and drives it with value animators to show
 * a loading indicator. startLoading fades the bar in and runs a slow 0-to-1 animator whose updates
 * go to a ProgressUpdateListener. finishLoading replaces it with a short 200 ms animator whose
 * listener also gets the progress reached so far. Both first call cancelAnimations, so a new run
 * never overlaps animators left from the previous one. The start and stop timestamps feed
 * getLoadingTime, and isLoading reads the running state of the progress animator, falling back to
 * the hide animator.
 */
package co.brimelia.ui.routeplan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brimelia.R;

public class RouteVerProBar extends FrameLayout {


    public RouteVerProBar(Context context) {
        super(context);
        initView(context);
    }

    public RouteVerProBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RouteVerProBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Context context;
    ProgressBar progressBar;


    /**
     * Shared by all three constructors. The layout is inflated without a parent and then added as
     * this frame's child. setMax(10000) fixes the scale that progress values are measured against.
     */
    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.pb_route_detail, null);
        progressBar = (ProgressBar) view.findViewById(R.id.route_detail_pb);
        progressBar.setMax(10000);
        addView(view);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Records the right edge from the latest layout pass before the normal child layout runs.
        this.right = right;
        super.onLayout(changed, left, top, right, bottom);

    }

    private ValueAnimator progressAnimator;
    /**
     * Nullable. isLoading consults it only when no progress animator has been created yet.
     */
    ValueAnimator hideAnimator;
    private ValueAnimator completeAnimator;
    private int right;
    /**
     * Set in startLoading, while stoppedTime is set in finishLoading; getLoadingTime reads both.
     */
    private long startTime;
    long stoppedTime;

    public void startLoading() {
        // Cancelling first stops a previous run's animators from writing to the bar alongside the
        // new one.
        cancelAnimations();
        showView(progressBar);

        //设置起始 与 结束值
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);

        //设置DecelerateInterpolator
        progressAnimator.setInterpolator(new DecelerateInterpolator(3));
        //设置时间
        progressAnimator.setDuration(50000L);

        // The animator runs from 0 to 1 over 50 seconds with a strong deceleration (factor 3), so
        // it moves fast at first and crawls near the end. The listener receives this bar.
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
        // Taken right after start(), so elapsed loading time counts from here.
        startTime = System.currentTimeMillis();
    }


    /**
     * Each animator is cancelled and stripped of its update listeners, so only an animator created
     * afterwards can drive the bar. Null checks cover animators that were never created.
     */
    final void cancelAnimations() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator.removeAllUpdateListeners();

        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
        }
        if (completeAnimator != null) {
            completeAnimator.cancel();
            completeAnimator.removeAllUpdateListeners();
        }
    }

    public void finishLoading() {
        cancelAnimations();
        // Once startLoading has run, the progress animator is now cancelled, so isLoading returns
        // false and getLoadingTime uses this stop time.
        stoppedTime = System.currentTimeMillis();
        // The progress value shown at the moment of finishing is read before the new animator
        // starts and is handed to the finish listener together with each 0-to-1 update of the 200
        // ms run.
        final int progress = progressBar.getProgress();
        completeAnimator = ValueAnimator.ofFloat(0f, 1f);
        completeAnimator.setDuration(200);
        completeAnimator.setInterpolator(new DecelerateInterpolator(3));
        completeAnimator.addUpdateListener(new FinishUpdateListener(this, progress));
        completeAnimator.start();
    }


    /**
     * Attaches the 0-to-1 alpha animation and then makes the view visible, so it fades in instead
     * of popping up.
     */
    private void showView(View view) {

        //得到代表透明度的动画
        Animation animationFadeInUser = AnimationUtils.loadAnimation(context, R.anim.alpha_0_1);

        //为目标对象配置该动画
        view.setAnimation(animationFadeInUser);

        view.setVisibility(View.VISIBLE);
    }


    /**
     * The view is set INVISIBLE at once while the 1-to-0 alpha animation plays on it. The listener
     * attached to that animation receives this bar.
     */
    final void hideView(final View view) {
        //得到代表透明度的动画
        Animation animationFadeOutUser
                = AnimationUtils.loadAnimation(context, R.anim.alpha_1_0);

        //为目标对象配置该动画
        view.setAnimation(animationFadeOutUser);

        view.setVisibility(INVISIBLE);

        animationFadeOutUser.setAnimationListener(new HideAnimationListener(this));
    }


    /**
     * 总体耗时
     */
    public long getLoadingTime() {
        // While loading, this returns whole seconds since start, e.g. 4500 ms elapsed gives 4.
        // When not loading it returns whole seconds between start and stop.
        return isLoading() ? ((System.currentTimeMillis() - startTime) / 1000) : ((stoppedTime - startTime) / 1000);
    }


    /**
     * Returns false when neither animator exists. If the progress animator exists, its state alone
     * decides, even if a hide animator is running.
     */
    public boolean isLoading() {
        return progressAnimator != null ? progressAnimator.isRunning()
                : hideAnimator != null ? hideAnimator.isRunning() : false;
    }


}
