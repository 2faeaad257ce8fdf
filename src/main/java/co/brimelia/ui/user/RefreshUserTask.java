/*
 * Reloads the user through the inherited UserFetchTask and, once the user is loaded, asks the
 * fragment to refresh its travel list.
 */
package co.brimelia.ui.user;

import android.app.Activity;

import com.brimelia.user.UserFetchTask;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.error.TaskError;

class RefreshUserTask extends UserFetchTask {
    final UserTravelListFg fragment;

    public RefreshUserTask(UserTravelListFg fg, Activity activity) {
        super(activity);
        this.fragment = fg;
        // Passes false to the base task's finish-on-error switch before any execution. Errors then
        // go through handleCustomError, which only defers to the base class.
        setFinishOnError(false);
    }

    @Override
    protected void onUserLoaded(BrimeliaUser user) {
        fragment.refreshTravels();
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        return super.handleCustomError(error);
    }
}
