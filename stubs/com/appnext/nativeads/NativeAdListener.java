package com.appnext.nativeads;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext native ad callbacks (ad services are not rebuilt here).
 */
public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onAdClicked(NativeAd nativeAd) {
    }

    public void onError(NativeAd nativeAd, AppnextError error) {
    }

    public void adImpression(NativeAd nativeAd) {
    }
}
