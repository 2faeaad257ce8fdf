/*
 * Keeps the all-travel response of a user in API_CACHE, keyed by the query's cache key and tagged
 * with group().
 */
package co.brimelia.api.cache.impl;

import co.brimelia.api.QueryParam;
import co.brimelia.api.cache.QueryCache;
import co.brimelia.api.cache.db.ApiCache;
import co.brimelia.api.cache.db.DaoMaster;

public class UserAllTravelCache implements QueryCache {

	@Override
	public String get(QueryParam param) {
		String key = param.cacheKey();
		ApiCache cache = DaoMaster.find(key);
		// Returns null when no row is stored under the key.
		return cache == null ? null : cache.getValue();
	}

	public String group() {
		return "u026";
	}

	public int maxCount() {
		return 1;
	}

	@Override
	public void put(QueryParam param, String responseJSONString) {

		ApiCache cache = new ApiCache();
		cache.setKey(param.cacheKey());
		cache.setValue(responseJSONString);
		cache.setGroup(group());
		// insertOrReplace overwrites any row with the same key. deleteCache then receives group()
		// and maxCount() after the new row is stored.
		DaoMaster.getDao().insertOrReplace(cache);
		DaoMaster.deleteCache(group(), maxCount());
	}
}
