/*
 * Task that sends a traveler's data to the server with an EditTravelerQuery. EditTravelerCallback
 * then sets the returned id on the same Traveler object and stores it in the repository.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.EditTravelerQuery;
import co.brimelia.api.response.TravelerID;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.task.Task;

public class EditTravelerCommand extends Task {
    TravelerRepository repository;
    final Traveler traveler;
    /**
     * Holds this command so the callback can reach repository and traveler once the response comes
     * back.
     */
    private ApiCallback<TravelerID> callback = new EditTravelerCallback(this);

    EditTravelerCommand(TravelerRepository repository, Traveler traveler) {
        this.repository = repository;
        this.traveler = traveler;
    }

    @Override
    public Task create() {
        EditTravelerQuery query = EditTravelerQuery.create(traveler);
        ApiManager.getClient().newRequest(query).enqueue(TravelerID.class, callback);
        return this;
    }
}
