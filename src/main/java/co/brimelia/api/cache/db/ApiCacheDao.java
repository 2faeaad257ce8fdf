/*
 * Maps the ApiCache entity onto the API_CACHE SQLite table for greenDAO, with a text KEY primary
 * key, a required VALUE and optional GROUP, TIME and VER columns. The Properties ordinals, the
 * bind positions in bindValues (one higher, since SQLite parameters start at 1) and the cursor
 * offsets in readEntity and readKey all follow the column order of createTable, so a new column
 * has to be added in all of them together.
 */
package co.brimelia.api.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ApiCacheDao extends AbstractDao<ApiCache, String> {

	public static final String TABLENAME = "API_CACHE";

	/**
	 * Properties of entity ApiCache.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Key = new Property(0, String.class, "key", true,
				"KEY");
		public final static Property Value = new Property(1, String.class,
				"value", false, "VALUE");
		public final static Property Group = new Property(2, String.class,
				"group", false, "GROUP");
		public final static Property Time = new Property(3, Integer.class, "time",
				false, "TIME");
		public final static Property Ver = new Property(4, String.class, "ver",
				false, "VER");
	};

	public ApiCacheDao(DaoConfig config) {
		super(config);
	}

	public ApiCacheDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
		// running this on an existing schema does not throw.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE "
				+ constraint
				+ "\"API_CACHE\" ("
				+ "\"KEY\" TEXT PRIMARY KEY NOT NULL ,"
				+ "\"VALUE\" TEXT NOT NULL ,"
				+ "\"GROUP\" TEXT,"
				+ "\"TIME\" INTEGER,"
				+ "\"VER\" TEXT);");
		// Add Indexes
		db.execSQL("CREATE INDEX " + constraint
				+ "IDX_API_CACHE_KEY ON API_CACHE"
				+ " (\"KEY\");");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"API_CACHE\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ApiCache entity) {
		// Clearing first is what leaves skipped null columns as NULL; otherwise a reused statement
		// would keep the previous entity's values at positions 3 to 5.
		stmt.clearBindings();

		// Key and Value are bound without a null check, to match their NOT NULL columns;
		// bindString rejects null.
		stmt.bindString(1, entity.getKey());
		stmt.bindString(2, entity.getValue());

		String Group = entity.getGroup();
		if (Group != null) {
			stmt.bindString(3, Group);
		}

		Integer Time = entity.getTime();
		if (Time != null) {
			// The Integer time is widened to long for bindLong and is read back with getInt.
			stmt.bindLong(4, Time);
		}

		String Ver = entity.getVer();
		if (Ver != null) {
			stmt.bindString(5, Ver);
		}
	}

	/** @inheritdoc */
	@Override
	public String getKey(ApiCache entity) {
		return entity != null ? entity.getKey() : null;
	}

	/** @inheritdoc */
	@Override
	public ApiCache readEntity(Cursor cursor, int offset) {
		// offset is the cursor index of this entity's first column. Each nullable column is tested
		// with isNull, so a NULL TIME becomes null rather than 0.
		ApiCache entity = new ApiCache( //
				cursor.getString(offset + 0), // Key
				cursor.getString(offset + 1), // Value
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Group
				cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Time
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Ver
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ApiCache entity, int offset) {
		entity.setKey(cursor.getString(offset + 0));
		entity.setValue(cursor.getString(offset + 1));
		entity.setGroup(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setTime(cursor.isNull(offset + 3) ? null : cursor
				.getInt(offset + 3));
		entity.setVer(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(ApiCache entity, long rowId) {
		// The primary key is the text KEY, not the SQLite rowId, so the key after insert is simply
		// the entity's own.
		return entity.getKey();
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
