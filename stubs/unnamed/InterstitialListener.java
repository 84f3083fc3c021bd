package unnamed;

/**
 * Stand-in: the interstitial callbacks under the name SplashActivity uses.
 */
public abstract class InterstitialListener extends AdListener {
}
