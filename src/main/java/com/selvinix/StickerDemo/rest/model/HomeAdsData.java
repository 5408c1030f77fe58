package com.selvinix.StickerDemo.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The home-ads JSON of the server: the promoted apps of the bottom grid (advDetail), of the circle
 * button (advDetailCircleAds) and of the in-house full-screen ad (fullAdsSubList).
 */
public class HomeAdsData {

    /**
     * Gson leaves a list null when its key is missing from the JSON, so each getter may return
     * null.
     */
    @SerializedName("advDetail")
    private ArrayList<AdsSubData> advDetail;

    @SerializedName("advDetailCircleAds")
    private ArrayList<AdsSubData> advDetailCircleAds;

    @SerializedName("fullAdsSubList")
    private ArrayList<AdsSubData> fullAdsSubList;

    public ArrayList<AdsSubData> getAdvDetail() {
        return advDetail;
    }

    public ArrayList<AdsSubData> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    public ArrayList<AdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public static class AdsSubData {

        /**
         * Path of the icon on the server, relative to its base URL.
         */
        @SerializedName("appIcon")
        private String appIcon;

        @SerializedName("appName")
        private String appName;

        /**
         * A package name or a full store link.
         */
        @SerializedName("appLink")
        private String appLink;

        /**
         * This is relative, so it has to be joined to the server's base URL before it can be
         * loaded.
         */
        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        /**
         * RequestUtils.selectRateUs takes either form of this value.
         */
        public String getAppLink() {
            return appLink;
        }
    }
}
