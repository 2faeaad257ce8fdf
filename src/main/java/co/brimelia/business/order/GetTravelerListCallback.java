/*
 * Handles the traveler-list response. On success the repository's whole list is replaced with the
 * returned travelers, which notifies its listener, and then the command reports it has finished.
 * Start and errors are forwarded unchanged.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.AllTraveler;

class GetTravelerListCallback implements ApiCallback<AllTraveler> {
    final GetTravelerListCommand command;

    GetTravelerListCallback(GetTravelerListCommand command) {
        this.command = command;
    }

    @Override
    public void onStart() {
        command.notifyStart();
    }

    @Override
    public void onSuccess(AllTraveler allTraveler) {
        command.repository.setTravelers(allTraveler.getTravelers());
        command.notifyFinish();
    }

    @Override
    public void onError(Exception error) {
        command.notifyError(error);
    }
}
