/*
 * A horizontal row that lays its children side by side from x = 0. The first child is measured to
 * the row's full size, so the remaining children start past the right edge. Sliding scrolls the
 * row's own content with scrollTo, clamped between 0 and the options' total width. A Scroller
 * animates the release, and computeScroll advances it. Touches arrive through onRequireTouchEvent,
 * which the enclosing list calls, rather than through onTouchEvent.
 */
package com.talvadex.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A list row that slides left with the finger to show the option views laid out right of its
 * content; released, it opens fully when pulled past half the options' width, else it closes.
 */
public class SlideView extends LinearLayout {

    private final Scroller scroller;
    /**
     * x of the previous event; each MOVE scrolls by the difference from it.
     */
    private float lastX;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    /** The width of the options right of the first child, which is as far as the row slides. */
    private int optionsWidth() {
        int width = 0;
        // Starts at 1 to skip the content. With a single child the total is 0, so the row cannot
        // slide.
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getWidth();
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // Re-measures the content at exactly the row's size, so it fills the row and the
            // options fall outside it.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child takes the full row height and starts where the previous child ended, even
            // beyond the row's width.
            child.layout(x, 0, x + child.getMeasuredWidth(), b - t);
            x += child.getMeasuredWidth();
        }
    }

    /** Follows a touch that the list passed on to this row. */
    public void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running open or close animation so the finger takes over at the current
                // position.
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A leftward move makes lastX - x positive and scrolls toward the options.
                // Example: scrollX 30 with lastX 200 and x 180 gives 50, which is then clamped
                // into 0..optionsWidth.
                int target = getScrollX() + (int) (lastX - x);
                scrollTo(Math.max(0, Math.min(target, optionsWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example with 160 px of options: a scrollX of 90 is past 80, so the row opens to
                // 160; at 80 or less it closes to 0.
                smoothScrollTo(getScrollX() > optionsWidth() / 2 ? optionsWidth() : 0);
                break;
            default:
                break;
        }
        // Updated on every event, including DOWN, so the first MOVE measures from the touch-down
        // point.
        lastX = x;
    }

    /** Closes the row. */
    public void shrink() {
        if (getScrollX() != 0) smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current scroll to x over 200 ms; the draw this invalidation triggers
        // calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller is still running, applies its position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
