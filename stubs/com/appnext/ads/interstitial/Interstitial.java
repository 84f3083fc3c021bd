/*
 * Callbacks run synchronously inside loadAd and showAd, unlike the Appnext SDK, which reports
 * after its own fetch and ad screen; adClicked never fires and Context is ignored.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Stand-in for the Appnext interstitial (ad services are not rebuilt here). No ad is fetched or
 * drawn: a load reports it loaded, and a show of a loaded ad reports it opened and closed.
 */
public class Interstitial {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        loaded = true;
        if (onAdLoaded != null) {
            onAdLoaded.adLoaded(placementId);
        }
    }

    public void showAd() {
        if (!loaded) {
            if (onAdError != null) {
                onAdError.adError("No Ads");
            }
            return;
        }
        loaded = false;
        if (onAdOpened != null) {
            onAdOpened.adOpened();
        }
        if (onAdClosed != null) {
            onAdClosed.onAdClosed();
        }
    }
}
