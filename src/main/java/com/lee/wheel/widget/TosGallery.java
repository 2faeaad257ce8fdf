/*
 * Shows adapter items along one axis; all positions are derived from scrollOffset, the distance
 * scrolled, where item p sits at the centre when scrollOffset equals p * itemSize. Touches go to a
 * GestureDetector whose drags call moveBy. moveBy clamps the offset, moves the pending selection
 * to the centred item and lays the visible items out again. A release without a fling calls
 * scrollIntoSlots, which snaps to the nearest item or commits it. Flings and smooth scrolls run in
 * GalleryFlingRunnable. itemSize is measured from item 0 alone, so every item is placed as if it
 * had that size.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scrolling strip of adapter items, across or (when vertical) down, whose item at the centre is
 * the selected one. It scrolls with the finger, flings, and settles with an item centred; then it
 * tells the end-fling listener. Only the rows on screen are laid out.
 */
public class TosGallery extends TosAbsSpinner {

    /** Told when the gallery has come to rest after a scroll or fling. */
    public interface OnEndFlingListener {
        void onEndFling(TosGallery v);
    }

    /** The size of one gallery item. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    int animationDuration = 300;
    int downTouchPosition = INVALID_POSITION;
    /**
     * Set by moveBy whenever a move is clamped at either end.
     */
    boolean shouldStopFling;
    /**
     * While true, onTouchEvent does not snap on release and onFlingFinished does not tell the
     * end-fling listener.
     */
    boolean smoothScrolling;
    /**
     * While true, moveBy posts no update and selectionChanged does not check the selection.
     */
    boolean suppressSelectionChanged;

    private final GalleryFlingRunnable flingRunnable = new GalleryFlingRunnable(this);
    private final GalleryUpdateRunnable updateRunnable = new GalleryUpdateRunnable(this);
    private final GalleryResetRunnable resetRunnable = new GalleryResetRunnable(this);
    private final GestureDetector gestureDetector;
    private boolean vertical;
    /**
     * Pixels scrolled from item 0 at the centre, kept by moveBy in 0..(itemCount - 1) * itemSize.
     */
    private int scrollOffset;
    /**
     * Size of item 0 along the scroll axis. It is 0 until measured, and the methods that divide by
     * it return early while it is 0.
     */
    private int itemSize;
    private boolean flinging;
    /**
     * True from any touch event until UP or CANCEL. While it is true, onLayout leaves the offset
     * alone.
     */
    private boolean touching;
    private OnEndFlingListener endFlingListener;
    private OnGalleryScrollListener scrollListener;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the finger catches the strip where it is.
                flingRunnable.stopFling(false);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // GestureDetector reports distance as the previous point minus the current one, so
                // the sign is flipped to follow the finger. Dragging down 10 px gives distanceY
                // -10 and delta 10, and moveBy lowers the offset by 10, bringing earlier items
                // toward the centre.
                if (vertical) trackMotionScrollVertical(-(int) distanceY);
                else trackMotionScroll(-(int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                // The velocity is negated for the same reason as the scroll distance.
                flingRunnable.startFling(-(int) (vertical ? velocityY : velocityX));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = positionAt(vertical ? e.getY() : e.getX());
                if (position >= 0 && position < itemCount) {
                    // Children are laid out starting at firstPosition, so position - firstPosition
                    // is the child index.
                    performItemClick(getChildAt(position - firstPosition), position, adapter.getItemId(position));
                    // Same form as scrollIntoSlots: current offset minus target offset. With
                    // offset 200 and itemSize 50, a tap on item 6 passes 200 - 300 = -100.
                    flingRunnable.startSmoothScroll(scrollOffset - position * itemSize);
                }
                return true;
            }
        });
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        requestLayout();
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        this.endFlingListener = listener;
    }

    public void setOnGalleryScrollListener(OnGalleryScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void setSelection(int position) {
        // With no items the position is only stored as pending; setAdapter clamps it once data
        // arrives.
        if (itemCount == 0) {
            setNextSelectedPositionInt(position);
            return;
        }
        // Example: with 5 items, 9 becomes 4 and -2 becomes 0.
        position = Math.max(0, Math.min(position, itemCount - 1));
        setNextSelectedPositionInt(position);
        setSelectedPositionInt(position);
        // Jumps straight to the item without animation; onLayout keeps this offset because it
        // equals the pending position times itemSize.
        scrollOffset = position * itemSize;
        requestLayout();
        checkSelectionChanged();
    }

    @Override
    public View getSelectedView() {
        // Returns null when the pending item is not among the laid-out children.
        int index = nextSelectedPosition - firstPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /** Moves the items by delta pixels across; stops a fling at either end. */
    void trackMotionScroll(int delta) {
        moveBy(delta);
    }

    /** Moves the items by delta pixels down; stops a fling at either end. */
    void trackMotionScrollVertical(int delta) {
        moveBy(delta);
    }

    private void moveBy(int delta) {
        if (itemCount == 0 || itemSize == 0) return;
        // Example: with 5 items of 100 px, max is 400. An offset of 380 moved by delta -50 gives
        // 430, which is clamped to 400 and marks the fling to stop.
        int max = (itemCount - 1) * itemSize;
        int offset = scrollOffset - delta;
        if (offset < 0 || offset > max) {
            offset = Math.max(0, Math.min(offset, max));
            shouldStopFling = true;
        }
        scrollOffset = offset;
        // Nearest centred item: an offset of 260 with 100 px items rounds 2.6 to 3. Only the
        // pending selection moves here; scrollIntoSlots commits it at rest.
        int center = Math.round((float) scrollOffset / itemSize);
        if (center != nextSelectedPosition) {
            setNextSelectedPositionInt(center);
            // Posted, so the refresh runs after the current touch event is handled.
            if (!suppressSelectionChanged) post(updateRunnable);
        }
        // Only items on screen are attached, so every move rebuilds them from the new offset.
        layoutItems();
        invalidate();
        if (scrollListener != null) scrollListener.onGalleryScrolled(this);
    }

    /** Settles the nearest item at the centre, scrolling smoothly when it is not there yet. */
    void scrollIntoSlots() {
        if (itemCount == 0 || itemSize == 0) return;
        // Nearest slot: an offset of 260 with 100 px items gives a target of 300, so 260 - 300 =
        // -40 is passed to the smooth scroll.
        int target = Math.round((float) scrollOffset / itemSize) * itemSize;
        if (target != scrollOffset) {
            flingRunnable.startSmoothScroll(scrollOffset - target);
        } else {
            // Already on a slot, so this position becomes both the committed and the pending
            // selection.
            setSelectedPositionInt(scrollOffset / itemSize);
            setNextSelectedPositionInt(scrollOffset / itemSize);
            post(resetRunnable);
        }
    }

    /** Called at the end of each fling or smooth scroll; at rest it tells the end-fling listener. */
    void onFlingFinished() {
        flinging = false;
        // Reports only at rest: no smooth scroll is running and the offset is an exact multiple of
        // itemSize.
        if (!smoothScrolling && itemSize > 0 && scrollOffset % itemSize == 0 && endFlingListener != null) {
            endFlingListener.onEndFling(this);
        }
    }

    /** Shows the items again, for the new selection. */
    void performUpdate() {
        layoutItems();
        invalidate();
    }

    void selectionChanged() {
        if (!suppressSelectionChanged) checkSelectionChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        boolean handled = gestureDetector.onTouchEvent(event);
        // onFling has already run inside gestureDetector.onTouchEvent when the release was a
        // fling. flinging is then true, so snapping is left to the end of the fling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging && !smoothScrolling) {
            scrollIntoSlots();
            onFlingFinished();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (itemCount > 0 && adapter != null) {
            // Item 0 is measured to set itemSize and is then placed in the recycler at position 0,
            // so the next layout can reuse it.
            View probe = obtainView(0);
            measureItem(probe);
            itemSize = vertical ? probe.getMeasuredHeight() : probe.getMeasuredWidth();
            recycler.addScrapView(0, probe);
        }
        // Pulls the offset back when the last item moved in. Example: 3 items of 100 px cap the
        // offset at 200.
        if (nextSelectedPosition >= 0) scrollOffset = Math.min(scrollOffset, Math.max(0, (itemCount - 1) * itemSize));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataChanged) {
            dataChanged = false;
            // After a data change the strip jumps to the pending item.
            if (nextSelectedPosition >= 0) scrollOffset = nextSelectedPosition * itemSize;
        }
        // When idle, the offset snaps to the pending item. During a drag, fling or smooth scroll
        // it is left alone so the layout does not undo the motion.
        if (!touching && !flinging && !smoothScrolling && nextSelectedPosition >= 0 && itemSize > 0) {
            scrollOffset = nextSelectedPosition * itemSize;
        }
        layoutItems();
    }

    private void layoutItems() {
        // Every current child goes to the recycler under its position before detaching, so
        // obtainView can hand the same view back for the same position.
        for (int i = 0; i < getChildCount(); i++) recycler.addScrapView(firstPosition + i, getChildAt(i));
        detachAllViewsFromParent();
        if (adapter == null || itemCount == 0 || itemSize == 0) {
            recycler.clearScrapViews();
            return;
        }
        int length = vertical ? getHeight() : getWidth();
        // Leading edge of item 0. Example: length 500, itemSize 100, offset 300 give -100, so item
        // 3 begins at 200 and its centre is at 250.
        int start = length / 2 - itemSize / 2 - scrollOffset;
        // Items laid out are first..last, with one spare item on each side. In the example, first
        // is max(0, 100/100 - 1) = 0 and last is min(itemCount - 1, 600/100 + 1) = min(itemCount -
        // 1, 7).
        int first = Math.max(0, (-start) / itemSize - 1);
        int last = Math.min(itemCount - 1, (length - start) / itemSize + 1);
        firstPosition = first;
        for (int position = first; position <= last; position++) {
            View child = obtainView(position);
            measureItem(child);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            int begin = start + position * itemSize;
            if (vertical) {
                // Centred across the other axis.
                int left = (getWidth() - child.getMeasuredWidth()) / 2;
                child.layout(left, begin, left + child.getMeasuredWidth(), begin + child.getMeasuredHeight());
            } else {
                int top = (getHeight() - child.getMeasuredHeight()) / 2;
                child.layout(begin, top, begin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        // Drops recycled views that no visible position took back.
        recycler.clearScrapViews();
    }

    private View obtainView(int position) {
        View scrap = recycler.pollScrapView(position);
        View child = adapter.getView(position, scrap, this);
        if (child.getLayoutParams() == null) {
            // Items without layout params get MATCH_PARENT by WRAP_CONTENT.
            child.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return child;
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // A positive layout size is used exactly. Otherwise the cross axis gets the gallery's own
        // measured size exactly, and the scroll axis is left UNSPECIFIED so the item takes its
        // natural length.
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth()), vertical ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight()), vertical ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);
    }

    private int positionAt(float coordinate) {
        if (itemSize == 0) return INVALID_POSITION;
        int length = vertical ? getHeight() : getWidth();
        int start = length / 2 - itemSize / 2 - scrollOffset;
        // Floor makes points before item 0 negative, and onSingleTapUp rejects them. Example:
        // length 500, itemSize 100, offset 300 give start -100, so a tap at 250 gives floor(350 /
        // 100) = 3.
        return (int) Math.floor((coordinate - start) / itemSize);
    }
}
