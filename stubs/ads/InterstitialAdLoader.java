/*
 * Stand-in for the app's interstitial loader (the ads SDK is not served): it loads no ad.
 */
package ads;

public final class InterstitialAdLoader {
}
