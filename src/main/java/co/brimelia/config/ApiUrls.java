package co.brimelia.config;

/**
 * Both API getters currently return the same endpoint.
 */
public class ApiUrls {
	private static String baseUrl = "http://www.tripplanner.example/sz";

	/**
	 * The system property "brimelia.api.base" (e.g. http://127.0.0.1:8080/sz, the server stand-in
	 * of stubs/) replaces the base URL; without it the app talks to its own server.
	 */
	public static String getBaseUrl() {
		return System.getProperty("brimelia.api.base", baseUrl);
	}

	public static String getApiUrl() {
		return getBaseUrl() + "/mjApi0101";

	}

	public static String getSearchApiUrl() {
		return getBaseUrl() + "/mjApi0101";

	}

	/**
	 * 获取使用说明页面
	 */
	public static String getTeachPageUrl() {
		// Served from the app's bundled assets, not the network.
		return "file:///android_asset/guide/teach.html";
	}
}
