// Stand-in for handmark's Android-PullToRefresh PullToRefreshBase (not served): wraps a scrollable
// view; when that view stands at the edge its mode allows and the user drags on past it by more
// than the threshold, it turns to refreshing and calls the refresh listener, until the app calls
// onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downPos;
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isVertical();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        // This only clears the flag; the library also hides its loading header, with an animation.
        refreshing = false;
    }

    private float position(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    /** The distance pulled past the edge that the mode allows, or 0 when none is allowed here. */
    private float pulled(MotionEvent event) {
        float delta = position(event) - downPos;
        if (delta > 0 && mode == Mode.PULL_FROM_START && isReadyForPullStart()) return delta;
        if (delta < 0 && mode == Mode.PULL_FROM_END && isReadyForPullEnd()) return -delta;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event);
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pulled(event) > threshold / 4f;
                break;
        }
        return pulling;
    }

    /**
     * Nothing moves or shows while pulling in this stub, and a release past four touch slops
     * starts the refresh; the library slides a loading header in with the pull and starts
     * refreshing once it is pulled past that header's size.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pulling = false;
            if (pulled(event) > threshold) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh(this);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }
}
