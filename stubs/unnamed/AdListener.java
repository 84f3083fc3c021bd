package unnamed;

/**
 * Stand-in for the ad network's interstitial callbacks (ad services are not rebuilt here).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
