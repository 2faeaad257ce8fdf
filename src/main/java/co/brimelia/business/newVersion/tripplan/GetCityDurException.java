/*
 * ApiException subtype that only passes its ApiError to the parent, so it can be caught apart from
 * others.
 */
package co.brimelia.business.newVersion.tripplan;

import co.brimelia.api.ApiError;
import co.brimelia.api.exception.ApiException;

public class GetCityDurException extends ApiException {
    public GetCityDurException(ApiError error) {
        super(error);
    }
}
