// Stand-in for h6ah4i's advrecyclerview RecyclerViewTouchActionGuardManager (not served): while
// enabled, swallows touches on the list as long as its item animations run, so no row is dragged
// or swiped mid-animation.
package com.h6ah4i.android.widget.advrecyclerview.touchguard;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public class RecyclerViewTouchActionGuardManager {
    private boolean enabled;
    private boolean interceptWhileAnimating;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterceptVerticalScrollingWhileAnimationRunning(boolean intercept) {
        interceptWhileAnimating = intercept;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every touch, taps included, is swallowed here while animations run; the library
                // intercepts only vertical scrolling gestures at such times.
                return enabled && interceptWhileAnimating && rv.isAnimating();
            }
        });
    }
}
