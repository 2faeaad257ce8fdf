// Stand-in for daimajia's AndroidSwipeLayout SwipeLayout (not served): a row whose last child (the
// surface) is dragged sideways to show the first child (the actions) at the drag edge. Released
// past half the actions' width it opens, else it closes; open() and close() do the same in code.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right
    }

    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private final int touchSlop;
    private float downX, downY;
    private float downOffset;
    private boolean dragging;
    private float offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int bottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /**
     * Jumps straight to the open position with no animation, unlike the library, which slides the
     * surface open; close does the same.
     */
    public void open() {
        offset = bottomWidth();
        applyOffset();
    }

    /** Whether the row is swiped open. */
    public boolean isOpen() {
        // A row dragged only part way also counts as open, since any nonzero offset does; the
        // library reports open only when fully opened.
        return offset != 0;
    }

    public void close() {
        offset = 0;
        applyOffset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View bottomView = getBottomView();
        if (bottomView != null) {
            LayoutParams lp = (LayoutParams) bottomView.getLayoutParams();
            lp.gravity = (dragEdge == DragEdge.Right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL;
        }
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    /** Moves the surface (and, when pulled out, the actions) by the open offset. */
    private void applyOffset() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null) {
            return;
        }
        int sign = dragEdge == DragEdge.Right ? -1 : 1;
        surface.setTranslationX(sign * offset);
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? -sign * (bottomWidth() - offset) : 0);
            bottom.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = (event.getX() - downX) * (dragEdge == DragEdge.Right ? -1 : 1);
                offset = Math.max(0, Math.min(bottomWidth(), downOffset + moved));
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > bottomWidth() / 2f) open(); else close();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
