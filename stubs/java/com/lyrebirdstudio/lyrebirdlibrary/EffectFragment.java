// Stand-in for com.lyrebirdstudio.lyrebirdlibrary.EffectFragment (the lyrebirdstudio library,
// which isn't served): the colour filters and the blur the frame editor uses.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class EffectFragment {

    public static final int FILTER_COUNT = 34;

    public static Paint sepiaPaint;

    public static void initPaints() {
        sepiaPaint = new Paint();
        sepiaPaint.setColorFilter(new ColorMatrixColorFilter(filterMatrix(2)));
    }

    /** Changes the bitmap in place with filter index (0..33); 0 leaves it as it is. */
    public static void setFilter(int index, Bitmap bitmap) {
        if (index <= 0 || index >= FILTER_COUNT) {
            return;
        }
        float[] m = filterMatrix(index).getArray();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            pixels[i] = (a << 24) | (nr << 16) | (ng << 8) | nb;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** The colour matrix of filter index 1..33. */
    static ColorMatrix filterMatrix(int index) {
        ColorMatrix cm = new ColorMatrix();
        switch (index) {
            case 1: cm.setSaturation(0f); break;                          // grey
            case 2: cm.setSaturation(0f); cm.postConcat(scale(1.07f, 0.74f, 0.43f)); break; // sepia
            case 3: cm.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break; // negative
            case 4: cm.setSaturation(2f); break;                          // vivid
            case 5: cm.setSaturation(0.4f); break;                        // faded
            case 6: cm.setScale(1.2f, 1.05f, 0.8f, 1f); break;            // warm
            case 7: cm.setScale(0.8f, 1.0f, 1.25f, 1f); break;            // cool
            case 8: cm.set(offset(40)); break;                            // bright
            case 9: cm.set(offset(-40)); break;                           // dark
            case 10: cm.set(contrast(1.5f)); break;
            case 11: cm.set(contrast(0.6f)); break;
            case 12: cm.set(channelSwap(new int[]{1, 2, 0})); break;      // gbr
            case 13: cm.set(channelSwap(new int[]{2, 0, 1})); break;      // brg
            case 14: cm.set(channelSwap(new int[]{2, 1, 0})); break;      // bgr
            case 15: cm.setSaturation(0f); cm.postConcat(scale(0.6f, 0.9f, 1.3f)); break; // blue tone
            case 16: cm.setSaturation(0f); cm.postConcat(scale(0.7f, 1.2f, 0.7f)); break; // green tone
            case 17: cm.setSaturation(0f); cm.postConcat(scale(1.3f, 0.7f, 0.9f)); break; // rose tone
            case 18: cm.setScale(1f, 0f, 0f, 1f); break;                  // red only
            case 19: cm.setScale(0f, 1f, 0f, 1f); break;                  // green only
            case 20: cm.setScale(0f, 0f, 1f, 1f); break;                  // blue only
            case 21: cm.setRotate(0, 60f); break;                         // hue turns
            case 22: cm.setRotate(0, 120f); break;
            case 23: cm.setRotate(0, 300f); break;
            case 24: cm.setRotate(1, 90f); break;
            case 25: cm.setRotate(2, 45f); break;
            case 26: cm.set(contrast(1.3f)); cm.postConcat(sat(1.5f)); break;  // punch
            case 27: cm.set(offset(30)); cm.postConcat(sat(0.5f)); break;      // pale
            case 28: cm.set(contrast(1.4f)); cm.postConcat(sat(0f)); break;    // hard grey
            case 29: cm.setScale(1.1f, 1f, 0.6f, 1f); cm.postConcat(new ColorMatrix(offset(15))); break; // old photo
            case 30: cm.set(new float[]{0, 1, 1, 0, -80, 1, 0, 1, 0, -80, 1, 1, 0, 0, -80, 0, 0, 0, 1, 0}); break; // cross mix
            case 31: cm.setScale(0.5f, 0.5f, 0.5f, 1f); cm.postConcat(new ColorMatrix(offset(64))); break; // flat
            case 32: cm.set(contrast(2f)); break;                         // poster-like
            default: cm.setSaturation(0f); cm.postConcat(new ColorMatrix(contrast(1.6f))); cm.postConcat(scale(1.15f, 1f, 0.8f)); break; // 33 noir
        }
        return cm;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(r, g, b, 1f);
        return cm;
    }

    private static ColorMatrix sat(float s) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(s);
        return cm;
    }

    private static float[] offset(float v) {
        return new float[]{1, 0, 0, 0, v, 0, 1, 0, 0, v, 0, 0, 1, 0, v, 0, 0, 0, 1, 0};
    }

    private static float[] contrast(float c) {
        float t = 128f * (1f - c);
        return new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0};
    }

    private static float[] channelSwap(int[] from) {
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            m[row * 5 + from[row]] = 1;
        }
        m[18] = 1;
        return m;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
    }

    /** Blurs the bitmap in place: three box blur passes of the given radius, each across then down. */
    public static void functionToBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, radius, 1, width);
            boxBlur(temp, pixels, height, width, radius, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * One box blur along lines: each of the lineCount lines has `length` pixels `step` apart and
     * starts lineStride after the previous one. Edges repeat the border pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lineCount, int radius, int step, int lineStride) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStride;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -radius; k <= radius; k++) {
                int c = in[start + Math.min(Math.max(k, 0), length - 1) * step];
                sa += c >>> 24;
                sr += (c >> 16) & 0xFF;
                sg += (c >> 8) & 0xFF;
                sb += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                int cOut = in[start + Math.max(i - radius, 0) * step];
                int cIn = in[start + Math.min(i + radius + 1, length - 1) * step];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xFF) - ((cOut >> 16) & 0xFF);
                sg += ((cIn >> 8) & 0xFF) - ((cOut >> 8) & 0xFF);
                sb += (cIn & 0xFF) - (cOut & 0xFF);
            }
        }
    }
}
