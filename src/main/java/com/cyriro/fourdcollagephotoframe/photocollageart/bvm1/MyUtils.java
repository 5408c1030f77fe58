package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtils {

    private static final String TAG = "MyUtils";

    /** The last picture taken for saving. */
    public static Bitmap bmp;

    /** The saved-images folder, Pictures/<app name>; MyPhotos lists it. */
    public static File getSaveFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
    }

    /**
     * Writes the bitmap as a JPEG named after the current time into the saved-images folder and
     * has the media scanner index it.
     */
    public static void SaveImage(Bitmap bitmap, Activity activity) {
        File folder = getSaveFolder(activity);
        // The result is ignored. If the folder cannot be made, opening the stream below fails and
        // is logged.
        folder.mkdirs();
        String name = "IMG_" + System.currentTimeMillis();
        File file = new File(folder, name + ".jpg");
        // Adds _1, _2 and so on when a file of that name already exists, such as two saves in the
        // same millisecond, so an earlier image is never overwritten.
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + "_" + i + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e(TAG, "could not save " + file, e);
            // Returns before the scan, so the media scanner is only asked about files written
            // without an exception.
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
    }
}
