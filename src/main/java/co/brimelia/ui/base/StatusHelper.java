/*
 * Wraps one status view: show switches it between VISIBLE and GONE, and setTitle writes the text
 * only when the view is a TextView, otherwise it does nothing.
 */
package co.brimelia.ui.base;

import android.view.View;
import android.widget.TextView;

/**
 * The status view of a screen (what the screen is searching or waiting for), shown in place of
 * its content while that is empty.
 */
public class StatusHelper {

    private final View statusView;

    public StatusHelper(View statusView) {
        this.statusView = statusView;
    }

    public void show(boolean visible) {
        statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        if (statusView instanceof TextView) {
            ((TextView) statusView).setText(title);
        }
    }
}
