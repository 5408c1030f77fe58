/*
 * Resolves the Uri returned by an image picker intent to a file path in selectedImagePath, then
 * calls callFileSizeAlertDialogBuilder so the listener can read that path from this object. For
 * content uris it first tries the MediaStore _data column, and copies the stream into the cache
 * dir when that column is missing or the file is unreadable. Any other uri uses its path directly.
 * The cursor opened for the lookup is kept in a field and closed on the next lookup or by
 * closeCursor.
 */
package com.selvinix.imgsaveltb;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the result of an image pick into a readable file path (selectedImagePath) and then tells
 * the listener. A file:// uri is used as it is; a content:// uri gives its _data column when that
 * names a readable file, otherwise its content is copied into a file in the cache dir.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    public interface ImageLoaded {
        void callFileSizeAlertDialogBuilder();
    }

    public String selectedImagePath;
    private final Activity activity;
    private ImageLoaded imageLoaded;
    private Cursor cursor;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ImageLoaded imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public void getImageFromIntent(Intent data) {
        // a cancelled pick brings no data
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            selectedImagePath = getDataColumn(uri);
            // A _data path can be present yet not readable, so canRead decides whether a copy is
            // needed.
            if (selectedImagePath == null || !new File(selectedImagePath).canRead()) {
                selectedImagePath = copyToCache(uri);
            }
        } else {
            selectedImagePath = uri.getPath();
        }
        // On failure selectedImagePath is null, not a previous pick, and the listener is not
        // called.
        if (selectedImagePath == null) {
            Toast.makeText(activity, "Could not read the picked image", Toast.LENGTH_LONG).show();
            return;
        }
        if (imageLoaded != null) {
            imageLoaded.callFileSizeAlertDialogBuilder();
        }
    }

    private String getDataColumn(Uri uri) {
        // Closes the cursor of any earlier lookup before the field is replaced.
        closeCursor();
        // A provider may reject the _data projection; the exception just returns null, which sends
        // the caller to the copy fallback.
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        } catch (Exception e) {
            Log.w(TAG, "no _data column for " + uri, e);
            return null;
        }
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        return index < 0 ? null : cursor.getString(index);
    }

    private String copyToCache(Uri uri) {
        // The timestamp gives each pick its own file; nothing here deletes copies that succeeded.
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "could not read " + uri, e);
            // The partly written file is removed, so a failed read leaves no truncated copy
            // behind.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
