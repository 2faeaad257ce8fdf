/*
 * Wraps an inflated layout holding a text view, a loading layout and a progress bar, and drives
 * the bar with value animators. startLoading runs a slow 50-second animator. finishLoading
 * replaces it with a 500 ms one seeded with the bar's current progress. Both first pass through
 * stopAnimations, which cancels every animator and swaps the text for the loading layout. Loading
 * state is read purely from the loading layout's visibility, and the text view's enabled state is
 * recomputed from it and textEnabled on each switch.
 */
package com.brimelia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;

/**
 * 一个带进度条的TextView，使用startLoading()开始加载，使用finishLoading()来关闭进度条
 */
public class BrimeliaProgressTextView extends FrameLayout {
	private ValueAnimator slowAnimator, finishAnimator;
	ValueAnimator fastAnimator;
	int startOffset, endOffset;
	ProgressBar progressBar;
	/**
	 * Set by finishLoading; together with startTime it gives the last load's length in
	 * getLoadingTime.
	 */
	long stopTime;
	private Context context;

	private long startTime = 0;

	TextView textView;
	RelativeLayout loadingLayout;
	private RelativeLayout contentLayout;

	// 控制textView是否可用
	private boolean textEnabled = true;
	private boolean editMode = false;

	public BrimeliaProgressTextView(Context context) {
		super(context);
		init(context);
	}

	public BrimeliaProgressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BrimeliaProgressTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		View view = View.inflate(context, R.layout.holo_progress_textview, null);

		textView = (TextView) view.findViewById(R.id.holoprogress_textview_textview);
		contentLayout = (RelativeLayout) view.findViewById(R.id.base_Layout);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.holoprogress_textview_progressLayout);

		if (editMode) {
			textView.setText(context.getString(R.string.next_step));
		} else {
			textView.setText(context.getString(R.string.next_step_boost));
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressAnchorListener(this, view));
		progressBar = (ProgressBar) view.findViewById(R.id.holoprogress_textview_progressbar);
		// finishLoading reads progress on this 0..10000 scale and hands it to the fill listener.
		progressBar.setMax(10000);
		addView(view);
		setTextEnabled(textEnabled);
	}

	void showView(View v) {
		// updateTextEnabled runs before the visibility change, so it sees the state before v is
		// shown; startLoading calls it again afterwards.
		updateTextEnabled();
		v.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_from_trasparent));
		v.setVisibility(VISIBLE);
	}

	final void hideView(View v) {
		updateTextEnabled();
		v.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_from_solid));
		v.setVisibility(INVISIBLE);
	}

	/**
	 * Cancels and detaches all three animators so no old listener keeps writing to the bar, then
	 * leaves the loading layout shown and the text hidden. The visibility checks avoid replaying a
	 * fade on a view already in that state.
	 */
	final void stopAnimations() {
		if (fastAnimator != null) {
			fastAnimator.cancel();
			fastAnimator.removeAllUpdateListeners();
		}
		if (slowAnimator != null) {
			slowAnimator.cancel();
			slowAnimator.removeAllUpdateListeners();
		}
		if (finishAnimator != null) {
			finishAnimator.cancel();
			finishAnimator.removeAllUpdateListeners();
		}
		if (loadingLayout.getVisibility() != VISIBLE) {
			showView(loadingLayout);
		}
		if (this.textView.getVisibility() != INVISIBLE) {
			hideView(textView);
		}
	}

	private void updateTextEnabled() {

		// While loading, the text view stays enabled whatever textEnabled says; the flag only
		// applies once the loading layout is hidden.
		if (isLoading()) {
			textView.setEnabled(true);
		} else {
			if (textEnabled) {
				textView.setEnabled(true);
			} else {
				textView.setEnabled(false);
			}

		}

	}

	/**
	 * 开始进度条加载.
	 */
	public void startLoading() {
		stopAnimations();
		updateTextEnabled();
		// Decelerate factor 3 makes the 0..1 value rise quickly and then crawl for the rest of the
		// 50 seconds.
		slowAnimator = ValueAnimator.ofFloat(0, 1f);
		slowAnimator.setInterpolator(new DecelerateInterpolator(3));
		slowAnimator.setDuration(50000);
		slowAnimator.addUpdateListener(new ProgressAnimListener(this));
		slowAnimator.start();
		// Taken after the animator starts; getLoadingTime measures from this moment.
		startTime = System.currentTimeMillis();
	}

	/**
	 * 设置文字是否可用.
	 */
	public void setTextEnabled(boolean enabled) {
		this.textEnabled = enabled;
		updateTextEnabled();
	}

	/**
	 * 完成进度条加载.
	 */
	public void finishLoading() {
		stopAnimations();
		stopTime = System.currentTimeMillis();

		// Read after stopAnimations, so the slow animator can no longer move the bar; the fill
		// animator starts from this value.
		int currentValue = progressBar.getProgress();
		finishAnimator = ValueAnimator.ofFloat(0, 1f);
		finishAnimator.setDuration(500);
		finishAnimator.setInterpolator(new DecelerateInterpolator(3));
		finishAnimator.addUpdateListener(new ProgressFillListener(this, currentValue));
		finishAnimator.start();
		if (editMode) {
			textView.setText(context.getString(R.string.next_step));
		} else {
			textView.setText(context.getString(R.string.next_step_boost));
		}

	}

	/**
	 * 是否在进行加载.
	 */
	public boolean isLoading() {
		// Only visibility counts, so after finishLoading this stays true until the loading layout
		// is hidden.
		return loadingLayout.getVisibility() == VISIBLE;
	}

	/**
	 * The bar is filling up after finishLoading.
	 */
	public boolean isRunning() {
		// Null before the first finishLoading, which gives false.
		return finishAnimator != null && finishAnimator.isRunning();
	}

	/**
	 * No load is going on.
	 */
	public boolean isFinished() {
		return !isLoading();
	}

	/**
	 * 获取Text的当前状态.
	 */
	public boolean isTextEnabled() {

		return textEnabled;
	}

	/**
	 * 获取从开始加载到现在的时间（秒）
	 */
	public long getLoadingTime() {
		// Whole seconds by integer division: a load started 2500 ms ago gives 2. Before any load
		// both times are 0, so the result is 0.
		if (isLoading()) {
			return (System.currentTimeMillis() - startTime) / 1000;
		}
		// When not loading, this returns the length of the last load in seconds.
		return (stopTime - startTime) / 1000;
	}

	public void setEditMode(boolean editMode) {
		// Switches the label at once; finishLoading applies the same choice again when it restores
		// the label.
		this.editMode = editMode;
		if (this.editMode) {
			textView.setText(context.getString(R.string.next_step));
		} else {
			textView.setText(context.getString(R.string.next_step_boost));
		}
	}

}
