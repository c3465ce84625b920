/*
 * Creates and hands out one shared SQLite helper for the database file "photodatabase". The first
 * open of that file builds four tables: photo, video and audio share the same path, date and
 * thumbnail columns, while contacts keeps only the two paths and a backup time. Callers get the
 * helper through getInstance, which builds it lazily from the application context, and setInstance
 * can swap or clear the cached object.
 */
package com.welvario.com.sqlite.StuDBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvario.com.app.App;
import com.welvario.com.utils.GsLog;

public class StuDBHelper extends SQLiteOpenHelper {
    public static final int VERSION = 1;
    private final static String TAG = "TestSQLite";
    private static StuDBHelper instance = null;

    /**
     * Photo, video and audio rows store the local and remote paths, original date, backup time and
     * thumbnail path, with dates kept as text.
     */
    private static final String CREAT_PHOTO_SQL = "create table photo(id integer primary key autoincrement,lpath varchar(256),rpath varchar(256), originaldate varchar(32),backuptime varchar(32),thumbpath varchar(256))";
    private static final String CREAT_VIDEO_SQL = "create table video(id integer primary key autoincrement,lpath varchar(256),rpath varchar(256), originaldate varchar(32),backuptime varchar(32),thumbpath varchar(256))";
    private static final String CREAT_AUDIO_SQL = "create table audio(id integer primary key autoincrement,lpath varchar(256),rpath varchar(256), originaldate varchar(32),backuptime varchar(32),thumbpath varchar(256))";
    /**
     * Contact rows have no original date or thumbnail column.
     */
    private static final String CREAT_CONTACTS_SQL = "create table contacts(id integer primary key autoincrement,lpath varchar(256),rpath varchar(256), backuptime varchar(32))";

    /**
     * Synchronized so that concurrent first calls build only one helper; the database is opened
     * with schema version 2, not the VERSION constant.
     */
    public static synchronized StuDBHelper getInstance() {
        if (instance == null) {
            instance = new StuDBHelper(App.instance, "photodatabase", null, 2);
        }
        return instance;
    }

    private StuDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);

    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, so the four
     * tables are created once, in this order.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        GsLog.d("create Database---photo table---------->");
        sqLiteDatabase.execSQL(CREAT_PHOTO_SQL);

        GsLog.d("create Database---video table---------->");
        sqLiteDatabase.execSQL(CREAT_VIDEO_SQL);

        GsLog.d("create Database---audio table---------->");
        sqLiteDatabase.execSQL(CREAT_AUDIO_SQL);

        GsLog.d("create Database---contacts table---------->");
        sqLiteDatabase.execSQL(CREAT_CONTACTS_SQL);
    }
    /**
     * Only logs, so an older database is marked as the new version without any table change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        GsLog.d("update Database--table----------->");
    }

    /**
     * Replaces the cached helper; passing null makes the next getInstance call build a fresh one.
     */
    public static void setInstance(StuDBHelper instance) {
        StuDBHelper.instance = instance;
    }
}
