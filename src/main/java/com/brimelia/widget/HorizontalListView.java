/*
 * Makes every adapter row a child and scrolls them all sideways by one offset, with no view
 * recycling. A gesture detector turns drags into scrollTo and taps into item clicks. scrollTo
 * clamps the offset and requests layout; onMeasure rebuilds the rows after an adapter change and
 * sizes them; onLayout places each row at its content position minus the offset. The data observer
 * rebuilds every row when the adapter's data changes.
 */
package com.brimelia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right that scrolls sideways. Every row of the adapter is a child;
 * a tap on one goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels of content left of the view, kept by scrollTo between 0 and the content width minus
     * the view width.
     */
    private int offsetX;
    private int selection = INVALID_POSITION;
    private int dividerWidth;
    /** A new adapter's rows are made at the next measure, once its data can be read. */
    private boolean adapterChanged;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event keeps the gesture coming, since onTouchEvent
                // returns the detector's answer.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old x minus the new one, so a drag to the left raises the
                // offset and moves the rows left.
                scrollTo(offsetX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds already include the offset, so the tap is compared with where the
                // rows show on screen; a tap in a divider gap hits no row and clicks nothing.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        OnItemClickListener listener = getOnItemClickListener();
                        if (listener != null) listener.onItemClick(HorizontalListView.this, child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is dropped first, so its later changes no longer rebuild this
        // list.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        adapterChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return selection >= 0 && selection < getChildCount() ? getChildAt(selection) : null;
    }

    /** Marks the row selected and scrolls it to the left edge. */
    @Override
    public void setSelection(int position) {
        selection = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        // A child's left is its content position minus offsetX, so offset 50 and left 170 scroll
        // to 220. An out-of-range position still stores the selection and clears every highlight,
        // but does not scroll.
        if (position >= 0 && position < getChildCount()) scrollTo(getChildAt(position).getLeft() + offsetX);
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    /** Scrolls so that the given distance of the content lies left of the view. */
    public void scrollTo(int x) {
        // Three rows 100 wide with divider 10 make content 330, so in a view 200 wide the offset
        // stops at 130; before the rows are measured the offset is always 0.
        int max = Math.max(0, contentWidth() - getWidth());
        offsetX = Math.max(0, Math.min(x, max));
        requestLayout();
    }

    private void reset() {
        // Rows are built without a convertView, so every rebuild makes new views; rows lacking
        // params get wrap-content width and full height.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Each row is added without its own layout request, and one requestLayout follows
                // the loop; selected flags are reapplied so a rebuild keeps the highlight.
                addViewInLayout(child, -1, lp, true);
                child.setSelected(i == selection);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapterChanged) {
            // Cleared before reset, so the layout that reset requests does not rebuild again.
            adapterChanged = false;
            reset();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxChild = Math.max(maxChild, child.getMeasuredHeight());
        }
        // Unless the height is exact, the list takes its tallest row: at most 300 with rows 120
        // and 150 high gives 150.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxChild);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With offset 50, rows 100 wide and divider 10, the left edges fall at -50, 60 and 170,
        // all at top 0.
        int x = -offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
    }

    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth() + dividerWidth;
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passes through the detector before any child sees it, so a drag that starts
        // on a row still scrolls; returning true on a move takes the gesture from the child.
        gestureDetector.onTouchEvent(ev);
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
