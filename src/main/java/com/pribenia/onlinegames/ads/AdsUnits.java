/*
 * Keeps the native ad unit id in one public static, non-final field.
 */
package com.pribenia.onlinegames.ads;

public class AdsUnits {

    // Google's published sample native ad unit id.
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
}
