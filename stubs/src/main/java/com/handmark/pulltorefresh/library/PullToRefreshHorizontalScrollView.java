// Stand-in for handmark's PullToRefreshHorizontalScrollView (not served): a HorizontalScrollView
// under PullToRefreshBase, pulled sideways.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PullToRefreshHorizontalScrollView extends PullToRefreshBase<HorizontalScrollView> {

    public PullToRefreshHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new HorizontalScrollView(context);
    }

    /** Children declared in the layout go into the scroll view, as the library does. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        HorizontalScrollView scroll = getRefreshableView();
        if (scroll == null || child == scroll) {
            super.addView(child, index, params);
        } else {
            scroll.addView(child, params);
        }
    }

    @Override
    protected boolean isVertical() {
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollX() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        HorizontalScrollView scroll = getRefreshableView();
        View content = scroll.getChildAt(0);
        // With no child in the scroll view this stub reports ready to pull from the end, where the
        // library's own check gives false.
        return content == null || scroll.getScrollX() >= content.getWidth() - scroll.getWidth();
    }
}
