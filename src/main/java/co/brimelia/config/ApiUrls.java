package co.brimelia.config;

/**
 * Both API getters currently return the same endpoint.
 */
public class ApiUrls {
	private static String baseUrl = "http://www.tripplanner.example/sz";

	public static String getApiUrl() {
		return baseUrl + "/mjApi0101";

	}

	public static String getSearchApiUrl() {
		return baseUrl + "/mjApi0101";

	}

	/**
	 * 获取使用说明页面
	 */
	public static String getTeachPageUrl() {
		// Served from the app's bundled assets, not the network.
		return "file:///android_asset/guide/teach.html";
	}
}
