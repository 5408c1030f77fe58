package com.selvinix.libltb;

import android.content.Context;
import android.util.Log;

public class Utility {

    private static final String TAG = "Utility";

    /**
     * The side, in pixels, that each of count ARGB_8888 images may have so that together they use
     * at most a sixth of the heap still free; never more than upperLimit.
     */
    public static int maxSizeForDimension(Context context, int count, float upperLimit) {
        double free = freeMemory();
        // Four bytes per ARGB_8888 pixel. Example: 120 MB free and count 2 give 125829120 / 6 / 4
        // / 2 = 2621440 pixels, so a side of 1619. A count of 0 is treated as 1.
        int side = (int) Math.sqrt(free / 6.0 / 4.0 / Math.max(1, count));
        return (int) Math.min(side, upperLimit);
    }

    public static void logFreeMemory(Context context) {
        Log.d(TAG, "free memory " + (long) (freeMemory() / 1048576.0) + " MB of "
                + Runtime.getRuntime().maxMemory() / 1048576 + " MB");
    }

    private static double freeMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Counts heap the runtime can still grow into, not just what is free in the current heap.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
