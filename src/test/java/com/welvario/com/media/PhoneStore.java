package com.welvario.com.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The phone's media or contacts store in tests: rows per uri path, inserts and deletes recorded. */
public class PhoneStore extends ContentProvider {
    static final Map<String, MatrixCursor> rows = new HashMap<>();
    static final List<String> inserts = new ArrayList<>();
    static final List<String> deletes = new ArrayList<>();
    /** When set, a delete is recorded and then waits for it (up to a minute): the test acts in between. */
    static volatile CountDownLatch deleteGate;
    /** When set, an insert whose values hold this text returns no row, as a provider that refuses it. */
    static volatile String failInsert;

    static void install(String authority) {
        Robolectric.buildContentProvider(PhoneStore.class).create(authority);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = rows.get(uri.getPath());
        if (c != null) {
            c.moveToPosition(-1);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (failInsert != null && String.valueOf(values).contains(failInsert)) {
            return null;
        }
        inserts.add(uri.getPath() + " " + values);
        return Uri.withAppendedPath(uri, String.valueOf(inserts.size()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        deletes.add(uri.getPath() + " " + selection);
        CountDownLatch gate = deleteGate;
        if (gate != null) {
            try {
                gate.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
