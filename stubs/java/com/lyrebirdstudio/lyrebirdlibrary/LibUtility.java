// Stand-in for com.lyrebirdstudio.lyrebirdlibrary.LibUtility (the lyrebirdstudio library, which
// isn't served): the thumbnails of the filter list.
package com.lyrebirdstudio.lyrebirdlibrary;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

public class LibUtility {

    /** EffectFragment's 34 filters (index 0 = none), then the HdrLightHelper presets 0..2. */
    public static int[] filterResThumb = {
            R.drawable.lib_filter_thumb_0, R.drawable.lib_filter_thumb_1, R.drawable.lib_filter_thumb_2,
            R.drawable.lib_filter_thumb_3, R.drawable.lib_filter_thumb_4, R.drawable.lib_filter_thumb_5,
            R.drawable.lib_filter_thumb_6, R.drawable.lib_filter_thumb_7, R.drawable.lib_filter_thumb_8,
            R.drawable.lib_filter_thumb_9, R.drawable.lib_filter_thumb_10, R.drawable.lib_filter_thumb_11,
            R.drawable.lib_filter_thumb_12, R.drawable.lib_filter_thumb_13, R.drawable.lib_filter_thumb_14,
            R.drawable.lib_filter_thumb_15, R.drawable.lib_filter_thumb_16, R.drawable.lib_filter_thumb_17,
            R.drawable.lib_filter_thumb_18, R.drawable.lib_filter_thumb_19, R.drawable.lib_filter_thumb_20,
            R.drawable.lib_filter_thumb_21, R.drawable.lib_filter_thumb_22, R.drawable.lib_filter_thumb_23,
            R.drawable.lib_filter_thumb_24, R.drawable.lib_filter_thumb_25, R.drawable.lib_filter_thumb_26,
            R.drawable.lib_filter_thumb_27, R.drawable.lib_filter_thumb_28, R.drawable.lib_filter_thumb_29,
            R.drawable.lib_filter_thumb_30, R.drawable.lib_filter_thumb_31, R.drawable.lib_filter_thumb_32,
            R.drawable.lib_filter_thumb_33,
            R.drawable.lib_hdr_thumb_0, R.drawable.lib_hdr_thumb_1, R.drawable.lib_hdr_thumb_2
    };
}
