package com.selvinix.StickerDemo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selvinix.pipcameralib.AppConts;

/**
 * Opens store pages.
 */
public class RequestUtils {

    /**
     * Opens the store page of an app: a full link is used as it is, a package name becomes the
     * Play store details page.
     */
    public static void selectRateUs(Activity activity, String pkgOrLink) {
        // Anything without one of these schemes is taken as a package name.
        String link = pkgOrLink.startsWith("http://") || pkgOrLink.startsWith("https://") || pkgOrLink.startsWith("market://")
                ? pkgOrLink
                : "https://play.google.com/store/apps/details?id=" + pkgOrLink;
        // startActivity throws ActivityNotFoundException when no app can open the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void selectMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConts.MORE_APPS_LINK)));
    }
}
