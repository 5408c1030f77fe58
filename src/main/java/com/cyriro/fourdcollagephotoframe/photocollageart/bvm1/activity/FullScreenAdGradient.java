/*
 * Full-screen in-house ad whose card uses the gradient background drawable; FullScreenAdActivity
 * does the rest.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

public class FullScreenAdGradient extends FullScreenAdActivity {

    @Override
    protected int getCardBackground() {
        return R.drawable.promo_ad_bg_gradient;
    }
}
