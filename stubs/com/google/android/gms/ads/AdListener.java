// Stand-in for the real Google Mobile Ads SDK (the ads service is not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Unlike the SDK, only onAdFailedToLoad exists.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
