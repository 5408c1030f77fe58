// Stand-in for the StartApp SDK, which isn't served here; its ads never fill.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC, FULLPAGE, VIDEO, OFFERWALL
    }

    public StartAppAd(Context context) {
    }

    // Nothing is served, so the ad never loads and the listener hears so.
    public void loadAd(AdMode adMode, AdEventListener adEventListener) {
        new Handler(Looper.getMainLooper()).post(() -> adEventListener.onFailedToReceiveAd(this));
    }

    // The ad is never loaded, so it is not displayed and the listener hears so.
    public boolean showAd(AdDisplayListener adDisplayListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adDisplayListener != null) {
                adDisplayListener.adNotDisplayed(this);
            }
        });
        return false;
    }

    // No splash ad is served, so nothing is shown.
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }
}
