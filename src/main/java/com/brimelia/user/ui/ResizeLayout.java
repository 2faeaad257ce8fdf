/*
 * Infers soft keyboard visibility from this layout's own height changes and reports it to one
 * optional listener. onSizeChanged keeps the tallest height seen and treats any smaller height as
 * the keyboard being up. A show is reported at once, while a hide is reported through a handler
 * message 240 ms later and is dropped if the keyboard returns first. notifyKeyboard calls the
 * listener only when the state differs from the last one reported, and detaching from the window
 * removes any pending message.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 
 * 解决软键盘事件回调
 */
public class ResizeLayout extends RelativeLayout {

    org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(getClass());

    public interface KeyboardListener {
        public abstract void onKeyboardStateChanged(boolean show);
    }

    KeyboardListener keyboardListener;

    public ResizeLayout(Context context) {
        this(context, null);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }


    /**
     * Tallest height seen so far; it starts at 0 and only grows, so the first measurement becomes
     * the full-size reference.
     */
    int maxHeight;
    private boolean keyboardShown;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        logger.debug("onSizeChanged h:{} oldh:{}", h, oldh);
        maxHeight = Math.max(maxHeight, h);
        // Example: heights 1200 then 700 give maxHeight 1200 and hasShown true, and going back to
        // 1200 gives false. Any later height below the maximum reads as shown, whatever caused the
        // shrink.
        boolean hasShown = maxHeight != h;
        if (hasShown != keyboardShown) {
            keyboardShown = hasShown;
            // Any pending delayed hide is cancelled before acting, so a quick hide followed by a
            // show leaves only the shown state; notifiedShown then prevents a repeated call.
            handler.removeMessages(0);

            if (hasShown) {
                notifyKeyboard();
            } else {
                handler.sendEmptyMessageDelayed(0, 240);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    /**
     * Last state actually delivered to the listener; it starts false like keyboardShown, so
     * nothing is reported until the keyboard first appears.
     */
    private boolean notifiedShown;

    final void notifyKeyboard() {
        if (notifiedShown != keyboardShown) {
            logger.debug("notifyKeyboard isShow = {}", keyboardShown);
            notifiedShown = keyboardShown;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(keyboardShown);
            }
        }
    }

    /**
     * Created without an explicit Looper, so messages run on the thread that built the view;
     * message code 0 is the only one used.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            notifyKeyboard();
            return true;
        }
    });
}
