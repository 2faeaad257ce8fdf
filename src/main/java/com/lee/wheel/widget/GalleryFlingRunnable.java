/*
 * Drives fling and smooth-scroll animation for a TosGallery by posting itself to the gallery once
 * per step. Each step reads the Scroller's next value and moves the gallery by the change since
 * the previous step. Motion stops when the Scroller is done or when shouldStopFling is set during
 * a step. startFling and startSmoothScroll pick the axis from gallery.isVertical() and seed
 * lastFlingX or lastFlingY. run hands vertical galleries to stepVertical, which mirrors the
 * horizontal path on Y. finishFling clears smoothScrolling, forces the Scroller finished and
 * notifies the gallery.
 */
package com.lee.wheel.widget;

import android.widget.Scroller;

class GalleryFlingRunnable implements Runnable {
    Scroller scroller;

    /**
     * Scroller value at the previous step; each step moves the gallery by the change since then.
     */
    private int lastFlingX;
    private int lastFlingY;
    
    final TosGallery gallery;
    
    public GalleryFlingRunnable(TosGallery gallery) {
    	this.gallery = gallery;
        scroller = new Scroller(gallery.getContext());
    }

    /**
     * Only removes a queued run; the Scroller keeps its state.
     */
    private void cancelFling() {
        gallery.removeCallbacks(this);
    }

    private void finishFling(boolean scrollIntoSlots) {
    	gallery.smoothScrolling = false;
        scroller.forceFinished(true);
        // Snapping is optional, so stopFling(false) can halt motion without realigning items.
        if (scrollIntoSlots) gallery.scrollIntoSlots();
        gallery.onFlingFinished();
    }

    public void stepVertical() {
        // With no items there is nothing to move, so the animation ends at once.
        if (gallery.itemCount == 0) {
            finishFling(true);
            return;
        }

        // Cleared before the move, so the check below sees only a stop requested during this step.
        gallery.shouldStopFling = false;
        Scroller scroller = this.scroller;
        boolean more = scroller.computeScrollOffset(
        );

        final int y = scroller.getCurrY();

        // Positive when the Scroller value fell: last 1000 and now 940 gives 60.
        int delta = lastFlingY - y;

        if (delta > 0) {
            gallery.downTouchPosition = gallery.firstPosition;

            // Caps one step below the inner height. With height 500 and padding 10 on each side,
            // delta is at most 479.
            delta = Math.min(gallery.getHeight() - gallery.getPaddingTop() - gallery.getPaddingBottom() - 1, delta);
        } else {
            int offsetToLast = gallery.getChildCount() - 1;
            gallery.downTouchPosition = offsetToLast + gallery.firstPosition;

            delta = Math.max(-(gallery.getHeight() - gallery.getPaddingBottom() - gallery.getPaddingTop() - 1), delta);
        }

        gallery.trackMotionScrollVertical(delta);

        if (more && !gallery.shouldStopFling) {
            lastFlingY = y;
            gallery.post(this);
        } else {
            finishFling(true);
        }
    }

    public void startFling(int velocityX) {
        if (velocityX == 0) {
            return;
        }

        cancelFling();

        
        if(gallery.isVertical()){
        	 // A negative velocity starts at Integer.MAX_VALUE, so the value falls and deltas are
        	 // positive. A positive velocity starts at 0 and rises, so deltas are negative.
        	 int initialY = velocityX < 0 ? Integer.MAX_VALUE : 0;
             lastFlingY = initialY;
             // Runs on the Y axis, with velocityX passed as the Y velocity.
             scroller.fling( 0,initialY,0, velocityX, 0,Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
             gallery.post(this);
        }else{
        int initialX = velocityX < 0 ? Integer.MAX_VALUE : 0;
        lastFlingX = initialX;
        scroller.fling( initialX,0,velocityX, 0, 0,Integer.MAX_VALUE,0, Integer.MAX_VALUE);

        gallery.post(this);}
        
    }

    public void stopFling(boolean scrollIntoSlots) {
        gallery.removeCallbacks(this);
        finishFling(scrollIntoSlots);
    }

    public void startSmoothScroll(int dx) {

    	if(dx == 0 ){
        	 return;

        }
    	if(gallery.isVertical()){
    		  scroller.startScroll(0, 0,0,-dx,gallery.animationDuration);
              // cancelFling only removes queued runs, so the startScroll just issued still takes
              // effect.
              cancelFling();
              gallery.smoothScrolling = true;
              
              lastFlingY = 0;
              gallery.post(this);
    	}else{
    		 // The value moves from 0 to -dx, so the deltas add up to 0 - (-dx) = dx. For dx 120
    		 // the gallery moves 120 in total, still capped per step. The vertical branch does the
    		 // same on Y.
    		 scroller.startScroll(0, 0,-dx,0,gallery.animationDuration);
             cancelFling();
             gallery.smoothScrolling = true;
             lastFlingX = 0;
             gallery.post(this);
    	}
        
       
    }

    @Override
    public void run() {
    	// Vertical galleries take the Y-axis path entirely.
    	if (gallery.isVertical()) {
			stepVertical();
			return;
		}

        if (gallery.itemCount == 0) {

            finishFling(true);
            return;
        }

        gallery.shouldStopFling = false;

        Scroller 滚动 = this.scroller;
        boolean more = 滚动.computeScrollOffset();
        final int x = 滚动.getCurrX();

        int delta = lastFlingX - x;

        if (delta > 0) {
            gallery.downTouchPosition = gallery.firstPosition;

            delta = Math.min(gallery.getWidth() - gallery.getPaddingLeft() - gallery.getPaddingRight() - 1, delta);
        } else {
            int offsetToLast = gallery.getChildCount() - 1;
            gallery.downTouchPosition = offsetToLast + gallery.firstPosition;

            delta = Math.max(-(gallery.getWidth() - gallery.getPaddingRight() - gallery.getPaddingLeft() - 1), delta);
        }

        gallery.trackMotionScroll(delta);

        // Posting again schedules the next step; otherwise items are snapped into slots and the
        // fling finishes.
        if (more && !gallery.shouldStopFling) {
            lastFlingX = x;
            gallery.post(this);
        } else {
            finishFling(true);
        }
    }
}
