/*
 * Task that deletes one traveler on the server through an enqueued API request. The repository
 * entry is removed only after DeleteTravelerCallback sees success.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.DeleteTravelerQuery;
import co.brimelia.common.task.Task;

public class DeleteTravelerCommand extends Task {
    TravelerRepository manager;
    String travelerId;

    /**
     * Built during field initialisation, before the constructor sets manager and travelerId. The
     * callback reads those fields only when the response arrives.
     */
    private ApiCallback<Void> callback = new DeleteTravelerCallback(this);

    private ApiRequest deleteCall;

    protected DeleteTravelerCommand(TravelerRepository manager, String travelerId) {
        this.manager = manager;
        this.travelerId = travelerId;
    }

    @Override
    public Task create() {
        DeleteTravelerQuery query = new DeleteTravelerQuery(travelerId);
        deleteCall = ApiManager.getClient().newRequest(query).enqueue(Void.class, callback);
        return this;
    }
}
