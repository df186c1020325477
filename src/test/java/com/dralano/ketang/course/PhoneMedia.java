/*
 * A fake media store for tests, registered under the media authority, keeps its state in an
 * in-memory list of rows, newest at index 0, plus an album folder created in onCreate. addPhoto
 * and insert both prepend a row whose id is one more than the row count. addPhoto writes its JPEG
 * at once, while insert only assigns a file path; the app's bytes arrive when it writes through
 * openFile, which opens the file named in the row with that id. query answers only for URIs under
 * the external images URI, giving all rows or the one whose id ends the URI. delete and update
 * change nothing and report zero rows.
 */
package com.dralano.ketang.course;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's media store (authority "media"): the album's pictures, newest first. What the app
 * saves to the album is inserted and written here; a test puts photos in with {@link #addPhoto}.
 */
public class PhoneMedia extends ContentProvider {
    /**
     * Newest-first rows; ids come from size + 1, so they stay distinct because no row is ever
     * removed.
     */
    private final List<ContentValues> rows = new ArrayList<>();
    private File dir;

    /** Installs an empty media store on the phone of this test. */
    static PhoneMedia install() {
        // Robolectric builds the provider, calls onCreate and registers it for the authority, so
        // dir is set before addPhoto runs.
        return Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /** A photo in the album, as the camera app leaves it; returns its path. */
    String addPhoto(String name) {
        // Reusing a name overwrites the earlier file, yet a second row is still added for it.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PhoneCamera.jpeg());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues row = new ContentValues();
        // Example: with two rows present, the new photo gets id 3 and, being prepended, is the
        // first row a query returns.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        rows.add(0, row);
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        // The album folder sits under the app's cache directory; mkdirs leaves an existing folder
        // as it is.
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        dir.mkdirs();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Any URI outside the images collection gets an empty cursor that still has the requested
        // columns.
        if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            return cursor;
        }
        for (ContentValues row : rows) {
            // A numeric last segment selects the one row with that id, and otherwise every row is
            // listed. For example, the images URI plus "/2" returns only id 2, while the plain
            // collection URI ends in "media" and lists all rows. Selection, arguments and sort
            // order are not applied.
            if (uri.getLastPathSegment().matches("\\d+") && !row.getAsString(MediaStore.MediaColumns._ID)
                    .equals(uri.getLastPathSegment())) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that the row lacks becomes null in the cursor.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The copy keeps the id and path put here out of the caller's values object.
        ContentValues row = new ContentValues(values);
        long id = rows.size() + 1;
        row.put(MediaStore.MediaColumns._ID, id);
        // The path is the album folder plus "<id>_<display name>", and nothing is created here.
        // openFile opened for writing creates the file, since a "w" mode includes create. A
        // missing display name gives a name ending in "_null".
        row.put(MediaStore.MediaColumns.DATA, new File(dir, id + "_" + values.getAsString(
                MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        rows.add(0, row);
        // The returned URI ends in the id, which is what openFile and query match their last
        // segment against.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (ContentValues row : rows) {
            // The id is compared as text with the URI's last segment; no match throws
            // FileNotFoundException.
            if (row.getAsString(MediaStore.MediaColumns._ID).equals(uri.getLastPathSegment())) {
                return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                        ParcelFileDescriptor.parseMode(mode));
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports a JPEG type, including rows the app inserted itself.
        return "image/jpeg";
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
