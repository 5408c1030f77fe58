/*
 * Loads an image file into a bitmap no larger than a given size on its longer side.
 * decodeBitmapFromFile first reads only the bounds to choose a sample size, then decodes once with
 * it. When the sampled result is still too large, it draws a filtered downscale. decode opens the
 * file and returns null on a read error.
 */
package com.selvinix.imgsaveltb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtility {

    /**
     * Decodes the file with the largest power-of-two sample size that keeps its larger side at
     * maxSize or more, then scales it so the larger side is at most maxSize. The result is
     * mutable; null when the file can't be decoded.
     */
    public static Bitmap decodeBitmapFromFile(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // The bounds-only pass returns no bitmap; missing sizes mean the file could not be opened
        // or is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int larger = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles while the next halving would still be at least maxSize; for example, a 4000 px
        // side with maxSize 1024 gives sample 2 (4000/4 = 1000 < 1024) and decodes at 2000 px.
        while (larger / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        larger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (larger <= maxSize) {
            return bitmap;
        }
        // Continuing the example, 1024/2000 = 0.512 gives a 1024 px side; Math.max keeps a very
        // thin image's short side at least 1 px.
        float scale = maxSize / (float) larger;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // The sampled decode is freed once drawn, so the caller gets only the scaled copy.
        bitmap.recycle();
        return scaled;
    }

    static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
