package com.welvario.com.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the helper as the SQLite version number. onCreate runs only when the file is new.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressDao.createTable(db, ifNotExists);
        RecentFileDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        TransManageDao.createTable(db, ifNotExists);
        ZoneBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO created in createAllTables must be registered here too. Otherwise
        // daoConfigMap.get returns null in DaoSession and its constructor throws.
        registerDaoClass(AddressDao.class);
        registerDaoClass(RecentFileDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(TransManageDao.class);
        registerDaoClass(ZoneBeanDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same key twice in one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * The address-book backup uploads the database file alone, so every write must be in
         * that file (no write-ahead log beside it).
         */
        @Override
        public void onConfigure(SQLiteDatabase db) {
            // onConfigure runs on every open, before onCreate, so this setting applies to existing
            // files too.
            db.disableWriteAheadLogging();
        }

        @Override
        public void onCreate(Database db) {
            // False is enough because onCreate runs only for a new file, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }

}
