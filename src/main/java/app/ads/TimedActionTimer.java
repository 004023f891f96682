package app.ads;

import android.os.CountDownTimer;

import ads.BannerAdManager;

/**
 * A countdown whose kind picks what happens when it ends. Kind 1 refreshes the banner of its
 * BannerAdManager owner.
 */
public final class TimedActionTimer extends CountDownTimer {
    private final Object owner;
    private final int kind;

    public TimedActionTimer(Object owner, long millis, int kind) {
        super(millis, 1000L);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind == 1) {
            BannerAdManager banner = (BannerAdManager) owner;
            banner.setRefreshing(false);
            banner.loadBanner();
        }
    }
}
