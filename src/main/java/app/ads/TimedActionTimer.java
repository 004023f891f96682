package app.ads;

import android.os.CountDownTimer;

import ads.BannerAdManager;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import com.lannero.nightshift.service.OverlayService;

import viewmodel.AppViewModel;

/**
 * A countdown whose kind picks what happens when it ends. Kind 0 plays the filter again after the
 * 60-minute pause of its OverlayService owner; kind 1 refreshes the banner of its BannerAdManager
 * owner.
 */
public final class TimedActionTimer extends CountDownTimer {
    private final Object owner;
    private final int kind;

    public TimedActionTimer(Object owner, long millis, int kind) {
        super(millis, 1000L);
        this.owner = owner;
        this.kind = kind;
    }

    public TimedActionTimer(OverlayService service) {
        this(service, 3600000L, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (kind == 2) { // the timed offer's countdown keeps its view model's remaining time
            ((AppViewModel) owner).remainingTime.setValue(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (kind == 0) {
            OverlayService service = (OverlayService) owner;
            FilterManager filterManager = FilterManager.getSingleton(service);
            if (filterManager.isFilterReady()) {
                AppPreferences.getInstance(service).setFilterPlaying(true);
                FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), service,
                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
            }
        } else if (kind == 1) {
            BannerAdManager banner = (BannerAdManager) owner;
            banner.refreshing = false;
            banner.loadBanner();
        } else if (kind == 2) {
            ((AppViewModel) owner).remainingTime.setValue(0L);
        }
    }
}
