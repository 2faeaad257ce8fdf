/*
 * ApiException subtype that only passes its ApiError to the parent, so trip plan failures can be
 * caught apart from others.
 */
package co.brimelia.business.newVersion.tripplan;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ApiException;

public class TripPlanBzException extends ApiException {
    public TripPlanBzException(ApiError error) {
        super(error);
    }
}
