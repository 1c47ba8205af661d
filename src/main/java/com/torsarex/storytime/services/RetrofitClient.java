package com.torsarex.storytime.services;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client with the Gson converter. The system property "storytime.api.url",
 * when set, replaces the base URL given (it must end with "/"); one client is kept per base URL in
 * use. Callbacks run on the main thread, as the screens that handle them expect.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    public static Retrofit getClient(String baseUrl) {
        String url = System.getProperty("storytime.api.url", baseUrl);
        // Rebuilt when the URL in force changes, so a changed property is honoured on the next
        // call.
        if (retrofit == null || !url.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit picks the main thread itself only where it detects the Android
                    // runtime; naming it keeps callbacks there on every runtime.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = url;
        }
        return retrofit;
    }
}
