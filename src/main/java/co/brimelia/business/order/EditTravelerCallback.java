/*
 * Receives the result of saving a traveler. On success the server's id is written onto the
 * command's traveler, which is then saved to the repository. A new id is added at the front and an
 * existing id replaces its entry, and only then is finish reported.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.TravelerID;

class EditTravelerCallback implements ApiCallback<TravelerID> {
    final EditTravelerCommand command;

    EditTravelerCallback(EditTravelerCommand command) {
        this.command = command;
    }

    @Override
    public void onStart() {
        command.notifyStart();
    }

    @Override
    public void onSuccess(TravelerID travelerID) {
        command.traveler.setId(travelerID.getId());
        command.repository.saveTraveler(command.traveler);
        command.notifyFinish();
    }

    @Override
    public void onError(Exception error) {
        command.notifyError(error);
    }
}
