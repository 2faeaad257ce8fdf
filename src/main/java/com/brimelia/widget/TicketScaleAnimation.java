/*
 * A ScaleAnimation that, on every frame, passes the interpolated time to the ticket layout's
 * updateForProgress before applying the scale itself.
 */
package com.brimelia.widget;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

class TicketScaleAnimation extends ScaleAnimation {
    final BrimeliaTicketAnimRelativeLayout ticketLayout;

    TicketScaleAnimation(BrimeliaTicketAnimRelativeLayout ticketLayout, float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.ticketLayout = ticketLayout;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Calling this before super keeps the layout update in step with the scale of the same
        // frame.
        ticketLayout.updateForProgress(interpolatedTime);
        super.applyTransformation(interpolatedTime, t);
    }
}
