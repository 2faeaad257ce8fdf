/*
 * Contract an activity implements so shared code can reach it and ask for login.
 */
package co.brimelia.base;

import android.app.Activity;

public interface ActivityHost extends CancelableDialogHost{

    Activity getHostActivity();


    void requireLogin();
}
