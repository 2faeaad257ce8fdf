/*
 * Runs the splash pages, forwarding each scroll update to an optional canvas controller and fading
 * in a supplied button while page 3 scrolls toward page 4. setButton must be called before
 * scrolling reaches page 3 or 4, because the button is used there directly. Both constructors read
 * the display size once.
 */
package com.brimelia.splash.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;

import com.brimelia.splash.canvas.SplashCanvasController;

public class BrimeliaSplahViewPager extends ViewPager {

    private int screenWidth;
    private int screenHeight;

    private int currentPage;
    private float pageOffset;

    private int swipeThreshold;

    private SplashCanvasController controller;
    private Button button;

    public BrimeliaSplahViewPager(Context context) {
        super(context);
        initScreenSize();
    }

    public BrimeliaSplahViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    @SuppressWarnings("deprecation")
    private void initScreenSize() {
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // One fifth of the display width, recomputed on every layout; a 1080 px wide screen gives
        // 216.
        swipeThreshold = screenWidth/5;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset,
                                  int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        this.currentPage = position;
        this.pageOffset = positionOffset;

        if(controller != null) {
            // The controller stays null until setController is called, but scrolling still drives
            // the button.
            controller.setProgress(position, positionOffset);
        }
        // At position 3, positionOffset rises from 0 to 1 as page 4 comes in, so the button is
        // shown, kept disabled and faded in. Halfway through the swipe it has alpha 0.5.
        if (position == 3) {
            if (button.getVisibility() == GONE) {
                button.setVisibility(VISIBLE);
            }
            if (button.isEnabled() && button.getVisibility() == VISIBLE) {
                button.setEnabled(false);
            }
            button.setAlpha(positionOffset);
        }
        // The button is enabled only once page 4 is the settled position, so it cannot be tapped
        // while it is still fading in.
        if (position == 4&&!button.isEnabled()) {
            button.setEnabled(true);
        }
    }

    public void setButton(Button button) {
        this.button = button;
        // The button starts disabled, and onPageScrolled enables it at page 4.
        button.setEnabled(false);
    }
    public void setController(SplashCanvasController controller) {
        this.controller = controller;
    }

}
