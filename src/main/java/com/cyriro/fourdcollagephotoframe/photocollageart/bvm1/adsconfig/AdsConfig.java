/*
 * Builds, loads and shows ads from the Facebook Audience Network, Google Mobile Ads and StartApp
 * libraries, and forwards most ad events to a listener that the caller supplies. The banner
 * factories create a view, start its load and return it at once, so the caller places the view
 * while loading continues in the background. The native methods instead wait for a load, then
 * inflate a layout into a given container and destroy the ad when that layout leaves the window.
 * The interstitial and rewarded methods work on static ad objects that must already be set, and
 * they reload those objects after a close or failure so that a later call can find one ready. The
 * public static counters and flags are shared mutable state with no synchronization.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's StaticFieldLeak warning is turned off for the whole class, because it keeps ad objects in
 * static fields.
 */
@SuppressLint("StaticFieldLeak")
public class AdsConfig extends ConstantKey {

    /**
     * Read by setAdmobRewardedVideo, which calls isLoaded on it first, so it must be non-null
     * before that method runs; nothing in this class assigns it.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Must be non-null before setFBInterstitial is called, since that method uses it directly;
     * nothing in this class assigns it. It is reloaded after each dismissal or error.
     */
    public static com.facebook.ads.InterstitialAd mFBInterstitialAd;


    public static int ambqctCount = 0;
    public static int blinkAdsCountnew = 0;
    public static int bannerExitCount = 0;
    public static int amfbst = 0;
    public static int amfbstqct = 0;
    public static int qctbannerAdsCount = 0;
    public static int adCounter = 1;
    public static int fullqctAdCount = 1;

    public static float versioncode = 0;
    public static boolean isUpdateAvailable = false;
    public static int fbamnativcounter = 0;
    public static int qctCount = 0;
    public static int qctRandomCount;
    public static int qctRandomCount1;

    public static int amfbCount = 0;

    /**
     * setAdmobInterstitial checks isLoaded on it first, so it must be set before that call;
     * nothing in this class assigns it. It is reloaded after each close and after each call that
     * finds it not loaded.
     */
    public static InterstitialAd mAdmobInterstitialAd;

    /**
     * Requests one native ad and, once it loads, inflates native_ad_unit into nativeAdContainer,
     * fills it from the ad's metadata, registers the clickable views and reports back through
     * adListener. Every call creates a new ad object and, on success, adds one more unit, because
     * existing children of the container are never removed.
     */
    public static void setFbNative(Context context, final ViewGroup nativeAdContainer, final NativeAdListener adListener) {

        // A local ad object is captured by the anonymous listener, so each call has its own ad
        // whose life ends only in destroyWhenDetached.
        final NativeAd mFBNativeAd = new NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");
        mFBNativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any exception thrown by the caller's listener is caught and dropped here, so an
                // error cannot escape into the ad library's callback.
                try {
                    adListener.onError(ad, adError);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // If the library passes back an object other than the one requested, the
                    // caller is told here and again at the end, so it hears onAdLoaded twice. In
                    // the usual case, where ad is mFBNativeAd, only the final call fires.
                    if (mFBNativeAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    // Any earlier view registration of this ad is cleared before the new unit is
                    // registered below.
                    mFBNativeAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The unit is inflated with attachToRoot false so it takes the container's
                    // layout params, and the next line adds it explicitly.
                    View adView = inflater.inflate(R.layout.native_ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adView);
                    // The container is made visible only after a successful load, so a layout can
                    // keep it hidden until an ad arrives.
                    nativeAdContainer.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // Index 0 places the AdChoices icon first among the children of
                    // ad_choices_container.
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

                    // Set the Text.
                    nativeAdSocialContext.setText(mFBNativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(mFBNativeAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(mFBNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeAd.getAdvertiserName());
                    nativeAdBody.setText(mFBNativeAd.getAdBodyText());
                    sponsoredLabel.setText(mFBNativeAd.getSponsoredTranslation());

                    // Register the icon, media and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);
                    // The whole container, not just the inflated unit, is registered as the ad
                    // view. Only the icon, media and call-to-action views respond to clicks.
                    mFBNativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);

                    // The ad's life is tied to the inflated unit, so removing the unit from the
                    // window frees the ad.
                    destroyWhenDetached(adView, mFBNativeAd);
                    // If any findViewById above returns null, the exception that follows is caught
                    // and dropped. In that case the caller never gets this onAdLoaded, although
                    // the container may already be visible.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous: the method returns at once, and every result arrives through
        // the listener set above.
        mFBNativeAd.loadAd();
    }

    // A native ad is released when its unit leaves the window, not while it is shown.
    private static void destroyWhenDetached(View unit, final NativeAdBase nativeAd) {
        // Each detach calls destroy, and attaching does nothing, so the first time the unit leaves
        // the window ends the ad's life.
        unit.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                nativeAd.destroy();
            }
        });
    }

    /**
     * Returns a banner with a fixed 50dp height whose load has already started, so events may fire
     * before or after the caller adds it to a layout. Every callback is forwarded without a check,
     * so adListener must be non-null.
     */
    public static AdView setFbBanner(Context context, final AdListener adListener) {
        AdView adView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        // The load starts before the view is returned, so the caller does not need to call loadAd
        // itself.
        adView.loadAd();
        return adView;
    }

    /**
     * Works like setFbNative but uses the smaller native_banner_ad_unit layout, which has no media
     * or body views. Only the title and the call-to-action button respond to clicks, and the
     * inflated unit, not the container, is registered as the ad view.
     */
    public static void setFbNativeBanner(Context context, final ViewGroup nativeBannerAdContainer,
                                         final NativeAdListener adListener) {
        final NativeBannerAd mFBNativeBannerAd = new NativeBannerAd(context, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        mFBNativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    adListener.onError(ad, adError);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // As in setFbNative, the caller is told early only when the callback's ad is a
                    // different object from the requested one.
                    if (mFBNativeBannerAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    mFBNativeBannerAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The unit is inflated without being attached, then added explicitly on the
                    // next line, so each successful load appends another unit to the container.
                    View adView = inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                    nativeBannerAdContainer.addView(adView);
                    nativeBannerAdContainer.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeBannerAd, true);
                    // The AdChoices icon is inserted at index 0 of the RelativeLayout container.
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdCallToAction.setText(mFBNativeBannerAd.getAdCallToAction());
                    // INVISIBLE keeps the button's slot in the layout, so the other views do not
                    // shift when there is no call to action.
                    nativeAdCallToAction.setVisibility(mFBNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(mFBNativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(mFBNativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // This overload takes the icon view in place of a media view, which matches
                    // the banner layout that has no media area.
                    mFBNativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

                    // The ad is destroyed when this unit detaches from the window.
                    destroyWhenDetached(adView, mFBNativeBannerAd);
                    // If any lookup above failed, the exception skips this line and is dropped, so
                    // the caller gets no load notice.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The load is asynchronous; the inflation above runs later, inside onAdLoaded.
        mFBNativeBannerAd.loadAd();
    }

    /**
     * Replaces the shared interstitial's listener with one that forwards to adListener, then shows
     * the ad at once. After a dismissal or an error the ad reloads itself, so it can be shown by a
     * later call.
     */
    public static void setFBInterstitial(final InterstitialAdListener adListener) {
        mFBInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adListener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adListener.onInterstitialDismissed(ad);
                // Reloading after dismissal happens after the caller is notified, so the caller's
                // handler runs before the next load starts.
                mFBInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
                // An error also triggers a reload, so one failure does not leave the shared ad
                // empty for later calls.
                mFBInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });

        // The result of showing is reported only through the listener installed just above.
        mFBInterstitialAd.show();
    }

    /**
     * Unlike the other banner factories this is an instance method, so it needs an AdsConfig
     * object. It returns a 250dp-high rectangle whose load has already started.
     */
    public AdView setFbMediumRectBanner(Context context, final AdListener adListener) {
        AdView fbMRBanner = new AdView(context, "YOUR_FB_MEDIUM_RECT_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        fbMRBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        // The load starts before the view is returned, and events reach adListener through the
        // wrapper above.
        fbMRBanner.loadAd();
        return fbMRBanner;
    }

    /**
     * Returns a Google Mobile Ads 300x250 MEDIUM_RECTANGLE view whose load has already begun. Each
     * of the seven callbacks is forwarded as is, so adListener must be non-null.
     */
    public static com.google.android.gms.ads.AdView setAdmobBanner_Medium_Rectangle(Context context, final com.google.android.gms.ads.AdListener adListener) {
        com.google.android.gms.ads.AdView adMobBanner = new com.google.android.gms.ads.AdView(context);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        // The size and the ad unit ID must both be set before loadAd, which is why they come
        // first.
        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adListener.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }

        });
        // A plain request is built with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);
        return adMobBanner;
    }

    /**
     * Same flow as setAdmobBanner_Medium_Rectangle, but with the standard 320x50 BANNER size.
     */
    public static com.google.android.gms.ads.AdView setAdmobBanner(Context context, final com.google.android.gms.ads.AdListener adListener) {
        com.google.android.gms.ads.AdView adMobBanner = new com.google.android.gms.ads.AdView(context);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adListener.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }

        });
        // The load starts here, and callbacks then reach adListener.
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);
        return adMobBanner;
    }

    /**
     * If the shared interstitial is loaded, this installs a forwarding listener and shows the ad.
     * Otherwise it starts a load and at once reports onAdFailedToLoad(1) to the caller, so the
     * caller hears about the failure before this method returns.
     */
    public static void setAdmobInterstitial(final com.google.android.gms.ads.AdListener adListener) {
        if (mAdmobInterstitialAd.isLoaded()) {
            mAdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adListener.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened() {
                    adListener.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    adListener.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // The next ad starts loading before the caller is told the current one closed,
                    // so a show attempt soon after may find it ready.
                    mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adListener.onAdClosed();
                }

            });

            mAdmobInterstitialAd.show();

        } else {
            // The load started here is for a later call; the current call does not wait for it.
            mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
            adListener.onAdFailedToLoad(1);
        }
    }

    /**
     * Shows the shared rewarded video if one is loaded. Otherwise it starts a load with "1111" and
     * reports onRewardedVideoAdFailedToLoad(1) right away. In both cases it then replaces the ad's
     * listener with one that forwards every event to adListener.
     */
    public void setAdmobRewardedVideo(final RewardedVideoAdListener adListener) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            // The same "1111" argument is used here and in the reload on close.
            mRewardedVideoAd.loadAd("1111", new AdRequest.Builder().build());
            adListener.onRewardedVideoAdFailedToLoad(1);
        }
        // The listener is set after show or loadAd has been called, and the events from that call
        // arrive later through this listener.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                adListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                adListener.onRewardedVideoAdOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                adListener.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A new video starts loading before the caller hears about the close, so a
                // following call may find one loaded.
                mRewardedVideoAd.loadAd("1111", new AdRequest.Builder().build());
                adListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                adListener.onRewarded(rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                adListener.onRewardedVideoAdLeftApplication();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                adListener.onRewardedVideoAdFailedToLoad(i);
            }

            @Override
            public void onRewardedVideoCompleted() {
                adListener.onRewardedVideoCompleted();
            }
        });
    }

    /**
     * Creates a StartApp banner whose listener ignores all three events, so the caller gets no
     * load or click feedback. The caller must add the returned view to a layout.
     */
    public static Banner setStartAppBanner(Activity context) {
        Banner startAppBanner = new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        });
        return startAppBanner;
    }

    /**
     * Loads a StartApp ad in the mode asked for and shows it as soon as it arrives. Display events
     * go to adListener, and a failed load is reported as adNotDisplayed.
     */
    public static void setStartAppInterstitialAds(Activity context, StartAppAd.AdMode adMode, final AdDisplayListener adListener) {
        StartAppAd startAppInterstitial = new StartAppAd(context);
        AdDisplayListener adDisplayListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                adListener.adHidden(ad);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                adListener.adDisplayed(ad);
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                adListener.adNotDisplayed(ad);
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                adListener.adClicked(ad);
            }
        };

        // The ad is shown once it has loaded; a failed load is reported as not displayed.
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // The ad is shown as soon as it is received, so the caller cannot delay the
                // display after asking for it.
                startAppInterstitial.showAd(adDisplayListener);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // A load failure is passed to the caller through adNotDisplayed, so the caller
                // handles "not shown" in one place.
                adDisplayListener.adNotDisplayed(ad);
            }
        };

        // Each listed mode loads the same mode, and any other enum value falls back to FULLPAGE. A
        // null adMode throws NullPointerException at the switch.
        switch (adMode) {
            case FULLPAGE:
                startAppInterstitial.loadAd(StartAppAd.AdMode.FULLPAGE, adEventListener);
                break;
            case VIDEO:
                startAppInterstitial.loadAd(StartAppAd.AdMode.VIDEO, adEventListener);
                break;
            case OFFERWALL:
                startAppInterstitial.loadAd(StartAppAd.AdMode.OFFERWALL, adEventListener);
                break;
            case AUTOMATIC:
                startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, adEventListener);
                break;
            default:
                startAppInterstitial.loadAd(StartAppAd.AdMode.FULLPAGE, adEventListener);
                break;
        }
    }

    /**
     * Shows the StartApp splash with the USER_DEFINED theme, which draws R.layout.splash as the
     * custom screen, and passes the activity's saved state to the library.
     */
    public void setStartAppSplashScreen(Activity context, Bundle savedInstanceState) {
        StartAppAd.showSplash(context, savedInstanceState, new SplashConfig()
                .setTheme(SplashConfig.Theme.USER_DEFINED)
                .setCustomScreen(R.layout.splash));
    }
}
