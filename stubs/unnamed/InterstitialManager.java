package unnamed;

import android.content.Context;

/**
 * Stand-in: the interstitial under the names SplashActivity uses.
 */
public class InterstitialManager extends InterstitialAd {
    public InterstitialManager(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        setAdUnitId(adId);
    }

    public void setListener(InterstitialListener listener) {
        setAdListener(listener);
    }

    public void load(AdRequest request) {
        loadAd(request);
    }
}
