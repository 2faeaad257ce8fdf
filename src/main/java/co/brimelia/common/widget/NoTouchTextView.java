/*
 * Refuses every touch in onTouchEvent, so the touch goes on to the view underneath.
 */
package co.brimelia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text that takes no touches, so they fall through to the row under it.
 */
public class NoTouchTextView extends TextView {

    public NoTouchTextView(Context context) {
        super(context);
    }

    public NoTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN stops further events of that gesture from coming here.
        return false;
    }
}
