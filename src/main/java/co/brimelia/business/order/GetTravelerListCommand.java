/*
 * Task that fetches every saved traveler with a GetTravelerListQuery. The request is enqueued when
 * create() runs, and GetTravelerListCallback fills the repository when the response returns.
 */
package co.brimelia.business.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GetTravelerListQuery;
import co.brimelia.api.response.AllTraveler;
import co.brimelia.common.task.Task;

public class GetTravelerListCommand extends Task {
    /**
     * Created with this before the constructor sets repository; the callback uses repository only
     * once the response arrives.
     */
    private ApiCallback<AllTraveler> callback = new GetTravelerListCallback(this);

    TravelerRepository repository;

    GetTravelerListCommand(TravelerRepository repository) {
        this.repository = repository;
    }

    @Override
    public Task create() {
        GetTravelerListQuery query = new GetTravelerListQuery();
        ApiManager.getClient().newRequest(query).enqueue(AllTraveler.class, callback);
        return this;
    }
}
