/*
 * Stand-in for the app's native ad holder (the ads SDK is not served): it holds no ad.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder {
    public interface DismissListener {
        void onDismissed();
    }

    public boolean clicked;
    public NativeAd nativeAd;
    public DismissListener dismissListener;
}
