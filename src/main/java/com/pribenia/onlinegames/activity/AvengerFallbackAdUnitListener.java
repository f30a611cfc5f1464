package com.pribenia.onlinegames.activity;

import com.pribenia.onlinegames.ads.WebServerAds.AdUnitFetcher;

/**
 * Loads the fallback interstitial once units arrive. The loaded ad is shown later, from a game
 * click.
 */
class AvengerFallbackAdUnitListener implements AdUnitFetcher.AdUnitFetchListener {
    private final AvengerActivity activity;

    public AvengerFallbackAdUnitListener(AvengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdUnitFetched(AdUnitFetcher.AdUnitResponse response) {
        // Loads only when o0() is true and o() is non-null.
        if (activity.isAdded() && activity.getActivity() != null)
            activity.getActivity().runOnUiThread(() -> AvengerActivity.loadFallbackAd(activity, response.itemoradapterinterstitialAdUnitId));
        else
            AvengerActivity.getLogTag();
    }

    /**
     * On fetch failure the fallback ad stays null, so game clicks open without an ad.
     */
    @Override
    public void onFetchFailed() {
    }
}
