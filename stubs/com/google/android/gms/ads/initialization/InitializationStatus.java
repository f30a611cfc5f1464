// Stand-in for the real Google Mobile Ads SDK (the ads service is not rebuilt here).
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap here.
 */
public interface InitializationStatus {
}
