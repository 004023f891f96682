/*
 * Stand-in for the app's full-screen ad manager over Google Mobile Ads (the ads SDK is not
 * served): it never has an ad to show.
 */
package ads;

import android.content.Context;

public final class AdManager {
    public InterstitialAdLoader interstitialLoader;
    public NativeAdHolder nativeAdHolder;
    public boolean loading;

    /** With no ads SDK there is never a loaded ad, so nothing is shown. */
    public void show(Context context) {
    }
}
