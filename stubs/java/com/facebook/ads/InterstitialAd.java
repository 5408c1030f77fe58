// Stand-in for the Facebook Audience Network SDK, which isn't served here; its ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    // Nothing is served, so every load fails with "No fill", told to the listener set by then.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /**
     * Always false, while the real one is true once loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    // An ad that never loaded is not shown.
    public boolean show() {
        return false;
    }
}
