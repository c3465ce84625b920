/*
 * Maps RecentFile entities to the RECENT_FILE SQLite table for greenDAO. Four places share one
 * column order and must change together: the Properties ordinals, the CREATE TABLE column list,
 * the bind positions in both bindValues overloads and the cursor offsets in both readEntity
 * overloads. Writes bind nullable text only when it is set. Reads build a new entity or refill an
 * existing one from a row, and the id key is taken from SQLite's rowid after insert.
 */
package com.welvario.com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvario.com.greendaobean.RecentFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECENT_FILE".
 */
public class RecentFileDao extends AbstractDao<RecentFile, Long> {

    public static final String TABLENAME = "RECENT_FILE";

    /**
     * Properties of entity RecentFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus this
         * number and bindValues binds it at this number plus one; the last argument is the SQL
         * column name queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property FileName = new Property(2, String.class, "FileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(3, long.class, "FileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(4, int.class, "FileType", false, "FILE_TYPE");
        public final static Property LastModifyTime = new Property(5, long.class, "LastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AccessTime = new Property(6, long.class, "accessTime", false, "ACCESS_TIME");
        public final static Property LoadingProgress = new Property(7, int.class, "loadingProgress", false, "LOADING_PROGRESS");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property IsSelect = new Property(9, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property RemotePath = new Property(10, String.class, "remotePath", false, "REMOTE_PATH");
        public final static Property LocalPath = new Property(11, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property IsDownload = new Property(12, int.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property PicIndex = new Property(13, int.class, "picIndex", false, "PIC_INDEX");
    }


    public RecentFileDao(DaoConfig config) {
        super(config);
    }

    public RecentFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // E.g. true yields CREATE TABLE IF NOT EXISTS "RECENT_FILE" (...), which does nothing when
        // the table exists; false makes execSQL fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Long and String fields become nullable columns and primitive fields NOT NULL, matching
        // readEntity, which checks isNull only for the nullable ones; _id as INTEGER PRIMARY KEY
        // is SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"FILE_NAME\" TEXT," + // 2: FileName
                "\"FILE_SIZE\" INTEGER NOT NULL," + // 3: FileSize
                "\"FILE_TYPE\" INTEGER NOT NULL," + // 4: FileType
                "\"LAST_MODIFY_TIME\" INTEGER NOT NULL," + // 5: LastModifyTime
                "\"ACCESS_TIME\" INTEGER NOT NULL," + // 6: accessTime
                "\"LOADING_PROGRESS\" INTEGER NOT NULL," + // 7: loadingProgress
                "\"STATE\" INTEGER NOT NULL," + // 8: state
                "\"IS_SELECT\" INTEGER NOT NULL," + // 9: isSelect
                "\"REMOTE_PATH\" TEXT," + // 10: remotePath
                "\"LOCAL_PATH\" TEXT," + // 11: localPath
                "\"IS_DOWNLOAD\" INTEGER NOT NULL," + // 12: isDownload
                "\"PIC_INDEX\" INTEGER NOT NULL);"); // 13: picIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentFile entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without this clear a null field would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next rowid, which
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(3, FileName);
        }
        // Primitive columns are always bound; FileType and the other ints widen to long.
        stmt.bindLong(4, entity.getFileSize());
        stmt.bindLong(5, entity.getFileType());
        stmt.bindLong(6, entity.getLastModifyTime());
        stmt.bindLong(7, entity.getAccessTime());
        stmt.bindLong(8, entity.getLoadingProgress());
        stmt.bindLong(9, entity.getState());
        // Stored as 1 or 0; readEntity turns it back with != 0.
        stmt.bindLong(10, entity.getIsSelect() ? 1L: 0L);

        String remotePath = entity.getRemotePath();
        if (remotePath != null) {
            stmt.bindString(11, remotePath);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(12, localPath);
        }
        stmt.bindLong(13, entity.getIsDownload());
        stmt.bindLong(14, entity.getPicIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentFile entity) {
        // Binds exactly like the DatabaseStatement overload but on a raw Android SQLiteStatement;
        // both must keep the same positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(3, FileName);
        }
        stmt.bindLong(4, entity.getFileSize());
        stmt.bindLong(5, entity.getFileType());
        stmt.bindLong(6, entity.getLastModifyTime());
        stmt.bindLong(7, entity.getAccessTime());
        stmt.bindLong(8, entity.getLoadingProgress());
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getIsSelect() ? 1L: 0L);

        String remotePath = entity.getRemotePath();
        if (remotePath != null) {
            stmt.bindString(11, remotePath);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(12, localPath);
        }
        stmt.bindLong(13, entity.getIsDownload());
        stmt.bindLong(14, entity.getPicIndex());
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentFile entity, long rowId) {
        // After an insert with a null id, this gives the entity its rowid, so hasKey turns true
        // and the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentFile entity) {
        // Null-tolerant, unlike hasKey, which dereferences entity and throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells greenDAO that existing entity objects may be refilled, which the
        // three-argument readEntity does through setters.
        return true;
    }

    @Override
    public RecentFile readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query;
        // table column k is read at offset + k. Nullable columns become null, and NOT NULL ones
        // are read directly.
        RecentFile entity = new RecentFile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FileName
            cursor.getLong(offset + 3), // FileSize
            cursor.getInt(offset + 4), // FileType
            cursor.getLong(offset + 5), // LastModifyTime
            cursor.getLong(offset + 6), // accessTime
            cursor.getInt(offset + 7), // loadingProgress
            cursor.getInt(offset + 8), // state
            cursor.getShort(offset + 9) != 0, // isSelect
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remotePath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // localPath
            cursor.getInt(offset + 12), // isDownload
            cursor.getInt(offset + 13) // picIndex
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentFile entity, int offset) {
        // Overwrites every field in the same order as the constructor call above; a NULL text
        // column sets the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.getLong(offset + 3));
        entity.setFileType(cursor.getInt(offset + 4));
        entity.setLastModifyTime(cursor.getLong(offset + 5));
        entity.setAccessTime(cursor.getLong(offset + 6));
        entity.setLoadingProgress(cursor.getInt(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setIsSelect(cursor.getShort(offset + 9) != 0);
        entity.setRemotePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocalPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsDownload(cursor.getInt(offset + 12));
        entity.setPicIndex(cursor.getInt(offset + 13));
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column so greenDAO can look an entity up in the identity scope before
        // building it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
