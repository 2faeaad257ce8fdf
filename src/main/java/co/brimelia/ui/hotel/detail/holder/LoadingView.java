/*
 * Progress bar that starts out indeterminate; start turns indeterminate mode on and stop turns it
 * off, without changing visibility.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner at the foot of the comment list while the next page loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
