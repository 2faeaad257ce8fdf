/*
 * TextView that labels a RoundProgressBar and starts the bar's progress animation the first time
 * the text is drawn. The bar and its target value must be set through addRelatedRoundProgressBar
 * before the view draws.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 
 * 带有进度条功能的TextView
 * 
 */
public class EventTextView extends TextView {

	// 当前文字对应的进度条
	private RoundProgressBar progressBar;
	// 进度值
	private int progressValue;

	// 判断是否调用过推动进度条效果动画, 确保只推动一次, false为没有将进度条进度推动到指定的vlue值,true为进度条的进度已经推到到指定的value值
    private boolean progressShown = false;
	
	public EventTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EventTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventTextView(Context context) {
		super(context);
	}

	/**
	 * Joins the bar that this text labels; the first draw of the text moves the bar to the value.
	 */
	public void addRelatedRoundProgressBar(RoundProgressBar roundProgressBar, int progressValue) {
		this.progressBar = roundProgressBar;
		this.progressValue = progressValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing without a linked bar fails at once instead of quietly skipping the animation.
		if (progressBar == null) {
			throw new IllegalStateException(
					"EventTextView must be with a related RoundProgressBar. Method \"addRelatedRoundProgressBar(RoundProgressBar roundProgressBar, int progressValue)\" should be called. ");
		}
		super.onDraw(canvas);
		// The flag makes later redraws leave the bar alone, so the animation runs once per view
		// instance.
		if (!progressShown) {
			progressBar.animateProgressTo(progressValue);
			progressShown = true;
		}
	}

}
