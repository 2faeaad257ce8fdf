/*
 * Builds a session that owns the one ApiCacheDao. It copies the shared config for that DAO, gives
 * the copy an identity scope of the requested type, and registers the DAO for ApiCache entities.
 */
package co.brimelia.api.cache.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig apiCacheDaoConfig;
    private final ApiCacheDao apiCacheDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared map's config. The map
        // must hold an ApiCacheDao entry, or this throws.
        apiCacheDaoConfig = daoConfigMap.get(ApiCacheDao.class).clone();
        apiCacheDaoConfig.initIdentityScope(type);

        apiCacheDao = new ApiCacheDao(apiCacheDaoConfig, this);

        registerDao(ApiCache.class, apiCacheDao);
    }
    
    public void clear() {
        // Empties only the entity cache; the database rows stay.
        apiCacheDaoConfig.getIdentityScope().clear();
    }

    public ApiCacheDao getApiCacheDao() {
        return apiCacheDao;
    }

}
