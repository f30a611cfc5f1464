/*
 * Receives the main interstitial ad unit id from AdUnitFetcher and passes it on the UI thread to
 * AvengerActivity, which loads and shows it at once.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;

import java.lang.ref.WeakReference;

class AvengerAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {
    private final AvengerActivity owner;

    public AvengerAdUnitListener(AvengerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
        FragmentActivity activity = new WeakReference<>(owner.getActivity()).get();
        // Nothing loads when getActivity() is null or is finishing.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(() -> AvengerActivity.showInterstitial(owner, response.interstitialAdUnitId));
        else
            AvengerActivity.getLogTag();
    }

    @Override
    public void onFetchFailed() {
        // On failure no ad loads and nothing retries; the UI-thread hop only calls getLogTag.
        Activity mainActivity = owner.getActivity();
        if (mainActivity != null)
            mainActivity.runOnUiThread(AvengerActivity::getLogTag);
        else
            AvengerActivity.getLogTag();
    }
}
