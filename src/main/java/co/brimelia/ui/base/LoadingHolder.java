/*
 * Moves one holder view through three states: loading text with no click target, retry text with
 * the retry listener attached, and hidden. Both visible states go through show, which sets text
 * only when the view is a TextView.
 */
package co.brimelia.ui.base;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * The loading area of a screen: shows that its content is loading, or that loading failed with a
 * tap to retry, and hides once the content is there.
 */
public class LoadingHolder {

    private final View holderView;
    private final View.OnClickListener retryListener;

    public LoadingHolder(View holderView, View.OnClickListener retryListener) {
        this.holderView = holderView;
        this.retryListener = retryListener;
    }

    public void showLoading() {
        show(R.string.loading, null);
    }

    public void showError() {
        show(R.string.global_dialog_connetfail_retry, retryListener);
    }

    /**
     * Removes the listener as well, so a hidden view keeps no retry callback.
     */
    public void showContent() {
        holderView.setOnClickListener(null);
        holderView.setVisibility(View.GONE);
    }

    private void show(int textRes, View.OnClickListener listener) {
        if (holderView instanceof TextView) {
            ((TextView) holderView).setText(textRes);
        }
        holderView.setOnClickListener(listener);
        // A null listener leaves the view unclickable, so the loading state ignores taps.
        holderView.setClickable(listener != null);
        holderView.setVisibility(View.VISIBLE);
    }
}
