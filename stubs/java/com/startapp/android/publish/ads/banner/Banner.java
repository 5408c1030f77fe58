// Stand-in for the StartApp SDK, which isn't served here; its ads never fill.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    private final BannerListener bannerListener;

    public Banner(Activity activity, BannerListener bannerListener) {
        super(activity);
        this.bannerListener = bannerListener;
    }

    // The banner loads once it is attached; nothing is served, so it stays empty.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerListener != null) {
            bannerListener.onFailedToReceiveAd(this);
        }
    }
}
