// Stand-in for the real Google Mobile Ads SDK (the ads service is not rebuilt here).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * It has no app-event listener, unlike the SDK.
 */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
