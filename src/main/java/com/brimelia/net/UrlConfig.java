/*
 * Gives each kind of request its address, plus the folder of source logos and the current session
 * token. Every address is read from ApiUrls at call time, not stored, so a change there takes
 * effect on the next request.
 */
package com.brimelia.net;

import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiUser;
import co.brimelia.config.ApiUrls;

/**
 * The addresses HttpClient posts to. Every request carries its own "type", so all of them go to
 * the one API endpoint of {@link ApiUrls}.
 */
public class UrlConfig {

	public static String USER() { return ApiUrls.getApiUrl(); }

	public static String OTHERS() { return ApiUrls.getApiUrl(); }

	public static String GETLIST() { return ApiUrls.getApiUrl(); }

	public static String GETALLCITY() { return ApiUrls.getApiUrl(); }

	public static String GETHOTCITY() { return ApiUrls.getApiUrl(); }

	public static String GETTRAVELDETAIL() { return ApiUrls.getApiUrl(); }

	public static String REFRESH_TRAVEL_COST() { return ApiUrls.getApiUrl(); }

	public static String GET_VIEW_LIST() { return ApiUrls.getApiUrl(); }

	public static String CREATETRIPPLAN() { return ApiUrls.getApiUrl(); }

	/**
	 * The only request sent to the search address instead of the main API address.
	 */
	public static String GETSEARCHCITY() { return ApiUrls.getSearchApiUrl(); }

	public static String GET_VERIFICATION() { return ApiUrls.getApiUrl(); }

	public static String GETCITYTRIP() { return ApiUrls.getApiUrl(); }

	public static String GETSTARTDATE() { return ApiUrls.getApiUrl(); }

	public static String GETTWOVIEWSTRAFFIC() { return ApiUrls.getApiUrl(); }

	public static String COMPELETEORDER() { return ApiUrls.getApiUrl(); }

	public static String ASKRONGCUO() { return ApiUrls.getApiUrl(); }

	public static String ASKZHINENG() { return ApiUrls.getApiUrl(); }

	public static String DELETETRAVEL() { return ApiUrls.getApiUrl(); }

	public static String GETVERSION() { return ApiUrls.getApiUrl(); }

	public static String GETPASSENGERS() { return ApiUrls.getApiUrl(); }

	public static String ModifyOrAddPassenger() { return ApiUrls.getApiUrl(); }

	public static String Order() { return ApiUrls.getApiUrl(); }

	public static String OrderPay() { return ApiUrls.getApiUrl(); }

	public static String GET_SERVICE_FEE() { return ApiUrls.getApiUrl(); }

	public static String GET_COUPON() { return ApiUrls.getApiUrl(); }

	/**
	 * Where the logos of ticket and hotel sources are kept; callers append the source name.
	 */
	public static String getVerificationSourceImage() {
		// Example: the source name "x" gives the base address followed by "/source/x".
		return ApiUrls.getBaseUrl() + "/source/";
	}

	/**
	 * The token of the signed-in user's session, "" before anyone signs in.
	 */
	public static String getToken() {
		ApiUser session = ApiManager.getClient().getSession();
		// A session without a token also gives "", so callers never receive null.
		return session == null || session.getToken() == null ? "" : session.getToken();
	}
}
