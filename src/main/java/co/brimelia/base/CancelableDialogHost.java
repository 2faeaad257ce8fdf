/*
 * Lets callers ask a host to show a dialog whose confirm or cancel reaches the given listener.
 */
package co.brimelia.base;

import android.content.DialogInterface;

public interface CancelableDialogHost {

    public void showCancelableDialog(DialogInterface.OnCancelListener listener);
}
