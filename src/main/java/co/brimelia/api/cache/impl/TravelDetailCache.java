/*
 * Keeps travel detail responses in API_CACHE, keyed by the query's cache key and tagged with the
 * group that group() returns.
 */
package co.brimelia.api.cache.impl;

import co.brimelia.api.QueryParam;
import co.brimelia.api.cache.QueryCache;
import co.brimelia.api.cache.db.ApiCache;
import co.brimelia.api.cache.db.DaoMaster;

public class TravelDetailCache implements QueryCache {
	public String get(QueryParam param) {
		String key = param.cacheKey();
		ApiCache cache = DaoMaster.find(key);
		// A null result means no row exists for this key.
		return cache == null ? null : cache.getValue();
	}

	public String group() {
		return "u021";
	}

	public int maxCount() {
		return 10;
	}

	@Override
	public void put(QueryParam param, final String responseJSONString) {

		ApiCache cache = new ApiCache();
		cache.setKey(param.cacheKey());
		cache.setValue(responseJSONString);
		cache.setGroup(group());
		// A repeated key replaces the old row. The write comes before deleteCache is called with
		// group() and maxCount(), so the new row is already stored when that call runs.
		DaoMaster.getDao().insertOrReplace(cache);
		DaoMaster.deleteCache(group(), maxCount());
	}
}
