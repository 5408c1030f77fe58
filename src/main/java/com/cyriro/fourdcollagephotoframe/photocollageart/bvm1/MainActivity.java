/*
 * Runs the app's home screen, where each mode button (picture frame via the system image picker,
 * grid collage, scrapbook, single-image blur, camera) first tries to show an interstitial ad and
 * then opens its destination. The ad network is picked by static counters in AdsConfig that rotate
 * on every click, so the sequence continues across buttons. The destination opens from the ad's
 * close or failure callback, or from onActivityResult for in-house full-screen ads. onStart
 * fetches house-ad data from the server into the static UpdateUtils.homeAdsData, caches it to
 * storage and falls back to that cache. arrangeHomeAdsData then fills the bottom app grid and the
 * rotating circle promo, which onResume starts and onPause stops. The banner is built in onCreate
 * and onRestart through a Facebook, AdMob, StartApp fallback chain, and onStop removes it.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.AppsHubActivity;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdBasic;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdGradient;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdRoundRect;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.selvinix.StickerDemo.receiver.ConnectivityChangeReceiver;
import com.selvinix.StickerDemo.rest.ApiClient;
import com.selvinix.StickerDemo.rest.ApiInterface;
import com.selvinix.StickerDemo.rest.model.HomeAdsData;
import com.selvinix.StickerDemo.rest.model.VersionData;
import com.selvinix.StickerDemo.utils.FileUtil;
import com.selvinix.StickerDemo.utils.RequestUtils;
import com.selvinix.StickerDemo.utils.UpdateUtils;
import com.selvinix.StickerDemo.view.CircleImageView;
import com.selvinix.libltb.CollageHelper;
import com.selvinix.libltb.Utility;
import com.selvinix.photoactivity.PhotoActivity;
import com.selvinix.pipcameralib.FrameActivity;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends PhotoActivity {
    RelativeLayout rl_ads;
    /**
     * Clickable container around the circle promo; a click opens the link of whichever circle ad
     * switchImagePosition currently points at, so it matches the icon on screen.
     */
    private RelativeLayout llPromo;
    private TextView promo_button_text;
    private CircleImageView promo_button_image;
    /**
     * Index into the circle-ad list, shared by the rotation runnable, arrangeHomeAdsData and the
     * promo click handler; each of them resets it to 0 when it falls outside the current list.
     */
    private int switchImagePosition = 0;
    /**
     * Created with the no-argument constructor while the activity is built on the UI thread, so
     * every posted run executes on the main looper and may touch views directly.
     */
    private final Handler switchImageHandler = new Handler();
    /**
     * Guards the rotation loop: set true by onResume or arrangeHomeAdsData when they post the
     * first run, cleared by onPause; the runnable re-posts itself only while it is true, and the
     * setters check it to avoid starting a second chain.
     */
    private boolean isSwitchImageThreadRunning = false;
    /**
     * Three-column grid of house apps, attached to a StartBottomAdsAdapter by arrangeHomeAdsData.
     */
    RecyclerView recyclerViewAdBottom;
    /**
     * Wrapper of the bottom grid, hidden in onCreate and made visible only once arrangeHomeAdsData
     * finds at least one entry.
     */
    LinearLayout layoutAdBottom;
    /**
     * Decorative view shown and hidden together with the circle promo icon.
     */
    ImageView imgPromoAd;
    /**
     * Container for the banner; loadBannerAd paints its background and adds the ad view, and
     * onStop empties it.
     */
    private RelativeLayout adView;
    /**
     * Held in a field so the Update and No Thanks handlers can dismiss the dialog built in
     * showUpdateDialog.
     */
    private AlertDialog alertDialog;
    // Cycles the promoted app shown in the circle button every four seconds.
    private final Runnable switchImageRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that fires after onPause cleared the flag returns without re-posting, which
            // ends the loop even if a callback slipped past removeCallbacks.
            if (isSwitchImageThreadRunning) {
                // Advances before wrapping: with three circle ads, position 2 becomes 3, which is
                // not below 3, so it wraps to 0; a null or empty list forces 0.
                switchImagePosition++;
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    if (switchImagePosition >= UpdateUtils.homeAdsData.getAdvDetailCircleAds().size())
                        switchImagePosition = 0;
                } else {
                    switchImagePosition = 0;
                }

                // The list is read again on every tick, so data refreshed by onStart is picked up
                // at the next rotation without restarting the loop.
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    try {
                        promo_button_image.setVisibility(View.VISIBLE);
                        imgPromoAd.setVisibility(View.VISIBLE);
                        // Icon paths from the server are relative, so the API base URL is prefixed
                        // before loading.
                        String mImageUrl = ApiClient.getBaseUrl() + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
                        // Picasso loads the image asynchronously and replaces the view's drawable
                        // when it arrives, so this call returns at once.
                        Picasso.get().load(mImageUrl).into(promo_button_image);
                        String strAppName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
                        promo_button_text.setText(strAppName);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no circle ads left, the icon, its companion view and the label are all
                    // hidden, but the loop keeps running.
                    promo_button_image.setVisibility(View.GONE);
                    imgPromoAd.setVisibility(View.GONE);
                    promo_button_text.setVisibility(View.GONE);
                }
                // Each run schedules the next one 4000 ms later, which is what makes the rotation
                // periodic.
                switchImageHandler.postDelayed(this, 4 * 1000);
            }
        }
    };

    /**
     * Hook for the PhotoActivity base class, returning the layout resource this screen uses.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.pip_collage_select_image;
    }

    /**
     * The showcase hooks here return null, id 0 and false, so this screen supplies no showcase
     * images.
     */
    @Override
    protected int[] getShowCaseImageArray() {
        return null;
    }

    @Override
    protected int getShowCaseImageViewId() {
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected boolean isShowCaseActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VM policy built with no detections enabled is installed, replacing any earlier one, so
        // no VM policy violation is detected or penalised in this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // A launch counter in default shared preferences: each onCreate reads the stored value (0
        // if absent) and writes it plus one, so the first launch stores 1 and the second 2.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final String PREFS_KEY = "colmir_show_case_index";
        int showCaseIndex = sp.getInt(PREFS_KEY, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREFS_KEY, showCaseIndex + 1);
        // commit writes synchronously on the UI thread, so the new value is on storage before
        // onCreate continues.
        editor.commit();
        // The permission request is asynchronous with request code 1; onCreate carries on at once
        // and does not wait for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA}, 1);

        // Saved so anonymous listeners and loadBannerAd can pass this activity without writing
        // MainActivity.this.
        localActivity = this;
        adView = findViewById(R.id.adView);
        rl_ads = findViewById(R.id.rlads);
        llPromo = findViewById(R.id.llPromo);
        llPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the click does nothing; online, it needs circle ads to open a link and
                // otherwise shows the no-internet toast.
                if (ConnectivityChangeReceiver.isConnected()) {
                    if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                        // switchImagePosition is the index last shown by the rotation, so the
                        // opened link belongs to the icon the user tapped.
                        RequestUtils.selectRateUs(MainActivity.this, UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppLink());
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        promo_button_text = findViewById(R.id.promo_button_text);
        promo_button_image = findViewById(R.id.promo_button_image);
        imgPromoAd = findViewById(R.id.imgPromoAd);
        layoutAdBottom = findViewById(R.id.layoutAdBottom);
        recyclerViewAdBottom = findViewById(R.id.recyclerViewAdBottom);
        // Three columns per row: with seven house apps the grid shows three full rows of three,
        // three and one.
        recyclerViewAdBottom.setLayoutManager(new GridLayoutManager(this, 3));
        // Stays hidden until arrangeHomeAdsData has entries to show.
        layoutAdBottom.setVisibility(View.GONE);
        try {
            // The banner chain starts at the Facebook native stage and only when online; any
            // exception is swallowed so a failed ad setup cannot stop onCreate.
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Assigned in onCreate before any listener or loadBannerAd call reads it.
     */
    private MainActivity localActivity;


    @Override
    public void myClickHandler(View view) {
        // At most one branch matches because view ids are distinct; the rate, apps hub and
        // more-apps branches return early, the mode branches fall through to the end.
        int i = view.getId();
        if (i == R.id.pip_collage_pip) {
            frameClick();
        }
        if (i == R.id.pip_collage_camera) {
            takePhoto();
        }
        if (i == R.id.pip_collage_collage) {
            gridClick();
        } else if (i == R.id.pip_collage_blur) {
            snapblurClick();
        }
        if (i == R.id.pip_collage_scrapbook) {
            scrapbookClick();
        }
        if (i == R.id.pip_collage_rate) {
            // Opens the store entry for this app's own package name.
            RequestUtils.selectRateUs(this, "com.cyriro.fourdcollagephotoframe.photocollageart.bvm1");
            return;
        }
        if (i == R.id.rlappshub) {
            if (ConnectivityChangeReceiver.isConnected()) {
                // Needs both the house-ad data and the full-screen ad list; otherwise a toast is
                // shown and nothing opens.
                if (UpdateUtils.homeAdsData != null && UpdateUtils.fullAdData != null) {
                    // fullqctAdCount picks one of three in-house ad styles in turn. With count 1
                    // the Basic screen opens and the count becomes 2; with 2 the Gradient screen
                    // opens and it becomes 3; with 3 it is reset to 0, RoundRect opens and the
                    // increment makes it 1 again. Any other value starts no screen and only
                    // increments.
                    if (AdsConfig.fullqctAdCount == 1) {
                        // Request code 800 is also passed as an extra; onActivityResult maps 800
                        // to opening AppsHubActivity after the ad screen finishes.
                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 800), 800);
                    } else if (AdsConfig.fullqctAdCount == 2) {
                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 800), 800);
                    } else if (AdsConfig.fullqctAdCount == 3) {
                        AdsConfig.fullqctAdCount = 0;
                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 800), 800);
                    }
                    AdsConfig.fullqctAdCount++;
                } else {
                    // activity is a field inherited from the base class.
                    Toast.makeText(activity, "Data Not Available !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "" + getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (i == R.id.rlmore) {
            // Opens the store listing of other apps through RequestUtils.
            RequestUtils.selectMoreApps(this);
            return;
        }
    }

    // Each click shows an ad from the next network in turn before opening the picker.
    private void frameClick() {
        // Offline, no ad is attempted and the image picker opens at once with request code 48.
        if (ConnectivityChangeReceiver.isConnected()) {
            // amfbstqct is a static counter shared with scrapbookClick, gridClick and
            // snapblurClick, so the rotation continues across buttons: 0 is AdMob, 1 Facebook, 2
            // StartApp and 3 the in-house full-screen ad.
            switch (AdsConfig.amfbstqct) {
                case 0:
                    // The picker opens from both the failure and the close callback, so the user
                    // reaches it whether or not the ad is shown.
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Intent i = new Intent();
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(i, 48);
                        }

                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent();
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(i, 48);
                        }
                    });
                    break;
                case 1:
                    // The Facebook interstitial is used only if it has already loaded; otherwise
                    // the picker opens immediately rather than waiting.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Intent i = new Intent();
                                i.setType("image/*");
                                i.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(i, 48);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Intent i = new Intent();
                                i.setType("image/*");
                                i.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(i, 48);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        Intent i = new Intent();
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(i, 48);
                    }
                    break;
                case 2:
                    // StartApp is asked in automatic mode; adHidden and adNotDisplayed both open
                    // the picker so the flow continues either way.
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                            Intent i = new Intent();
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(i, 48);
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            Intent i = new Intent();
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(i, 48);
                        }
                    });
                    break;
                case 3:
                    // In-house ads need fullAdData; without it the picker opens directly. Request
                    // code 100 tells onActivityResult to open the picker after the ad screen
                    // finishes.
                    if (UpdateUtils.fullAdData != null) {
                        // Same three-style rotation of fullqctAdCount as the apps hub branch,
                        // shared with it, so both advance one counter.
                        if (AdsConfig.fullqctAdCount == 1) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullqctAdCount == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullqctAdCount == 3) {
                            AdsConfig.fullqctAdCount = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                        }
                        AdsConfig.fullqctAdCount++;
                    } else {
                        Intent i = new Intent();
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(i, 48);
                    }
                    break;
                default:
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(i, 48);
                    break;
            }
            // Advanced after the switch whatever happened to the ad, so the next click tries the
            // next network; from 3 it becomes 4, which is above 3, and resets to 0.
            AdsConfig.amfbstqct++;
            if (AdsConfig.amfbstqct > 3) {
                AdsConfig.amfbstqct = 0;
            }
        } else {
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(i, 48);
        }
    }

    /**
     * Same ad rotation as frameClick, but the destination is the gallery fragment in multi-image
     * scrapbook mode, and the in-house ad uses request code 200.
     */
    private void scrapbookClick() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.amfbstqct) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // The fragment is added to the gallery container and then configured:
                            // single mode off and scrapbook on. The listeners refer to
                            // MainActivity.this because a bare this would be the listener object.
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = true;
                        }

                        @Override
                        public void onAdClosed() {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = true;
                        }
                    });
                    break;
                case 1:
                    // An unloaded Facebook interstitial skips straight to the gallery instead of
                    // waiting for the ad.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = true;
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = true;
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        // Outside any listener, this is the activity itself, so it can be passed
                        // directly.
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(false);
                        galleryFragment.isScrapBook = true;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = true;
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = true;
                        }
                    });
                    break;
                case 3:
                    // Request code 200 makes onActivityResult open the scrapbook gallery once the
                    // in-house ad screen finishes.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullqctAdCount == 1) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullqctAdCount == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullqctAdCount == 3) {
                            AdsConfig.fullqctAdCount = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                        }
                        AdsConfig.fullqctAdCount++;
                    } else {
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(false);
                        galleryFragment.isScrapBook = true;
                    }
                    break;
                default:
                    galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                    galleryFragment.setCollageSingleMode(false);
                    galleryFragment.isScrapBook = true;
                    break;
            }
            // Shared rotation counter, wrapping from 3 back to 0 as in frameClick.
            AdsConfig.amfbstqct++;
            if (AdsConfig.amfbstqct > 3) {
                AdsConfig.amfbstqct = 0;
            }
        } else {
            // Offline path: the gallery opens in scrapbook mode with no ad.
            galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
            galleryFragment.setCollageSingleMode(false);
            galleryFragment.isScrapBook = true;
        }
    }

    /**
     * Same ad rotation as frameClick; the destination is the gallery in multi-image mode with
     * scrapbook off, and the in-house ad uses request code 300.
     */
    private void gridClick() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.amfbstqct) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // The three gallery settings here (multi-image, not scrapbook) are the
                            // ones onActivityResult repeats for request code 300.
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = false;
                        }

                        @Override
                        public void onAdClosed() {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = false;
                        }
                    });
                    break;
                case 1:
                    // An unloaded Facebook interstitial opens the grid gallery at once.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = false;
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = false;
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(false);
                        galleryFragment.isScrapBook = false;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = false;
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(false);
                            galleryFragment.isScrapBook = false;
                        }
                    });
                    break;
                case 3:
                    // Request code 300 maps back to the grid gallery in onActivityResult.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullqctAdCount == 1) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 300), 300);
                        } else if (AdsConfig.fullqctAdCount == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 300), 300);
                        } else if (AdsConfig.fullqctAdCount == 3) {
                            AdsConfig.fullqctAdCount = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 300), 300);
                        }
                        AdsConfig.fullqctAdCount++;
                    } else {
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(false);
                        galleryFragment.isScrapBook = false;
                    }
                    break;
                default:
                    galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                    galleryFragment.setCollageSingleMode(false);
                    galleryFragment.isScrapBook = false;
                    break;
            }
            // Advances the counter shared by all four mode buttons, wrapping from 3 to 0.
            AdsConfig.amfbstqct++;
            if (AdsConfig.amfbstqct > 3) {
                AdsConfig.amfbstqct = 0;
            }
        } else {
            // Offline path: the grid gallery opens with no ad.
            galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
            galleryFragment.setCollageSingleMode(false);
            galleryFragment.isScrapBook = false;
        }
    }

    /**
     * Same ad rotation as frameClick; the destination is the gallery in single-image mode, and the
     * in-house ad uses request code 400.
     */
    private void snapblurClick() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.amfbstqct) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            // Single mode on and scrapbook off; onActivityResult repeats this pair
                            // for request code 400.
                            galleryFragment.setCollageSingleMode(true);
                            galleryFragment.isScrapBook = false;
                        }

                        @Override
                        public void onAdClosed() {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(true);
                            galleryFragment.isScrapBook = false;
                        }
                    });
                    break;
                case 1:
                    // An unloaded Facebook interstitial opens the single-image gallery at once.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(true);
                                galleryFragment.isScrapBook = false;
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(true);
                                galleryFragment.isScrapBook = false;
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(true);
                        galleryFragment.isScrapBook = false;
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(true);
                            galleryFragment.isScrapBook = false;
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                            galleryFragment.setCollageSingleMode(true);
                            galleryFragment.isScrapBook = false;
                        }
                    });
                    break;
                case 3:
                    // Request code 400 maps back to the single-image gallery in onActivityResult.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullqctAdCount == 1) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 400), 400);
                        } else if (AdsConfig.fullqctAdCount == 2) {
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 400), 400);
                        } else if (AdsConfig.fullqctAdCount == 3) {
                            AdsConfig.fullqctAdCount = 0;
                            startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 400), 400);
                        }
                        AdsConfig.fullqctAdCount++;
                    } else {
                        galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                        galleryFragment.setCollageSingleMode(true);
                        galleryFragment.isScrapBook = false;
                    }
                    break;
                default:
                    galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
                    galleryFragment.setCollageSingleMode(true);
                    galleryFragment.isScrapBook = false;
                    break;
            }
            // Shared counter advance, wrapping from 3 back to 0.
            AdsConfig.amfbstqct++;
            if (AdsConfig.amfbstqct > 3) {
                AdsConfig.amfbstqct = 0;
            }
        } else {
            // Offline path: the single-image gallery opens with no ad.
            galleryFragment = CollageHelper.addGalleryFragment(this, R.id.pip_collage_gallery_fragment_container);
            galleryFragment.setCollageSingleMode(true);
            galleryFragment.isScrapBook = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Maps the request codes of the in-house ad screens back to their destinations: 400
        // single-image gallery, 300 grid gallery, 200 scrapbook gallery, 100 image picker, 800
        // apps hub. resultCode is not checked, so the destination opens however the ad screen
        // finished.
        switch (requestCode) {
            case 400:
                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                galleryFragment.setCollageSingleMode(true);
                galleryFragment.isScrapBook = false;
                break;
            case 300:
                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                galleryFragment.setCollageSingleMode(false);
                galleryFragment.isScrapBook = false;
                break;
            case 200:
                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                galleryFragment.setCollageSingleMode(false);
                galleryFragment.isScrapBook = true;
                break;
            case 100:
                // Opens the picker with request code 48, the same path frameClick takes when no
                // in-house ad is shown.
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i, 48);
                break;
            case 800:
                startActivity(new Intent(this, AppsHubActivity.class));
                break;
            default:
                break;
        }
        // super is called for every request code after the switch, so results this switch ignores,
        // such as 48, still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Pass-through to the base class; this screen adds no menu items of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void startShaderActivity() {
        // MAX_SIZE is computed by Utility.maxSizeForDimension from the context with arguments 1
        // and 600.0F and is forwarded to FrameActivity.
        int MAX_SIZE = Utility.maxSizeForDimension(context, 1, 600.0F);
        // Only select-image modes 48 and 44 lead on to the frame editor; any other mode does
        // nothing here.
        if (selectImageMode == 48 || selectImageMode == 44) {
            confirmDone(MAX_SIZE);
        }
    }

    /**
     * Uses its own rotation counter amfbst with three stages, 0 AdMob, 1 Facebook, 2 StartApp, and
     * no in-house stage, separate from the mode buttons' counter.
     */
    private void confirmDone(int MAX_SIZE) {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.amfbst) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // FrameActivity receives the image path chosen through the base
                            // class's imageLoader, isSession false and MAX_SIZE; free memory is
                            // logged just before the launch.
                            Intent intent = new Intent(getApplicationContext(),
                                    FrameActivity.class);
                            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                            intent.putExtra("isSession", false);
                            // MAX_SIZE is a parameter that is never reassigned, so the anonymous
                            // listeners can capture it.
                            intent.putExtra("MAX_SIZE", MAX_SIZE);
                            Utility.logFreeMemory(context);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(),
                                    FrameActivity.class);
                            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                            intent.putExtra("isSession", false);
                            intent.putExtra("MAX_SIZE", MAX_SIZE);
                            Utility.logFreeMemory(context);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    // An unloaded Facebook interstitial opens the editor at once rather than
                    // waiting for an ad.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Intent intent = new Intent(getApplicationContext(),
                                        FrameActivity.class);
                                intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                                intent.putExtra("isSession", false);
                                intent.putExtra("MAX_SIZE", MAX_SIZE);
                                Utility.logFreeMemory(context);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Intent intent = new Intent(getApplicationContext(),
                                        FrameActivity.class);
                                intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                                intent.putExtra("isSession", false);
                                intent.putExtra("MAX_SIZE", MAX_SIZE);
                                Utility.logFreeMemory(context);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(),
                                FrameActivity.class);
                        intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                        intent.putExtra("isSession", false);
                        intent.putExtra("MAX_SIZE", MAX_SIZE);
                        Utility.logFreeMemory(context);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            Intent intent = new Intent(getApplicationContext(),
                                    FrameActivity.class);
                            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                            intent.putExtra("isSession", false);
                            intent.putExtra("MAX_SIZE", MAX_SIZE);
                            Utility.logFreeMemory(context);
                            startActivity(intent);
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            Intent intent = new Intent(getApplicationContext(),
                                    FrameActivity.class);
                            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
                            intent.putExtra("isSession", false);
                            intent.putExtra("MAX_SIZE", MAX_SIZE);
                            Utility.logFreeMemory(context);
                            startActivity(intent);
                        }
                    });
                    break;
            }
            // Advanced after each attempt; from 2 it becomes 3, which is above 2, and resets to 0.
            AdsConfig.amfbst++;
            if (AdsConfig.amfbst > 2) {
                AdsConfig.amfbst = 0;
            }
        } else {
            // Offline path: the editor opens with no ad.
            Intent intent = new Intent(getApplicationContext(),
                    FrameActivity.class);
            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", MAX_SIZE);
            Utility.logFreeMemory(context);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs every time the screen becomes visible, so the house-ad data is refreshed after
        // returning from another screen; offline it goes straight to the cached copy.
        if (ConnectivityChangeReceiver.isConnected()) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The request carries this app's package name; enqueue runs it in the background and
            // Retrofit on Android delivers the callback on the main thread, where views can be
            // updated.
            Call<ResponseBody> call = apiInterface.getHomeAdsData(getPackageName());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // A null body leaves the current data as it is and does not fall back to
                        // the cache.
                        if (response.body() != null) {
                            // The body can be read only once, so the string is kept for both
                            // parsing and caching.
                            String homeAdsDataString = response.body().string();
                            // The parsed result replaces the shared static, which the rotation
                            // runnable and the click handlers read on their next use.
                            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdsDataString, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                arrangeHomeAdsData();
                                // The cache is written only after arrangeHomeAdsData returns, so
                                // an exception while arranging skips the write and falls back to
                                // the previously cached copy.
                                FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(MainActivity.this), homeAdsDataString);
                            } else {
                                checkAdsInLocal();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    try {
                        // The failure is only logged; the screen then uses whatever copy was
                        // cached by an earlier successful fetch.
                        t.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    checkAdsInLocal();
                }
            });
        } else {
            checkAdsInLocal();
        }
    }

    // Falls back to the copy of the ads data cached on storage.
    private void checkAdsInLocal() {
        // Declared outside the try so the finally block can close the reader whatever happened.
        BufferedReader reader = null;
        try {
            // FileNotFoundException here, for example before any fetch has ever succeeded, is
            // logged and leaves the shared data unchanged.
            reader = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(MainActivity.this)));
            StringBuilder homeAdsDataStr = new StringBuilder();
            String homeAdsDataStr_temp;
            try {
                homeAdsDataStr_temp = reader.readLine();
            } catch (IOException e) {
                homeAdsDataStr_temp = null;
                e.printStackTrace();
            }
            while (homeAdsDataStr_temp != null) {
                // Lines are joined with a newline to rebuild the text saved by onStart before
                // parsing.
                homeAdsDataStr.append(homeAdsDataStr_temp).append("\n");
                try {
                    homeAdsDataStr_temp = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The whole cached text is parsed in one call; a null result skips arranging the
            // views.
            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdsDataStr.toString(), HomeAdsData.class);
            if (UpdateUtils.homeAdsData != null) {
                arrangeHomeAdsData();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects UpdateUtils.homeAdsData to be non-null; both callers check that before calling.
     */
    private void arrangeHomeAdsData() {
        // fullAdData is replaced only by a non-empty list, so an empty list in new data leaves any
        // earlier full-screen ad list in place.
        if (UpdateUtils.homeAdsData.getFullAdsSubList() != null && UpdateUtils.homeAdsData.getFullAdsSubList().size() != 0) {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
        if (UpdateUtils.homeAdsData.getAdvDetail() != null && UpdateUtils.homeAdsData.getAdvDetail().size() != 0) {
            // A new adapter is built on every call, so each refresh replaces the whole grid.
            StartBottomAdsAdapter startBottomAdsAdapter = new StartBottomAdsAdapter(MainActivity.this, UpdateUtils.homeAdsData.getAdvDetail());
            recyclerViewAdBottom.setAdapter(startBottomAdsAdapter);
            layoutAdBottom.setVisibility(View.VISIBLE);
        }
        if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            // The first icon is shown immediately instead of waiting 4 seconds for the rotation.
            // The index used is whatever switchImagePosition holds at that moment, back to 0 if
            // the new list is shorter.
            if (switchImagePosition >= UpdateUtils.homeAdsData.getAdvDetailCircleAds().size())
                switchImagePosition = 0;
            String mImageUrl = ApiClient.getBaseUrl() + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
            Picasso.get().load(mImageUrl).into(promo_button_image);
            String strAppName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
            promo_button_text.setText(strAppName);
            // An answer that arrives after onResume starts the rotation itself.
            if (!isSwitchImageThreadRunning && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                isSwitchImageThreadRunning = true;
                switchImageHandler.postDelayed(switchImageRunnable, 4 * 1000);
            }
        } else {
            // The promo icon views are hidden when there are no circle ads; the rotation is not
            // started.
            imgPromoAd.setVisibility(View.GONE);
            promo_button_image.setVisibility(View.GONE);
        }
    }

    // Tries Facebook native first, then AdMob, then StartApp.
    private void loadBannerAd(boolean facebookNative, boolean admobRectangle) {
        // The flags select the stage: facebookNative starts with Facebook native, admobRectangle
        // alone uses an AdMob medium rectangle, and both false uses a StartApp banner. Each failure
        // callback calls back in with the next stage, so the order is Facebook, AdMob, StartApp.
        try {
            if (facebookNative) {
                // The native ad container gets a white fill with a 2-pixel border in the parsed
                // colour before the Facebook ad loads.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setStroke(2, Color.parseColor("#4267B2"));
                adView.setBackground(gradientDrawable);
                AdsConfig.setFbNative(localActivity, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook native error moves the chain to the AdMob rectangle stage.
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                return;
            } else if (admobRectangle) {
                // The border painted by the Facebook stage is cleared so the rectangle banner
                // shows without it.
                adView.setBackground(null);
                // The view returned by AdsConfig is added to the container; if it fails to load,
                // the chain moves to the StartApp stage.
                adView.addView(AdsConfig.setAdmobBanner_Medium_Rectangle(localActivity, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                adView.setBackground(null);
                // Last stage of the chain: no failure listener is attached, so nothing else is
                // tried.
                adView.addView(AdsConfig.setStartAppBanner(localActivity));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Removing the banner here means the addView in onRestart starts from an empty
            // container instead of stacking a second banner.
            adView.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The banner removed in onStop is loaded again when the screen comes back.
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists house apps in the bottom grid: each cell shows the icon loaded by Glide from the base
     * URL plus the relative path, the app name, and opens the app link on click. It keeps a
     * reference to the list it is given.
     */
    private class StartBottomAdsAdapter extends RecyclerView.Adapter<StartBottomAdsAdapter.ViewHolder> {
        private final Context context;
        private final ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList;

        StartBottomAdsAdapter(Context context, ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList) {
            this.context = context;
            this.homeAdsSubDataList = homeAdsSubDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.start_bottom_ads_adapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Glide uses the application context, so loads are not tied to this activity's
            // lifecycle.
            String mImageUrl = ApiClient.getBaseUrl() + homeAdsSubDataList.get(position).getAppIcon();
            Glide.with(getApplicationContext()).load(mImageUrl).into(holder.imageAppIcon);
            holder.txtAppName.setText(homeAdsSubDataList.get(position).getAppName());
            // position is the final parameter at bind time, so the click opens the link of the
            // entry this cell was bound to.
            holder.layoutAd.setOnClickListener(v -> RequestUtils.selectRateUs(MainActivity.this, homeAdsSubDataList.get(position).getAppLink()));
        }

        @Override
        public int getItemCount() {
            // The list was checked to be non-null and non-empty by arrangeHomeAdsData before this
            // adapter was built.
            return homeAdsSubDataList.size();
        }

        /**
         * Looks up the three child views once per cell so binding does not search the view tree
         * again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageAppIcon;
            private final TextView txtAppName;
            private final RelativeLayout layoutAd;

            ViewHolder(View view) {
                super(view);

                imageAppIcon = view.findViewById(R.id.imageAppIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                layoutAd = view.findViewById(R.id.layoutAd);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Starts the rotation only when circle ads exist and no chain is running; if the data
            // is still missing, arrangeHomeAdsData starts it when the answer arrives.
            if (UpdateUtils.homeAdsData != null && !isSwitchImageThreadRunning && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                // Pending runs are removed before posting, and removeCallbacksAndMessages(null)
                // clears everything queued on this handler, so at most one chain stays scheduled.
                switchImageHandler.removeCallbacks(switchImageRunnable);
                switchImageHandler.removeCallbacksAndMessages(null);
                isSwitchImageThreadRunning = true;
                switchImageHandler.postDelayed(switchImageRunnable, 4 * 1000);
            }
        } catch (Exception ignored) {
        }

        // isShownUpdateDialog is static and set once the dialog appears, so the prompt shows at
        // most once per process however many times onResume runs.
        if (AdsConfig.isUpdateAvailable && !VersionData.isShownUpdateDialog) {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        // The title includes AdsConfig.versioncode; the message comes from a string resource.
        dialog.setTitle("New Version " + AdsConfig.versioncode + " Available");
        dialog.setMessage(getResources().getString(R.string.getUpdateData));

        dialog.setPositiveButton("Update",
                (dialog1, which) -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // Update opens the store entry for this app's own package through
                    // RequestUtils.
                    RequestUtils.selectRateUs(localActivity, getPackageName());
                });
        dialog.setNegativeButton("No Thanks",
                (dialog12, which) -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                });
        try {
            alertDialog = dialog.create();
            // onResume already runs on the UI thread, so runOnUiThread runs the block immediately;
            // the shown flag is set only after show is called.
            runOnUiThread(() -> {
                if (alertDialog != null) {
                    alertDialog.show();
                    VersionData.isShownUpdateDialog = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The loop is stopped only when circle ads exist; removing callbacks and clearing the flag
        // means a run still in flight will not re-post, and onResume can start a fresh chain.
        if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            switchImageHandler.removeCallbacks(switchImageRunnable);
            switchImageHandler.removeCallbacksAndMessages(null);
            isSwitchImageThreadRunning = false;
        }
    }
}
