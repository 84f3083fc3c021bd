package com.appnext.core.callbacks;

/**
 * Stand-in for an Appnext interstitial callback (ad services are not rebuilt here).
 */
public interface OnAdOpened {
    void adOpened();
}
