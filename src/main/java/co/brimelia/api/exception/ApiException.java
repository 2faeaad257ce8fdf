/*
 * API-level error that carries the server's ApiError, whose errorId is matched against the code
 * constants below.
 */
package co.brimelia.api.exception;

import co.brimelia.api.ApiError;

public class ApiException extends ApiCallException {
	ApiError apiError;

	public static final int REQ_EXECEPTION = 5; // 请求异常
	public static final int TOKEN_INVALID = 3; // 请求的token已经失效
	public static final int PLAN_TRAVEL_SESSION_INVALID = 6; // session已经失效
	public static final int SER_TIMEOUT = 4; //服务器错误
	public static final int REQ_PARAMS_INVALID = 13; // 参数错误

	public ApiException(ApiError apiError) {
		// A null ApiError gives a fixed fallback message instead of the info text.
		super(apiError == null ? "json no error key" : apiError.info);
		this.apiError = apiError;
	}

	public ApiError getApiError() {
		return apiError;
	}

	/**
	 * An exception built from a null ApiError has no code.
	 */
	public boolean isCodeError(int... codes) {
		// With no codes or a null ApiError the result is false; for example, errorId 6 checked
		// against codes 3 and 6 gives true.
		for (int code : codes) {
			if (getApiError() != null && code == getApiError().errorId) {
				return true;
			}
		}
		return false;
	}

	public boolean isSysCodeError() {
		return isCodeError(TOKEN_INVALID,PLAN_TRAVEL_SESSION_INVALID);
	}

	@Override public String toString() {
		return "ApiException{"
				+ "apiError=" + apiError
				+ '}';
	}
}
