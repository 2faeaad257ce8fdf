/*
 * Wraps the support AlertDialog.Builder so a dialog can be set up through chained calls that
 * return this subclass instead of the base builder type. When no theme is passed, it applies a
 * default dialog theme.
 */
package co.brimelia.ui.base;

import com.brimelia.R;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    public AlertDialogBuilder message(String message) {
        setMessage(message);
        return this;
    }

    public AlertDialogBuilder positiveButton(String text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder negativeButton(String text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /**
     * Returns the dialog without showing it, so the caller must call show() on the result.
     */
    public AlertDialog build() {
        return create();
    }

}
