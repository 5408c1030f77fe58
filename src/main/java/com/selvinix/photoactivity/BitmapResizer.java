package com.selvinix.photoactivity;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapResizer {

    /**
     * Reads only the bounds of the image file and returns the size it will have once decoded with
     * the power-of-two sample size that keeps its larger side at requiredSize or more. Null when
     * the file can't be opened; (-1, -1) when it opens but is not an image.
     */
    public static Point decodeFileSize(File file, int requiredSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read and no pixels are decoded, so large files cost no memory here.
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // BitmapFactory leaves outWidth and outHeight at -1 when the stream is not a decodable
        // image.
        if (width <= 0 || height <= 0) {
            return new Point(-1, -1);
        }
        // Halves while the next half still reaches requiredSize. For example, 4000x3000 with
        // requiredSize 1000 becomes 2000x1500, then 1000x750.
        while (Math.max(width, height) / 2 >= requiredSize) {
            width /= 2;
            height /= 2;
        }
        return new Point(width, height);
    }
}
