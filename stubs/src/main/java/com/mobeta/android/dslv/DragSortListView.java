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
        if (!dragEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                fromPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                currentPosition = fromPosition;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fromPosition != INVALID_POSITION && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    draggedView = getChildAt(fromPosition - getFirstVisiblePosition());
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (draggedView != null) {
                    draggedView.setTranslationY(ev.getY() - downY);
                }
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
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
