/*
 * Returning true stops ApiErrorHandler's default reaction to the error.
 */
package co.brimelia.api.exception;

import co.brimelia.api.ApiError;

public interface ErrorCallback {
	boolean handleError(ApiError apiError);
}
