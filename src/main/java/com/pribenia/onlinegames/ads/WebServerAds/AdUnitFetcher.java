/*
 * Makes one Volley GET request per call and hands the listener either both interstitial ids or a
 * failure, with exactly one callback per request. Each call builds its own request queue and stops
 * it once the reply or error arrives.
 */
package com.pribenia.onlinegames.ads.WebServerAds;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pribenia.onlinegames.BuildConfig;

import org.json.JSONException;

/**
 * Reads the interstitial ad unit ids from the JSON object at BuildConfig.CONFIG_URL.
 */
public class AdUnitFetcher {

    public interface AdUnitFetchListener {
        void onAdUnitFetched(AdUnitResponse response);

        void onFetchFailed();
    }

    public static class AdUnitResponse {
        public String interstitialAdUnitId;
        public String itemoradapterinterstitialAdUnitId;
    }

    public Context context;

    public AdUnitFetcher(Context context) {
        this.context = context;
    }

    /**
     * A network error, a body that is not a JSON object, or a missing key all end in
     * onFetchFailed.
     */
    public void fetchAdUnits(AdUnitFetchListener listener) {
        // A new queue per call; both callbacks below stop it, so none outlives its request.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, BuildConfig.CONFIG_URL, null,
                response -> {
                    requestQueue.stop(); // The queue served only this request.
                    try {
                        AdUnitResponse adUnitResponse = new AdUnitResponse();
                        // getString throws when a key is absent, so a body lacking either id
                        // reaches onFetchFailed and never yields a half-filled response.
                        adUnitResponse.interstitialAdUnitId = response.getString("interstitialAdUnitId");
                        adUnitResponse.itemoradapterinterstitialAdUnitId = response.getString("itemoradapterinterstitialAdUnitId");
                        // Volley delivers responses on the main thread, so the listener runs
                        // there.
                        listener.onAdUnitFetched(adUnitResponse);
                    } catch (JSONException e) {
                        listener.onFetchFailed();
                    }
                },
                error -> {
                    requestQueue.stop();
                    listener.onFetchFailed();
                });
        requestQueue.add(request);
    }
}
