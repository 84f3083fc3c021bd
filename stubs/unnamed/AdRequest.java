package unnamed;

/**
 * Stand-in for the ad network's interstitial request (ad services are not rebuilt here): it
 * carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
