/*
 * Measures the text once in the constructor to fix its intrinsic size, then draws into whatever
 * bounds it gets: a rounded box filling them and the text centred horizontally, with its top at
 * the padding line.
 */
package co.brimelia.map;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A text label for a map marker: the text in textColor on a rounded box of bgColor. A plain label
 * (a place name) has no box padding, so only its text shows on a transparent background.
 */
public class LabelDrawable extends Drawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final int width;
    private final int height;

    public LabelDrawable(String text, int textSize, int bgColor, int textColor, boolean plain) {
        // A null text is drawn as an empty string, so the label shrinks to its padding.
        this.text = text == null ? "" : text;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(bgColor);
        // Integer division: textSize 30 gives a padding of 10, which is also the corner radius, so
        // a plain label's box has square corners.
        padding = plain ? 0 : textSize / 3;
        // Example: text measuring 79.2 px with a padding of 10 gives 80 + 20 + 1 = 101.
        width = (int) Math.ceil(textPaint.measureText(this.text)) + 2 * padding + 1;
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Uses the font's full top-to-bottom height, not just this text's glyphs, so labels of one
        // size are equally tall.
        height = metrics.bottom - metrics.top + 2 * padding;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws to the bounds, not the intrinsic size; in larger bounds the text stays at the top.
        RectF box = new RectF(getBounds());
        canvas.drawRoundRect(box, padding, padding, boxPaint);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // metrics.top is negative, so subtracting it moves the baseline down until the text's top
        // meets the padding.
        float baseline = box.top + padding - metrics.top;
        canvas.drawText(text, box.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces the alpha of both paints' colors.
        textPaint.setAlpha(alpha);
        boxPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        boxPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colors are.
        return PixelFormat.TRANSLUCENT;
    }
}
