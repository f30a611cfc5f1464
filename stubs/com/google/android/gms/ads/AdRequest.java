// Stand-in for the real Google Mobile Ads SDK (the ads service is not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Only build() exists here, unlike the SDK.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
