/*
 * Binds promoted apps to item views. Each row loads its icon through Glide from the server's base
 * URL joined with the app's icon path, shows the app name and opens the store page through
 * RequestUtils.selectRateUs on a tap. The static loadIcon is also called by FullScreenAdActivity,
 * so the ad card and the list build icon addresses the same way.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.StickerDemo.rest.ApiClient;
import com.selvinix.StickerDemo.rest.model.HomeAdsData;
import com.selvinix.StickerDemo.utils.RequestUtils;

import java.util.ArrayList;

/**
 * Promoted apps (icon and name); a tap opens the app's store page. Used by the apps hub and the
 * exit dialog.
 */
public class PromoAppsAdapter extends RecyclerView.Adapter<PromoAppsAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<HomeAdsData.AdsSubData> apps;

    public PromoAppsAdapter(Activity activity, ArrayList<HomeAdsData.AdsSubData> apps) {
        this.activity = activity;
        // The list is kept by reference, not copied, so getItemCount and binding read whatever it
        // holds at that moment.
        this.apps = apps;
    }

    /**
     * Loads a promoted app's icon, whose path is relative to the server's base URL.
     */
    public static void loadIcon(ImageView imageView, String appIcon) {
        // The base URL and the icon path are joined as plain strings; Glide is bound to the
        // application context, so the load is not tied to the lifecycle of the activity that owns
        // the view.
        Glide.with(imageView.getContext().getApplicationContext()).load(ApiClient.getBaseUrl() + appIcon).into(imageView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.promo_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeAdsData.AdsSubData app = apps.get(position);
        loadIcon(holder.icon, app.getAppIcon());
        holder.name.setText(app.getAppName());
        // The listener is set again on every bind, so a recycled row always opens the app it now
        // shows.
        holder.itemView.setOnClickListener(v -> RequestUtils.selectRateUs(activity, app.getAppLink()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.promoAppIcon);
            name = view.findViewById(R.id.promoAppName);
        }
    }
}
