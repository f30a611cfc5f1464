/*
 * Receives the fallback interstitial ad unit id from AdUnitFetcher and passes it on the UI thread
 * to AvengerActivity, which only preloads it for the next game click.
 */
package com.pribenia.onlinegames.activity;

import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;

class AvengerFallbackAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {
    private final AvengerActivity owner;

    public AvengerFallbackAdUnitListener(AvengerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
        // Loads only when isAdded() is true and getActivity() is non-null.
        if (owner.isAdded() && owner.getActivity() != null)
            owner.getActivity().runOnUiThread(() -> AvengerActivity.loadFallbackAd(owner, response.itemoradapterinterstitialAdUnitId));
        else
            AvengerActivity.getLogTag();
    }

    /**
     * A failed fetch leaves no fallback ad, so game clicks open directly until another fetch
     * succeeds.
     */
    @Override
    public void onFetchFailed() {
    }
}
