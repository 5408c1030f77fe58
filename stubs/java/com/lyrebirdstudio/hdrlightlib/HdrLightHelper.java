// Stand-in for com.lyrebirdstudio.hdrlightlib.HdrLightHelper (the lyrebirdstudio library, which
// isn't served): an HDR-like local tone change with a few presets.
package com.lyrebirdstudio.hdrlightlib;

import android.content.Context;
import android.graphics.Bitmap;

public class HdrLightHelper {

    // per preset: local detail boost, gamma of the tone curve (below 1 lifts the shadows), saturation
    private static final float[][] PRESETS = {
            {0.6f, 0.85f, 1.2f},
            {1.2f, 0.7f, 1.4f},
            {1.5f, 1.1f, 0.6f}
    };

    public HdrLightHelper(Context context) {
    }

    /**
     * Changes the bitmap in place: each pixel moves away from the mean brightness around it (so
     * local detail stands out), then goes through the preset's tone curve and saturation.
     */
    public void applyHdr(Bitmap bitmap, int preset) {
        float[] p = PRESETS[Math.min(Math.max(preset, 0), PRESETS.length - 1)];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // summed-area table of the brightness, for the local means
        long[] sum = new long[(width + 1) * (height + 1)];
        for (int y = 0; y < height; y++) {
            long row = 0;
            for (int x = 0; x < width; x++) {
                row += luma(pixels[y * width + x]);
                sum[(y + 1) * (width + 1) + x + 1] = sum[y * (width + 1) + x + 1] + row;
            }
        }
        int radius = Math.max(2, Math.max(width, height) / 16);

        for (int y = 0; y < height; y++) {
            int y0 = Math.max(0, y - radius), y1 = Math.min(height, y + radius + 1);
            for (int x = 0; x < width; x++) {
                int x0 = Math.max(0, x - radius), x1 = Math.min(width, x + radius + 1);
                long s = sum[y1 * (width + 1) + x1] - sum[y0 * (width + 1) + x1]
                        - sum[y1 * (width + 1) + x0] + sum[y0 * (width + 1) + x0];
                float mean = s / (float) ((x1 - x0) * (y1 - y0));
                int c = pixels[y * width + x];
                float l = luma(c);
                float[] rgb = {(c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF};
                for (int k = 0; k < 3; k++) {
                    float v = rgb[k] + p[0] * (l - mean);
                    v = 255f * (float) Math.pow(clamp(v) / 255f, p[1]);
                    rgb[k] = v;
                }
                float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
                int out = c & 0xFF000000;
                for (int k = 0; k < 3; k++) {
                    out |= (int) clamp(grey + p[2] * (rgb[k] - grey)) << (16 - 8 * k);
                }
                pixels[y * width + x] = out;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int luma(int c) {
        return (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : v;
    }
}
