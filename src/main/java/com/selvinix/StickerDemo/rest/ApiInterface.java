/*
 * Retrofit endpoints: a GET of the home-ads JSON for a package name, and a POST of a JSON body to
 * any absolute or relative URL.
 */
package com.selvinix.StickerDemo.rest;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("api/public/{packageName}/HomeAds")
    Call<ResponseBody> getHomeAdsData(@Path("packageName") String pkg);

    @POST
    Call<ResponseBody> getUrlData(@Url String url, @Body JsonObject body);
}
