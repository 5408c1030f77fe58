package com.selvinix.pipcameralib;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

/**
 * The frames: entry i of each list belongs to frame i, and pos holds its mask offset as
 * pos[2 * i] (dx) and pos[2 * i + 1] (dy), in pixels of the shade. Each shade is a 400x400 frame
 * band on a transparent square, with a transparent window exactly where its mask is opaque.
 */
public class UtilityFrmae {

    /**
     * All three id lists must keep the same length and order, because index i means frame i in
     * each of them.
     */
    public static int[] shadeIdList = {
            R.drawable.pip_shade_1,
            R.drawable.pip_shade_2,
            R.drawable.pip_shade_3
    };

    public static int[] maskIdList = {
            R.drawable.pip_mask_1,
            R.drawable.pip_mask_2,
            R.drawable.pip_mask_3
    };

    public static int[] pipRecyclerIdArray = {
            R.drawable.pip_icon_1,
            R.drawable.pip_icon_2,
            R.drawable.pip_icon_3
    };

    /**
     * There are two ints per frame, so this array must stay twice as long as each id list. For
     * example, frame 1's mask sits at (100, 60).
     */
    public static int[] pos = {
            80, 80,
            100, 60,
            50, 110
    };
}
