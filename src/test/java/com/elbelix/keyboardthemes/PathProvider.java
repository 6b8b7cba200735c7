/*
 * Answers every query with a one-column cursor under MediaStore's DATA name whose value is the
 * queried URI's own path. Code that turns a picked content URI into a file path therefore gets
 * back exactly the path the test appended to BASE; the other operations change nothing.
 */
package com.elbelix.keyboardthemes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The host's media provider for picked URIs: content://test.media/some/file has the DATA /some/file,
 * and content://test.media has no row.
 */
public class PathProvider extends ContentProvider {
    static final String BASE = "content://test.media";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        // BASE alone has an empty path, so the cursor has no row, which the tests use for a pick
        // that resolves to nothing.
        if (!uri.getPath().isEmpty()) {
            cursor.addRow(new Object[] {uri.getPath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
