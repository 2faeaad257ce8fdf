/*
 * Deletes a trip through the inherited DeleteTripTask and keeps the fragment's adapter in step.
 * The row at the index set before execute is removed on success, and also when the API reports
 * error code 2, before base error handling runs.
 */
package co.brimelia.ui.user;

import com.brimelia.myhistravel.DeleteTripTask;

import common.model.error.TaskError;

class DeleteTravelTask extends DeleteTripTask {

    final UserTravelListFg fragment;

    public DeleteTravelTask(UserTravelListFg fg) {
        super(fg.getActivity());
        this.fragment = fg;
    }

    @Override
    protected void onSuccess(Boolean data) {
        fragment.travelAdapter.removeTravel(getIndex());
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        if (error.getApiCode() == 2) {
            fragment.travelAdapter.removeTravel(getIndex());
        }
        return super.handleCustomError(error);
    }
}
