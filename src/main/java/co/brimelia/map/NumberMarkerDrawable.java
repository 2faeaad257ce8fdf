/*
 * Draws a circular marker: an oval GradientDrawable with fill and stroke, with a number written at
 * its centre. The constructor sizes the oval and fixes the text size and baseline once; draw
 * paints the oval, then the current number over it.
 */
package co.brimelia.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.common.application.UserApplication;

public class NumberMarkerDrawable extends GradientDrawable {

    private final float radius;
    private Paint textPaint;
    private int number = 1;
    private final float textBaseline;
    private final int textSize;
    /**
     * Field initializers run before the constructor body, so setStroke and the text-size step
     * below already see this value.
     */
    private final int strokeWidth = DisplayUtils.dp2px(UserApplication.getInstance(), 2.0F);

    public NumberMarkerDrawable() {
        this(60, Color.WHITE, Color.BLUE, Color.BLACK);
    }

    public NumberMarkerDrawable(int size, int bgColor, int strokeColor, int textColor) {
        super();
        setShape(GradientDrawable.OVAL);
        setSize(size, size);
        radius = size / 2F;
        setGradientRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(bgColor);
        // Diameter less the stroke and a 4 dp margin; if dp2px gave 6 for 2 dp and 12 for 4 dp, a
        // size of 60 gives 60 - 6 - 12 = 42.
        textSize = size - strokeWidth - DisplayUtils.dp2px(UserApplication.getInstance(), 4.0F);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Places the text box's vertical middle at the oval's centre; top is negative, so with
        // size 60, top -40 and bottom 10 this is (60 - 10 + 40) / 2 = 45. Integer division rounds
        // odd sums down.
        textBaseline = (size - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
    }

    public void setNumber(int number) {
        // Only the field changes; the new value shows at the next draw.
        this.number = number;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // With centre alignment, x = radius is the oval's horizontal middle.
        canvas.drawText(String.valueOf(number), radius, textBaseline, textPaint);
    }
}
