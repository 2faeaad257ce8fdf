package co.brimelia.api.cache.impl;

import co.brimelia.api.QueryParam;
import co.brimelia.api.cache.QueryCache;
import co.brimelia.api.cache.db.ApiCache;
import co.brimelia.api.cache.db.DaoMaster;

public abstract class BaseCache implements QueryCache {

    /** The group whose entries count against {@link #maxCount()}. */
    public abstract String group();

    /** How many entries of the group are kept; 0 or less keeps all. */
    public abstract int maxCount();


    @Override
    public String get(QueryParam query) {
        // A miss returns null. Entries are shared by cacheKey across all cache groups.
        ApiCache apiCache = DaoMaster.find(query.cacheKey());
        return apiCache == null ? null : apiCache.getValue();
    }

    @Override
    public void put(QueryParam query, String value) {
        ApiCache apiCache = new ApiCache();
        apiCache.setKey(query.cacheKey());
        apiCache.setValue(value);
        apiCache.setGroup(group());
        // insertOrReplace overwrites an existing entry with the same key, so repeated puts keep
        // one row.
        DaoMaster.getDao().insertOrReplace(apiCache);
        // Trimming runs after the insert, so the new row is counted. A maxCount of 0 or less
        // disables trimming.
        if (maxCount() > 0)
            DaoMaster.deleteCache(group(), maxCount());
    }
}
