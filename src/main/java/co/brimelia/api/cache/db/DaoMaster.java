/*
 * Opens the API cache SQLite database through greenDAO and keeps one lazily created session for
 * the whole process. The first getDao call opens a writable database with OpenHelper under the
 * application context and stores the session in a static field. Later calls reuse that session,
 * and the static find and deleteCache go through it.
 */
package co.brimelia.api.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brimelia.common.application.UserApplication;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * The API cache database ("api-cache-db", table API_CACHE) and the app-wide session on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;
    private static DaoSession session;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ApiCacheDao.class);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ApiCacheDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ApiCacheDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use and drops and recreates them on a schema change. */
    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards all cached rows instead of migrating them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static synchronized ApiCacheDao getDao() {
        if (session == null) {
            SQLiteDatabase db = new OpenHelper(UserApplication.getInstance(), "api-cache-db").getWritableDatabase();
            // With IdentityScopeType.None the session keeps no entity cache, so every load builds
            // a fresh ApiCache from the row.
            session = new DaoMaster(db).newSession(IdentityScopeType.None);
        }
        return session.getApiCacheDao();
    }

    /** The cached entry of that key, or null. */
    public static ApiCache find(String key) {
        return getDao().load(key);
    }

    /** Keeps only the maxCount most recently stored entries of the group. */
    public static void deleteCache(String group, int maxCount) {
        // GROUP is quoted because it is an SQL keyword, and the group is bound twice, once for
        // each WHERE. The subquery keeps the maxCount rows with the highest rowid and every other
        // row of the group is deleted, so maxCount 0 deletes the whole group.
        getDao().getDatabase().execSQL("DELETE FROM API_CACHE WHERE \"GROUP\" = ? AND KEY NOT IN"
                        + " (SELECT KEY FROM API_CACHE WHERE \"GROUP\" = ? ORDER BY rowid DESC LIMIT ?)",
                new Object[]{group, group, maxCount});
    }
}
