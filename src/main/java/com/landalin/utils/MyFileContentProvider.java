package com.landalin.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera write its photo into the app's private files folder. CONTENT_URI is passed as
 * MediaStore.EXTRA_OUTPUT; whatever is opened through it is the file new_image.jpg in
 * getFilesDir(), which EditorActivity (request 2) and ResizeActivity (request 5) then read
 * directly. The authority must match the provider declared in the manifest.
 */
public class MyFileContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.landalin.textlib.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/new_image.jpg");
    private static final String FILE_NAME = "new_image.jpg";

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Any uri of this provider opens new_image.jpg. Write modes create it (and truncate it unless
     * the mode is "rw" or appends); "r" needs it to exist.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), FILE_NAME);
        int m;
        if (mode == null || mode.indexOf('w') < 0) {
            m = ParcelFileDescriptor.MODE_READ_ONLY;
        } else {
            m = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
            if (mode.indexOf('a') >= 0) m |= ParcelFileDescriptor.MODE_APPEND;
            else if (!"rw".equals(mode)) m |= ParcelFileDescriptor.MODE_TRUNCATE;
        }
        return ParcelFileDescriptor.open(file, m);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
