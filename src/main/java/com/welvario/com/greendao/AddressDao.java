/*
 * Maps the Address entity to the seven-column ADDRESS table through greenDAO. Four things must
 * agree column by column: the Properties ordinals, the column order in createTable, the 1-based
 * positions in bindValues and the 0-based offsets in readEntity. On insert, fields that are null
 * are left unbound and stored as NULL, and the new row id is written back into entity.id. Reads
 * use offsets relative to the given start, so the columns can sit further along a wider cursor.
 */
package com.welvario.com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvario.com.greendaobean.Address;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS".
 */
public class AddressDao extends AbstractDao<Address, Long> {

    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, stored in column "_id". The true flag marks it as the primary key that getKey
         * and readKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, String.class, "contactId", false, "CONTACT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Tel = new Property(3, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        /**
         * A byte array property, stored in the BLOB column PHOTO.
         */
        public final static Property Photo = new Property(6, byte[].class, "photo", false, "PHOTO");
    }


    public AddressDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant ties the DAO to a session, so entities are cached in that session's identity
     * scope.
     */
    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives "CREATE TABLE IF NOT EXISTS". DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid, so a row inserted with a NULL
        // id gets a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTACT_ID\" TEXT," + // 1: contactId
                "\"NAME\" TEXT," + // 2: name
                "\"TEL\" TEXT," + // 3: tel
                "\"EMAIL\" TEXT," + // 4: email
                "\"ADDRESS\" TEXT," + // 5: address
                "\"PHOTO\" BLOB);"); // 6: photo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // Statements are reused between entities. Without clearing, a field that is null now would
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns the key on insert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String contactId = entity.contactId;
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String tel = entity.tel;
        if (tel != null) {
            stmt.bindString(4, tel);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(5, email);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(6, address);
        }

        byte[] photo = entity.photo;
        if (photo != null) {
            // Position 7 is column offset 6 plus one, because statement parameters start at 1.
            stmt.bindBlob(7, photo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // The same binding as the DatabaseStatement overload but for the platform statement type.
        // Both must bind the same positions.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String contactId = entity.contactId;
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String tel = entity.tel;
        if (tel != null) {
            stmt.bindString(4, tel);
        }

        String email = entity.email;
        if (email != null) {
            stmt.bindString(5, email);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(6, address);
        }

        byte[] photo = entity.photo;
        if (photo != null) {
            stmt.bindBlob(7, photo);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // Example: inserting an Address whose id is null returns, say, row id 5. entity.id becomes
        // 5, and later updates and deletes use that key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Address entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Address entity) {
        // Unlike getKey, the entity must not be null here.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO.
        return true;
    }

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 6. A NULL column becomes null,
        // including the id.
        Address entity = new Address(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contactId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6) // photo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Overwrites every field of an existing entity in place, so columns that are now NULL also
        // reset the matching field to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.contactId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.tel = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.email = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.address = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.photo = cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6);
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
