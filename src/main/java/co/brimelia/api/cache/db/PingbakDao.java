/*
 * Maps Pingbak beans to the PINGBAK table through greenDAO's AbstractDao, with Void as the key
 * type because the table has no primary key. createTable and dropTable issue the DDL, readEntity
 * turns a cursor row into a bean, and bindValues does the reverse for writes. The column order in
 * createTable, the Properties ordinals, the cursor offsets and the bind indexes must stay in step:
 * table position n is ordinal n, cursor column offset + n and bind parameter n + 1.
 */
package co.brimelia.api.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PingbakDao extends AbstractDao<Pingbak, Void> {

    public static final String TABLENAME = "PINGBAK";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PINGBAK" (...), so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"PINGBAK\" (" +
                "\"UID\" TEXT," + // 0: uid
                "\"AID\" TEXT NOT NULL ," + // 1: aid
                "\"LQID\" INTEGER," + // 2: lqid
                "\"VAL\" TEXT," + // 3: val
                "\"STATE\" INTEGER);"; // 4: state
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PINGBAK\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Ordinals 0 to 4 follow the column order in createTable, and none is flagged as a primary
     * key.
     */
    public static class Properties {
        public static final Property Uid = new Property(0, String.class, "uid", false, "UID");
        public static final Property Aid = new Property(1, String.class, "aid", false, "AID");
        public static final Property Lqid = new Property(2, Long.class, "lqid", false, "LQID");
        public static final Property Val = new Property(3, String.class, "val", false, "VAL");
        public static final Property State = new Property(4, Integer.class, "state", false, "STATE");
    }

    public PingbakDao(DaoConfig config) {
        super(config);
    }

    public PingbakDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null; getKey and
        // updateKeyAfterInsert also return null.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Pingbak readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 0 uid is column 0 and state is
        // column 4; aid is read without a null check because the table declares it NOT NULL.
        Pingbak entity = new Pingbak(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),         // uid
                cursor.getString(offset + 1),         // aid
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),         // lqid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),         // val
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4)         // state
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Pingbak entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAid(cursor.getString(offset + 1));
        entity.setLqid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(Pingbak entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(Pingbak entity) {
        return null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Pingbak entity) {
        // Null fields below are skipped rather than bound, so clearing first leaves them NULL;
        // without it, a reused statement would still hold the previous entity's values in those
        // slots.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
        stmt.bindString(2, entity.getAid());

        Long lqid = entity.getLqid();
        if (lqid != null) {
            stmt.bindLong(3, lqid);
        }

        String val = entity.getVal();
        if (val != null) {
            stmt.bindString(4, val);
        }

        Integer state = entity.getState();
        if (state != null) {
            // The Integer state is widened to long for binding, so a state of 3 is stored as
            // INTEGER 3.
            stmt.bindLong(5, state);
        }
    }
}
