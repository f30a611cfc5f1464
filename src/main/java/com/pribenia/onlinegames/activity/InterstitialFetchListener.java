package com.pribenia.onlinegames.activity;

import android.app.Activity;

import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;

import java.lang.ref.WeakReference;

// Loads and shows an interstitial once its ad unit id has been fetched
class InterstitialFetchListener implements AdUnitFetcher.AdUnitFetchListener {
    /**
     * Held by a strong reference, unlike the weak lookup of its activity.
     */
    private final AllActivity owner;

    InterstitialFetchListener(AllActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        Activity activity = new WeakReference<Activity>(owner.getActivity()).get();
        // A missing or finishing activity drops the fetched id; otherwise loading and showing run
        // on the main thread.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(
                    () -> AllActivity.loadAndShowInterstitialStatic(owner, adUnitResponse.interstitialAdUnitId));
        } else {
            AllActivity.getLogTag();
        }
    }

    @Override
    public void onFetchFailed() {
        // A failure is only logged. isAdded() is checked again after the activity is read.
        if (!owner.isAdded()) {
            AllActivity.getLogTag();
            return;
        }
        Activity activity = owner.getActivity();
        if (activity == null || activity.isFinishing() || !owner.isAdded()) {
            AllActivity.getLogTag();
            return;
        }
        activity.runOnUiThread(() -> AllActivity.getLogTag());
    }
}
