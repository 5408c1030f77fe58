/*
 * Shows the promoted apps of UpdateUtils.homeAdsData in a three-column grid; PromoAppsAdapter
 * binds each cell and opens the store page on a tap.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.StickerDemo.utils.UpdateUtils;

/**
 * Lists the promoted apps of the home-ads data; a tap opens the app's store page.
 */
public class AppsHubActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_apps_hub);
        setTitle(R.string.promo_apps_hub_title);
        RecyclerView list = findViewById(R.id.promoAppsList);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps the list that getAdvDetail returns and reads its size and items
        // whenever the grid binds a cell.
        list.setAdapter(new PromoAppsAdapter(this, UpdateUtils.homeAdsData.getAdvDetail()));
    }
}
