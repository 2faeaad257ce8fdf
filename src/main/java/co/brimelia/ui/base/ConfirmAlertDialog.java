/*
 * Subclass of the support AlertDialog with only a protected constructor.
 */
package co.brimelia.ui.base;

import android.support.v7.app.AlertDialog;

public class ConfirmAlertDialog extends AlertDialog {

	protected ConfirmAlertDialog() {
        super(null);
    }
}
