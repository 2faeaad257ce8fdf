/*
 * Passes the delete request's callbacks on to its DeleteTravelerCommand. Start and error are
 * forwarded as they are. Success removes the traveler from the repository before the command
 * reports that it has finished.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;

class DeleteTravelerCallback implements ApiCallback<Void> {

    final DeleteTravelerCommand command;

    DeleteTravelerCallback(DeleteTravelerCommand command) {
        this.command = command;
    }

    @Override
    public void onStart() {
        command.notifyStart();
    }

    @Override
    public void onError(Exception error) {
        command.notifyError(error);
    }

    @Override
    public void onSuccess(Void v) {
        command.manager.removeTraveler(command.travelerId);
        command.notifyFinish();
    }
}
