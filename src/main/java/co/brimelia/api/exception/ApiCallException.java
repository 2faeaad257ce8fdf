/*
 * Base checked exception for API calls. Any HttpExecption counts as a system error, and so does an
 * ApiException whose code is TOKEN_INVALID or PLAN_TRAVEL_SESSION_INVALID.
 */
package co.brimelia.api.exception;

public class ApiCallException extends Exception {

	public boolean isCancel() {
		return this instanceof HttpExecption && ((HttpExecption) this).isCancelExecption();
	}

	public boolean isSysError() {
		return this instanceof HttpExecption || this instanceof ApiException && ((ApiException) this).isSysCodeError();
	}

	public ApiCallException(String detailMessage) {
		super(detailMessage);
	}
}
