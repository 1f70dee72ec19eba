/*
 * An in-memory SQLite table stands in for the platform's image store, and every call on the
 * provider reads or writes that one table. Only insert looks at the uri, and only to append the
 * new row id to it. onCreate builds the table, so it must run before any other call.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Robolectric registers no MediaStore provider, so tests register this one for the "media"
 * authority: an SQLite table of image rows. Like the platform's provider it wraps the selection in
 * parentheses, so FolderActivity's "1) GROUP BY 1,(2" selection groups by bucket.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Null until onCreate runs, and every other method relies on it.
     */
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Passing a null factory gives a memory-backed database, so each provider instance starts
        // with no rows and keeps nothing on disk.
        db = SQLiteDatabase.create(null);
        // Any projection, selection or ContentValues key that names a column not listed here fails
        // with an SQL error.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, mime_type TEXT, orientation INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        // The uri is never consulted, so every query reads the images table whatever path it
        // names. Grouping arrives only through the selection text.
        return builder.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns -1 on failure, and that -1 is then appended as the id.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns the number of rows removed; a null selection removes every row.
        return db.delete("images", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Returns the number of rows changed; a null selection updates them all.
        return db.update("images", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }
}
