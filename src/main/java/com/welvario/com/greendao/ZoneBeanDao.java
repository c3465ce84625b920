/*
 * Maps ZoneBean objects to the four-column "ZONE_BEAN" SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Each Properties ordinal is also the cursor offset used by
 * readEntity, and that ordinal plus one is the statement slot used by bindValues, so all three
 * must keep the same column order. createTable and dropTable are static and run against a Database
 * without a DAO instance. After an insert the base class passes the new row id to
 * updateKeyAfterInsert, which writes it back into the entity.
 */
package com.welvario.com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvario.com.greendaobean.ZoneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZONE_BEAN".
 */
public class ZoneBeanDao extends AbstractDao<ZoneBean, Long> {

    public static final String TABLENAME = "ZONE_BEAN";

    /**
     * Properties of entity ZoneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Uuid = new Property(3, String.class, "uuid", false, "UUID");
    }


    public ZoneBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ZoneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and inserting a null id lets
        // SQLite assign one. Column order here matches the Properties ordinals 0 to 3.
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"DATE\" TEXT," + // 2: date
                "\"UUID\" TEXT);"); // 3: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZoneBean entity) {
        // Bindings are cleared because the statement is reused and null fields skip their bind.
        // Without this, a slot would keep the previous entity's value instead of SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots start at 1, so ordinal n binds at n+1; for example, uuid (ordinal 3)
            // binds at slot 4.
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZoneBean entity) {
        // Does the same binding against Android's raw SQLiteStatement, so column changes must be
        // made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ZoneBean entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZoneBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZoneBean entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring that ZoneBean instances can be filled in place, as the second
        // readEntity overload does.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public ZoneBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, for example 4 in a joined
        // row, which puts uuid at column 7. Each isNull check turns SQL NULL into Java null
        // instead of 0 or an empty value.
        ZoneBean entity = new ZoneBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // uuid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZoneBean entity, int offset) {
        // Refills an existing instance using the same offsets rather than allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
