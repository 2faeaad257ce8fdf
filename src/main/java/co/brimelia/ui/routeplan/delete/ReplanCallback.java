/*
 * Receives the string result of the replan request made after sights were deleted, keeping the
 * activity, the deleted ids and the route index it must hand back. A success closes the screen
 * with that data attached, and an error leaves it open.
 */
package co.brimelia.ui.routeplan.delete;

import android.app.Activity;
import android.content.Intent;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;

import java.util.ArrayList;

/**
 * The replan after deleting sights: on success the screen returns the replanned route JSON, the
 * deleted ids and the route index to its caller; an error goes to the common error handler.
 */
class ReplanCallback implements ApiCallback<String> {
    final DeleteViewActivity activity;
    final ArrayList<String> trash;
    final int ridx;

    ReplanCallback(DeleteViewActivity activity, ArrayList<String> trash, int ridx) {
        this.activity = activity;
        this.trash = trash;
        this.ridx = ridx;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Exception e) {
        // Nothing finishes the activity on this path, so after an error the delete screen stays
        // where it was.
        new ApiErrorHandler().handle(activity, e);
    }

    @Override
    public void onSuccess(String result) {
        Intent data = new Intent();
        // The caller gets the replanned JSON under result, the deleted ids under trash and the
        // route index under ridx, and setResult has to run before finish for this data to be
        // delivered.
        data.putExtra("result", result);
        data.putStringArrayListExtra("trash", trash);
        data.putExtra("ridx", ridx);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
