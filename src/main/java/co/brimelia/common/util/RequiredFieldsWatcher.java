/*
 * Watches a fixed set of TextViews and tells a FilledListener whether all of them hold non-blank
 * text. It registers itself on each view in the constructor, rechecks every view after any text
 * change, and checks once when the listener is set so it gets the current state at once.
 */
package co.brimelia.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class RequiredFieldsWatcher implements TextWatcher {

    private final TextView[] views;
    private FilledListener listener;

    public RequiredFieldsWatcher(TextView... views) {
        this.views = views;
        for (TextView textView : views) {
            textView.addTextChangedListener(this);
        }
    }


    private void checkAllFilled() {
        for (TextView view : views) {
            // Text of only whitespace counts as empty; the first empty view reports false and ends
            // the scan.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                if (listener != null) {
                    listener.onFilledChanged(false);
                }
                return;
            }
        }

        // Also reached with no views, which reports true; the listener is called on every change
        // even when the result is unchanged.
        if (listener != null) {
            listener.onFilledChanged(true);
        }
    }

    public void setListener(FilledListener listener) {
        this.listener = listener;

        checkAllFilled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkAllFilled();
    }
}
