package com.selvinix.StickerDemo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvinix.StickerDemo.rest.model.HomeAdsData;

import java.util.ArrayList;

public class UpdateUtils {

    /**
     * The home-ads data last fetched or read from the cache; null until then.
     */
    public static HomeAdsData homeAdsData;

    /**
     * The apps of the in-house full-screen ad; null until a non-empty list has arrived.
     */
    public static ArrayList<HomeAdsData.AdsSubData> fullAdData;

    /**
     * Builds {key: [the list's items]}.
     */
    public static JsonObject createJsonObject(String key, ArrayList list) {
        JsonObject jsonObject = new JsonObject();
        // The raw list is serialised by each element's runtime type, e.g. ("ids", [1, 2]) gives
        // {"ids":[1,2]}.
        jsonObject.add(key, new Gson().toJsonTree(list));
        return jsonObject;
    }
}
