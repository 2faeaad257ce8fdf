/*
 * Image view that moves its own window when dragged after a long press. All instances share one
 * static set of window layout parameters, starting near the top-left corner at partial opacity. A
 * long press sets the dragging flag through the internal listener; while it is set, touches are
 * consumed to move the window, and lifting or cancelling clears the flag. Outside a drag, touches
 * go to ImageView as usual, and updatePosition expects the view to have been added to the window
 * manager with layoutParams.
 */
package common.android.reportbug.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatView extends ImageView {

    /**
     * Static and shared, so a drag of one instance changes the values every other instance uses on
     * its next update.
     */
    public final static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private WindowManager windowManager;
    private View.OnLongClickListener longClickListener = new FloatViewLongClickListener(this);
    private float rawX;
    private float rawY;
    private float touchOffsetX;
    private float touchOffsetY;
    boolean dragging = false;

    static {
        // TYPE_PHONE places the view above normal app windows, and FLAG_NOT_FOCUSABLE leaves key
        // input to the window behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.alpha = 0.75f;
        layoutParams.x = 30;
        layoutParams.y = 300;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Calls super because this class's own setter ignores every listener, so the drag trigger
        // cannot be replaced.
        super.setOnLongClickListener(longClickListener);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Ignores listeners set from outside, so a long press always starts a drag.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Disable
    }

    private void updatePosition() {
        // getWidth() / 2 is integer division before the float subtraction, and the cast truncates.
        layoutParams.x = (int) (rawX - touchOffsetX - getWidth() / 2);
        layoutParams.y = (int) (rawY - touchOffsetY - getHeight() / 2);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        rawX = event.getRawX();
        // A fixed 25 is taken off the raw y before every position update.
        rawY = event.getRawY() - 25f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A long press sets dragging only after that gesture's down event has gone through
                // super, so the offsets usually stay 0 and the view is centred under the finger.
                // Example: raw x 500 with width 100 gives x 450.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the offsets are reset and dragging ends, so
                // the next touch goes back to normal ImageView handling.
                updatePosition();
                touchOffsetX = 0;
                touchOffsetY = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            default:
                break;
        }
        // Every event during a drag is consumed, so no click fires from it.
        return true;
    }
}
