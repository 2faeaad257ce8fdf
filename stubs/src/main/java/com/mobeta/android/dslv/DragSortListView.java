// Stand-in for mobeta's DragSortListView (not served): while dragging is enabled, a row pressed and
// moved up or down follows the finger; the drag listener hears each position it passes and the
// drop listener gets the start and end positions when it is let go.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragListener {
        void drag(int from, int to);
    }

    private DropListener dropListener;
    private DragListener dragListener;
    private boolean dragEnabled = true;
    private final int touchSlop;
    private int fromPosition = INVALID_POSITION;
    private int currentPosition;
    private float downY;
    private boolean dragging;
    private View draggedView;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && startsDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Follows a press on a row: a press taken by a row's child reaches onInterceptTouchEvent, one
     * on a part that takes none reaches onTouchEvent; either way, moved past the touch slop, it
     * drags the row pressed.
     */
    private boolean startsDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                fromPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                currentPosition = fromPosition;
                dragging = false;
                // a page around the list (a scroll view) leaves a press on a row to the list
                if (fromPosition != INVALID_POSITION && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && fromPosition != INVALID_POSITION && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    draggedView = getChildAt(fromPosition - getFirstVisiblePosition());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (!dragEnabled || !startsDrag(ev)) {
                return super.onTouchEvent(ev);
            }
            // the list's own press (its long press, its scroll) ends where the drag begins
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // the row under the finger, not the dragged row moved there
                if (draggedView != null) {
                    draggedView.setTranslationY(0);
                }
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (draggedView != null) {
                    draggedView.setTranslationY(ev.getY() - downY);
                }
                if (position != INVALID_POSITION && position != currentPosition) {
                    if (dragListener != null) {
                        dragListener.drag(currentPosition, position);
                    }
                    currentPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (draggedView != null) {
                    draggedView.setTranslationY(0);
                    draggedView = null;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dropListener != null) {
                    dropListener.drop(fromPosition, currentPosition);
                }
                return true;
        }
        return true;
    }
}
