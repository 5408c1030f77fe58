// Stand-in for the Google Mobile Ads (AdMob) SDK, which isn't served here; its ads never fill.
package com.google.android.gms.ads.reward;

/**
 * Empty here; the SDK's RewardItem has getType and getAmount.
 */
public interface RewardItem {
}
