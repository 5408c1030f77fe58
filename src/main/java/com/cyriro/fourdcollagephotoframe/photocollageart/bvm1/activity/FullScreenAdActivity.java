package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.StickerDemo.rest.model.HomeAdsData;
import com.selvinix.StickerDemo.utils.RequestUtils;
import com.selvinix.StickerDemo.utils.UpdateUtils;

import java.util.Random;

/**
 * The in-house full-screen ad: one app of UpdateUtils.fullAdData with its icon, its name and a
 * button opening its store page. Closing it (button or back) finishes with the result code the
 * caller put in the "resultCode" extra, so the caller's onActivityResult goes on. The subclasses
 * only choose the card's style.
 */
public abstract class FullScreenAdActivity extends AppCompatActivity {

    /**
     * The drawable behind the ad card.
     */
    protected abstract int getCardBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme with an action bar, or getSupportActionBar() returns null.
        getSupportActionBar().hide();
        setContentView(R.layout.promo_full_screen_ad);
        findViewById(R.id.promoAdCard).setBackgroundResource(getCardBackground());

        // fullAdData must hold at least one ad, because nextInt(0) throws. A new ad is picked at
        // random each time the screen is created.
        final HomeAdsData.AdsSubData ad = UpdateUtils.fullAdData.get(new Random().nextInt(UpdateUtils.fullAdData.size()));
        PromoAppsAdapter.loadIcon((ImageView) findViewById(R.id.promoAdIcon), ad.getAppIcon());
        ((TextView) findViewById(R.id.promoAdName)).setText(ad.getAppName());
        findViewById(R.id.promoAdOpen).setOnClickListener(v -> RequestUtils.selectRateUs(this, ad.getAppLink()));
        findViewById(R.id.promoAdClose).setOnClickListener(v -> closeAd());
    }

    @Override
    public void onBackPressed() {
        // Back also goes through closeAd, so the caller gets the requested result code however the
        // ad is closed.
        closeAd();
    }

    private void closeAd() {
        // Falls back to RESULT_OK when the caller gave no "resultCode" extra.
        setResult(getIntent().getIntExtra("resultCode", RESULT_OK));
        finish();
    }
}
