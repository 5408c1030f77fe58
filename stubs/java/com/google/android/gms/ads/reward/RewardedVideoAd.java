// Stand-in for the Google Mobile Ads (AdMob) SDK, which isn't served here; its ads never fill.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * The SDK's interface also has pause, resume and destroy; this one doesn't.
 */
public interface RewardedVideoAd {

    boolean isLoaded();

    void show();

    void loadAd(String adUnitId, AdRequest adRequest);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
}
