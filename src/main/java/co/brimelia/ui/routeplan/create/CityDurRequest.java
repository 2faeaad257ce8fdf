/*
 * Wraps one city-duration API call. The constructor builds the request from the query through the
 * shared ApiManager client, so the query is fixed from then on. execute enqueues that request with
 * this object as its callback, and subclasses implement onStart, onSuccess and onError. toDests
 * turns an answer into Dest objects.
 */
package co.brimelia.ui.routeplan.create;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.query.entry.DestDur;
import co.brimelia.api.response.GetCityDurResult;

import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.List;

/**
 * The city-duration request (how many days each city gets for the chosen dates) with its own
 * callback; subclasses handle the answer.
 */
public abstract class CityDurRequest implements ApiCallback<GetCityDurResult> {
    private final ApiRequest request;

    protected CityDurRequest(GetCityDurQuery query) {
        request = ApiManager.getClient().newRequest(query);
    }

    public ApiRequest getRequest() {
        return request;
    }

    public void execute() {
        // Each call enqueues the same request object that getRequest returns.
        request.enqueue(GetCityDurResult.class, this);
    }

    /** The answer's cities as dests, named from the configuration's place names. */
    public List<Dest> toDests(GetCityDurResult result) {
        List<Dest> dests = new ArrayList<>();
        Configurableparameters config = ConfigModel.getInstance().getData();
        if (result.getDest() != null) {
            for (DestDur destDur : result.getDest()) {
                // A null dest list in the result gives an empty list. Each DestDur keeps its place
                // and dur, and its name is null while no configuration has loaded.
                String name = config != null ? config.getCityName(destDur.getPlace()) : null;
                dests.add(new Dest(destDur.getPlace(), destDur.getDur(), name));
            }
        }
        return dests;
    }
}
