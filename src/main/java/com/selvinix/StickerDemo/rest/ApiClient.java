package com.selvinix.StickerDemo.rest;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the home-ads and sticker servers. The System property "api.base.url" points the
 * app at another server (the stub server): then every request, also an absolute @Url one, goes to
 * that scheme/host/port with its path and query kept.
 */
public class ApiClient {

    public static final String DEFAULT_BASE_URL = "http://ads.example/";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        // Retrofit needs a base URL ending in '/'. A property value without one gets it added.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * This is synchronized so two threads can't build and overwrite each other's client.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = getBaseUrl();
        // The client is rebuilt when the property has changed since the last build, so the server
        // can be switched at run time.
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The interceptor is only added when the property is set. With the default, an
            // absolute @Url request goes where it points.
            if (System.getProperty("api.base.url") != null) {
                // HttpUrl.get throws IllegalArgumentException on a malformed property value.
                HttpUrl target = HttpUrl.get(baseUrl);
                builder.addInterceptor(chain -> {
                    // Only the scheme, host and port are swapped. The path and query of the
                    // original request stay.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                });
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as the callers touch views in them.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
