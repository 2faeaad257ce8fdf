// Stand-in for kankan's android-wheel WheelView (not served): a vertical picker that shows the
// current item in the middle of a few rows built by its adapter; dragging up or down by a row's
// height moves the current item by one, and the changing listeners hear each change.
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends FrameLayout {
    private static final int VISIBLE_ITEMS = 5;

    private final LinearLayout itemsLayout;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private float lastY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public LinearLayout getItemsLayout() {
        return itemsLayout;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped to the nearest end in this stub, so 7 on five items
        // gives 4, while kankan's wheel, unless cyclic, ignores it and keeps the current item.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /** Lays out the rows around the current item, reusing the rows already there. */
    private void rebuild() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int first = Math.max(0, currentItem - VISIBLE_ITEMS / 2);
        int last = Math.min(count - 1, currentItem + VISIBLE_ITEMS / 2);
        int rows = Math.max(0, last - first + 1);
        for (int i = 0; i < rows; i++) {
            View cached = i < itemsLayout.getChildCount() ? itemsLayout.getChildAt(i) : null;
            View row = adapter.getItem(first + i, cached, itemsLayout, first + i == currentItem);
            if (row != cached) {
                if (cached != null) {
                    itemsLayout.removeViewAt(i);
                }
                itemsLayout.addView(row, i);
            }
        }
        while (itemsLayout.getChildCount() > rows) {
            itemsLayout.removeViewAt(rows);
        }
    }

    private int rowHeight() {
        View row = itemsLayout.getChildAt(0);
        return row == null || row.getHeight() == 0 ? 1 : row.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0) {
                    lastY -= rows * rowHeight();
                    setCurrentItem(currentItem + rows);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
