/*
 * Splits its height into equal rows, one per letter, and maps the touch's y to a row. The row
 * under the finger is highlighted and reported to the listener once per change, and lifting the
 * finger clears the highlight. setLetter swaps the letter set and resets the highlight.
 */
package co.brimelia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of letters (A to Z unless set); touching or sliding over it reports the letter under the finger.
 */
public class SideBar extends View {

    /**
     * The default set, shared and never written; setLetter builds a new array instead.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means that no letter is highlighted.
     */
    private int chosen = -1;
    private String[] letters = LETTERS;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 scaled by scaledDensity, so the letters follow the user's font size setting.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Shows just these letters (one per character), in this order, e.g. the city index's keys. */
    public void setLetter(CharSequence keys) {
        // One entry per character. An empty string leaves no rows to draw or touch.
        letters = new String[keys.length()];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf(keys.charAt(i));
        }
        chosen = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 520 with 26 letters gives rows 20 px high.
        float rowHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? 0xFF486CDC : 0xFF8D919C);
            // The baseline sits three quarters of the way down each row; with 20 px rows, letter i
            // is drawn at 20(i+1) - 5.
            canvas.drawText(letters[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 130 of 520 with 26 letters gives 6.5, truncated to 6, which is "G".
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is not told that the finger lifted; only the highlight is cleared.
                chosen = -1;
                invalidate();
                return true;
            default:
                // Touches above or below the bar fall out of range and are ignored, and moving
                // within the same row reports nothing again.
                if (index >= 0 && index < letters.length && index != chosen) {
                    chosen = index;
                    if (listener != null) listener.onLetterSelected(letters[index]);
                    invalidate();
                }
                // Returning true for every action, ACTION_DOWN included, keeps the rest of the
                // gesture coming here.
                return true;
        }
    }
}
