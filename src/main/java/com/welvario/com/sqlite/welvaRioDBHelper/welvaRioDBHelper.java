/*
 * SQLite helper that, when its database is first created, builds a setting table for a user name
 * and password and a recents table holding a name, remote path, click time and an integer type.
 * Unlike StuDBHelper it is not a singleton: callers pass the context, file name, cursor factory
 * and version.
 */
package com.welvario.com.sqlite.welvaRioDBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvario.com.utils.GsLog;

public class welvaRioDBHelper extends SQLiteOpenHelper {
    public static final int VERSION = 1;
    private final static String TAG = "TestSQLite";

    private static final String CREAT_PROGEAM_SQL = "create table setting(id integer primary key autoincrement,user varchar(64),password varchar(16))";
    private static final String CREAT_RECENTS_SQL = "create table recents(id integer primary key autoincrement,name varchar(256),remotepath varchar(256),clicktime varchar(32),CommonType integer)";

    public welvaRioDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);

    }

    /**
     * Runs once, when the file is first created; setting is created before recents.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        GsLog.d("create welvario---program table---------->");
        sqLiteDatabase.execSQL(CREAT_PROGEAM_SQL);
        GsLog.d("create welvario---recents table---------->");
        sqLiteDatabase.execSQL(CREAT_RECENTS_SQL);
    }
    /**
     * Only logs, so raising the version changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        GsLog.d("update ipeerclouddb Database--table----------->");
    }

}
