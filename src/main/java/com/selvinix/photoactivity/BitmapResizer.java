package com.selvinix.photoactivity;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

public class BitmapResizer {

    /**
     * Reads only the bounds of the image file and returns the size it will have once decoded with
     * the power-of-two sample size that keeps its larger side at requiredSize or more. Null when
     * the file does not exist; (-1, -1) when it exists but is not an image.
     */
    public static Point decodeFileSize(File file, int requiredSize) {
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new Point(-1, -1);
        }
        while (Math.max(width, height) / 2 >= requiredSize) {
            width /= 2;
            height /= 2;
        }
        return new Point(width, height);
    }
}
