package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1;

import android.app.Application;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selvinix.StickerDemo.receiver.ConnectivityChangeReceiver;
import com.selvinix.pipcameralib.AppConts;

/**
 * Sets up what the screens expect before any click: the shared interstitials that every ad
 * rotation shows, the connectivity state and the image loader the sticker picker uses.
 */
public class PhotoCollageApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectivityChangeReceiver.init(this);
        // The image loader must be initialised before its first getInstance() use, so this happens
        // at app start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Created and loaded once here, before any activity runs, so every screen shows these same
        // shared interstitials and none loads its own.
        AdsConfig.mAdmobInterstitialAd = new InterstitialAd(this);
        AdsConfig.mAdmobInterstitialAd.setAdUnitId(AppConts.INTRESTITIAL_AD_PUB_ID);
        AdsConfig.mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdsConfig.mFBInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        AdsConfig.mFBInterstitialAd.loadAd();
    }
}
