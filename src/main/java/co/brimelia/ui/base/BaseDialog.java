/*
 * Dialog subclass that only passes the given context and theme resource on to Dialog.
 */
package co.brimelia.ui.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs, shown in the theme the subclass passes.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
