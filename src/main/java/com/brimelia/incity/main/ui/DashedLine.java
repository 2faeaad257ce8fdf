/*
 * Draws one dashed light-grey stroke through the middle of the view, as thick as its shorter side
 * and as long as its longer one.
 */
package com.brimelia.incity.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line along the longer side of the view.
 */
public class DashedLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes of 6 px with gaps of 4 px, starting at the beginning of the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{6, 4}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A square view counts as horizontal. Example: a view 200 wide and 4 high gets a line from
        // (0,2) to (200,2) with a 4 px stroke.
        boolean vertical = getHeight() > getWidth();
        paint.setStrokeWidth(vertical ? getWidth() : getHeight());
        if (vertical) canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        else canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
