/*
 * An ImageSpan that centres its drawable vertically within the line it sits on. getSize sets the
 * line's font metrics so that the line makes room for the image, and draw then places the image in
 * the middle of the top-to-bottom band it is given. Both methods read the drawable's bounds, so
 * those bounds must be set before the span is laid out.
 */
package com.brimelia.route.traffic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
	
	final TrafficDetailActivity activity;

    public CenteredImageSpan(TrafficDetailActivity activity, Context context, final int resourceId) {

        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x, 
                     final int top, final int y, final int bottom, final Paint paint) {

        // image to draw
        Drawable b = getDrawable();
        // The translate is wrapped in save and restore so that the shift does not carry over to
        // whatever is drawn on the canvas after this span.
        canvas.save();
        int transY = 0;
        // text height & y position
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end, final Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();


        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // font and drawable heights
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // extent below and above the baseline
            int below = drHeight / 2 - fontHeight / 4;
            int above = fontHeight / 4 + drHeight / 2;
            fm.ascent = -above;
            fm.top = -above;
            fm.bottom = below;
            fm.descent = below;

        }

        // The width reported to the layout is the right edge of the bounds. When fm is null, only
        // this width is returned and no metrics change.
        return rect.right;
    }
}
