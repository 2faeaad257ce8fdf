// Stand-in for sothree's AndroidSlidingUpPanel SlidingUpPanelLayout (not served): the first child
// fills the layout, the second is a panel at the bottom that shows its top panelHeight pixels when
// collapsed and its whole height when expanded. State changes are told to the slide listeners.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<PanelSlideListener>();
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        requestLayout();
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        for (PanelSlideListener listener : listeners) {
            // A change of state jumps straight to its end in this stub, so onPanelSlide is heard
            // once, with 1 for expanded or 0 for collapsed, while the library's panel slides there
            // and reports the offsets along the way.
            listener.onPanelSlide(panel, newState == PanelState.EXPANDED ? 1f : 0f);
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = i == 0 ? height - panelHeight : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight),
                            i == 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int shown = state == PanelState.EXPANDED ? panel.getMeasuredHeight()
                    : Math.min(panelHeight, panel.getMeasuredHeight());
            int top = height - shown;
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }
}
