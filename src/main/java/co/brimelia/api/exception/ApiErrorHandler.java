/*
 * Turns an exception from an API call into feedback for the user. An HttpExecption shows its
 * message, a JsonException shows a JSON-error toast, and an ApiException is dispatched on its
 * errorId; exceptions of any other type are ignored. The setters return the handler for chaining
 * and take effect for later calls to handle. The host activity is finished only after
 * setFinishOnError.
 */
package co.brimelia.api.exception;

import co.brimelia.base.ActivityHost;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

public class ApiErrorHandler {
	private boolean finishOnError;
	private ErrorCallback errorCallback;

	private void finishIfNeeded(ActivityHost host) {
		if(finishOnError){
			host.getHostActivity().finish();
		}
	}

	/**
	 * Nothing resets this flag once it is set.
	 */
	public ApiErrorHandler setFinishOnError() {
		finishOnError = true;
		return this;
	}

	public ApiErrorHandler setErrorCallback(ErrorCallback errorCallback) {
		this.errorCallback = errorCallback;
		return this;
	}

	public ApiErrorHandler handle(final ActivityHost host, Exception exception) {
		if (exception instanceof HttpExecption) {
			UserApplication.getInstance().showMessage(exception.getMessage());
			if(finishOnError){
				host.getHostActivity().finish();
			}
		} else if (exception instanceof JsonException) {
			UserApplication.getInstance().showToastResId(R.string.result_json_exception);
			finishIfNeeded(host);

		} else if (exception instanceof ApiException) {
			ApiException apiException = (ApiException) exception;
			// With a null ApiError, the message is the fallback text from the ApiException
			// constructor.
			if (apiException.getApiError() == null) {
				UserApplication.getInstance().showMessage(exception.getMessage());
				finishIfNeeded(host);
				return this;
			}
			// Reads errorId directly; an ApiException with a null ApiError is handled above.
			switch (((ApiException) exception).getApiError().errorId) {
				case ApiException.REQ_PARAMS_INVALID: {
					UserApplication.getInstance().showMessage("request params invalid");
					finishIfNeeded(host);
					exception.printStackTrace();
					break;
				}
				case ApiException.REQ_EXECEPTION: {
					UserApplication.getInstance().showMessage("invalid request");
					finishIfNeeded(host);
					break;
				}
				case ApiException.TOKEN_INVALID: {
					// Token expiry never finishes the host, even with finishOnError set; it asks
					// for login and then logs out.
					host.requireLogin();
					UserApplication.getInstance().logout();
					break;
				}
				case ApiException.PLAN_TRAVEL_SESSION_INVALID: {
					// session已经失效
					host.showCancelableDialog(new FinishOnCancelListener(this, host));
					break;
				}

				case ApiException.SER_TIMEOUT: {
					// A callback that returns true claims the error and skips both the toast and
					// the finish.
					if (errorCallback == null || !errorCallback.handleError(apiException.getApiError())) {
						UserApplication.getInstance().showToastResId(R.string.result_socketTimeoutException);
						finishIfNeeded(host);
					}
					break;
				}

				default: {
					if (errorCallback == null || !errorCallback.handleError(apiException.getApiError())) {
						UserApplication.getInstance().showMessage(exception.getMessage());
						finishIfNeeded(host);
					}
					break;
				}

			}
		}
		return this;
	}
}
