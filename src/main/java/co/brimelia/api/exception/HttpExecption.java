/*
 * Wraps a transport failure and turns its cause into user-facing text from string resources.
 * ApiErrorHandler shows getMessage directly, so the branch chosen by the cause's type decides what
 * the user reads.
 */
package co.brimelia.api.exception;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import cz.msebera.android.httpclient.NoHttpResponseException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HttpExecption extends ApiCallException {
	private Throwable cause;

	/**
	 * Its cause is an IOException whose message contains Canceled, so isCancelExecption returns
	 * true and getMessage returns an empty string.
	 */
	public static HttpExecption CANCEL = new HttpExecption("", new IOException("Canceled"));

	public HttpExecption(String detailMessage, Throwable cause) {
		super(detailMessage);
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String getMessage() {
		// The subclass branches come before the IOException branch, because the timeout,
		// no-response, socket and unknown-host exceptions are all IOExceptions and would otherwise
		// get the generic text.
		if (cause instanceof SocketTimeoutException) {
			return UserApplication.getInstance().getString(R.string.result_socketTimeoutException);
		} else if (cause instanceof NoHttpResponseException) {
			return UserApplication.getInstance().getString(R.string.result_no_http_response_exception);
		} else if (cause instanceof SocketException) {
			return UserApplication.getInstance().getString(R.string.nonetwork_text);
		} else if (cause instanceof UnknownHostException) {
			return UserApplication.getInstance().getString(R.string.result_unknown_host_exception);
		} else if (cause instanceof IOException) {
			// The exact message NoNetwork is checked before the Canceled substring. Any other
			// IOException message gets the no-network text.
			if ("NoNetwork".equals(cause.getMessage())) {
				return UserApplication.getInstance().getString(R.string.no_network);
			} else if (cause.getMessage() != null && cause.getMessage().contains("Canceled")) {
				return "";
			} else {
				return UserApplication.getInstance().getString(R.string.nonetwork_text);
			}
		} else {

			return UserApplication.getInstance().getString(R.string.nonetwork_text);
		}
	}

	/**
	 * Requires a non-null cause, or it throws NullPointerException; a cause without a message is
	 * no cancel.
	 */
	public boolean isCancelExecption() {
		return cause.getMessage() != null && cause.getMessage().contains("Canceled");
	}
}
