package com.pribenia.onlinegames.activity;

import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;

// Preloads the item interstitial once its ad unit id has been fetched
class PreloadFetchListener implements AdUnitFetcher.AdUnitFetchListener {
    private final AllActivity owner;

    PreloadFetchListener(AllActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse adUnitResponse) {
        // Skips the preload when isAdded() is false or there is no activity.
        if (!owner.isAdded() || owner.getActivity() == null) {
            AllActivity.getLogTag();
            return;
        }
        owner.getActivity().runOnUiThread(
                () -> AllActivity.loadPreloadedAdStatic(owner, adUnitResponse.itemoradapterinterstitialAdUnitId));
    }

    /**
     * A failure is ignored, so nothing is preloaded until another fetch succeeds.
     */
    @Override
    public void onFetchFailed() {
    }
}
