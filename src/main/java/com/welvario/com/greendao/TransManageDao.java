/*
 * Maps TransManage to the TRANS_MANAGE table for greenDAO. It reads and writes the entity's public
 * fields directly, so the bean's setters are bypassed here. The column order id, filename,
 * folderid, isautobackup, isdownload, lpath, rpath, starttime, state, uuid is shared by
 * Properties, CREATE TABLE, the bind positions and the cursor offsets, and all four must change
 * together. The id key is the SQLite rowid and is written back after insert.
 */
package com.welvario.com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvario.com.greendaobean.TransManage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANS_MANAGE".
 */
public class TransManageDao extends AbstractDao<TransManage, Long> {

    public static final String TABLENAME = "TRANS_MANAGE";

    /**
     * Properties of entity TransManage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset from the entity's first column and one less than the
         * bind index; e.g. Rpath, ordinal 6, binds at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Filename = new Property(1, String.class, "filename", false, "FILENAME");
        public final static Property Folderid = new Property(2, String.class, "folderid", false, "FOLDERID");
        public final static Property Isautobackup = new Property(3, int.class, "isautobackup", false, "ISAUTOBACKUP");
        public final static Property Isdownload = new Property(4, int.class, "isdownload", false, "ISDOWNLOAD");
        public final static Property Lpath = new Property(5, String.class, "lpath", false, "LPATH");
        public final static Property Rpath = new Property(6, String.class, "rpath", false, "RPATH");
        public final static Property Starttime = new Property(7, long.class, "starttime", false, "STARTTIME");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property Uuid = new Property(9, String.class, "uuid", false, "UUID");
    }


    public TransManageDao(DaoConfig config) {
        super(config);
    }

    public TransManageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // E.g. false gives CREATE TABLE "TRANS_MANAGE" (...), which fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String and Long fields are nullable columns and int and long fields NOT NULL; readEntity
        // relies on this by reading the NOT NULL ones without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANS_MANAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILENAME\" TEXT," + // 1: filename
                "\"FOLDERID\" TEXT," + // 2: folderid
                "\"ISAUTOBACKUP\" INTEGER NOT NULL," + // 3: isautobackup
                "\"ISDOWNLOAD\" INTEGER NOT NULL," + // 4: isdownload
                "\"LPATH\" TEXT," + // 5: lpath
                "\"RPATH\" TEXT," + // 6: rpath
                "\"STARTTIME\" INTEGER NOT NULL," + // 7: starttime
                "\"STATE\" INTEGER NOT NULL," + // 8: state
                "\"UUID\" TEXT);"); // 9: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op instead of a failure.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANS_MANAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransManage entity) {
        // Skipped null fields leave their parameters unbound; clearing resets them to NULL so
        // nothing carries over from the previous entity on this reused statement.
        stmt.clearBindings();

        // The bean has no getId, so the key is read from the public field.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filename = entity.filename;
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        String folderid = entity.folderid;
        if (folderid != null) {
            stmt.bindString(3, folderid);
        }
        // Int flags are bound as they are, widened to long; 0 is stored as 0, not NULL.
        stmt.bindLong(4, entity.isautobackup);
        stmt.bindLong(5, entity.isdownload);

        String lpath = entity.lpath;
        if (lpath != null) {
            stmt.bindString(6, lpath);
        }

        String rpath = entity.rpath;
        if (rpath != null) {
            stmt.bindString(7, rpath);
        }
        stmt.bindLong(8, entity.starttime);
        stmt.bindLong(9, entity.state);

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransManage entity) {
        // Mirror of the overload above for a raw Android SQLiteStatement; the positions must
        // match.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filename = entity.filename;
        if (filename != null) {
            stmt.bindString(2, filename);
        }

        String folderid = entity.folderid;
        if (folderid != null) {
            stmt.bindString(3, folderid);
        }
        stmt.bindLong(4, entity.isautobackup);
        stmt.bindLong(5, entity.isdownload);

        String lpath = entity.lpath;
        if (lpath != null) {
            stmt.bindString(6, lpath);
        }

        String rpath = entity.rpath;
        if (rpath != null) {
            stmt.bindString(7, rpath);
        }
        stmt.bindLong(8, entity.starttime);
        stmt.bindLong(9, entity.state);

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TransManage entity, long rowId) {
        // Sets the key field to the rowid SQLite assigned, so hasKey is true afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TransManage entity) {
        // Returns null both for a null entity and for one that has no key yet.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransManage entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refill existing TransManage objects, which the field-assigning
        // readEntity supports.
        return true;
    }

    @Override
    public TransManage readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k, e.g. starttime at offset + 7; text columns that are NULL
        // become null fields.
        TransManage entity = new TransManage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folderid
            cursor.getInt(offset + 3), // isautobackup
            cursor.getInt(offset + 4), // isdownload
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lpath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rpath
            cursor.getLong(offset + 7), // starttime
            cursor.getInt(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // uuid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransManage entity, int offset) {
        // Assigns every field directly, overwriting old values, including with null for NULL text
        // columns.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.filename = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.folderid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.isautobackup = cursor.getInt(offset + 3);
        entity.isdownload = cursor.getInt(offset + 4);
        entity.lpath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.rpath = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.starttime = cursor.getLong(offset + 7);
        entity.state = cursor.getInt(offset + 8);
        entity.uuid = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at offset + 0, null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
