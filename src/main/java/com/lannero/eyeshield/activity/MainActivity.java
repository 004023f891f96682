/*
 * Main screen built on the library's FilterActivity: it sends first-time users through the intro,
 * sets up the mobile ads SDK, a bottom banner and an interstitial, and may show that interstitial
 * when the user returns to the filter list. The parent's preferences object is the shared state
 * here: usage count, filter-active flag, last interstitial time and a dialog counter. Lifecycle
 * callbacks record start times with AppStartTrace and forward pause, resume and destroy to the
 * banner. The intro started in onCreate comes back through onActivityResult, and filter events
 * arrive through update.
 */
package com.lannero.eyeshield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.lannero.eyeshield.R;
import com.lannero.eyeshield.dialog.PromptDialog;
import com.lannero.eyeshield.feature.FeatureChecker;
import com.lannero.eyeshield.util.ads.BannerAdListener;
import com.lannero.eyeshield.util.ads.InterstitialAdListener;
import com.lannero.screenfilterlibrary.activity.FilterActivity;
import com.lannero.screenfilterlibrary.activity.IntroActivity;
import com.lannero.screenfilterlibrary.feature.ProFeature;
import com.lannero.screenfilterlibrary.model.FilterData;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.AdsClient;
import com.google.android.gms.internal.AdsClientProvider;
import com.google.android.gms.internal.AdsLogger;
import com.google.android.gms.internal.AppSettingsCallback;
import com.google.android.gms.internal.MobileAdsSettingManager;
import com.google.android.gms.internal.SettingManagerFactory;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Observable;

public class MainActivity extends FilterActivity{
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected final void initFilter() {
        super.initFilter();
        // Assigned after super.initFilter(), so any value the parent sets there is overwritten;
        // this is the checker that update() queries for ProFeature.
        featureChecker = new FeatureChecker(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case IntroActivity.INTRO_ACTIVITY_RCODE:
                // Posted for any result code, including when the intro closes through skip or the
                // last page, since IntroActivity finishes without setting a result.
                eventBus.post("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER");
                break;
        }

        // The parent handles the result only after the play/pause event has been posted.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.lannero.eyeshield.activity.MainActivity");
        super.onCreate(savedInstanceState);
        // When the usage count is exactly 1, the filter is marked inactive and the intro opens for
        // a result; onActivityResult then posts the play/pause event.
        if (preferences.getUsageCount() == 1) {
            preferences.setFilterActive(false);
            startActivityForResult(new Intent(this, IntroActivity.class), IntroActivity.INTRO_ACTIVITY_RCODE);
        }

        // Initialize the mobile ads SDK once
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // The null check runs under this lock, so concurrent callers cannot both set the client.
        // Once it is set, later onCreate calls skip the setup.
        synchronized (MobileAdsSettingManager.lock) {
            // Only the first caller creates the client; a RemoteException is logged and leaves the
            // client null, so a later onCreate tries again.
            if (settingManager.client == null) {
                if (this == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    AdsClient adsClient = AdsClientProvider.getClient();
                    settingManager.client = AdsClient.create(this, false, new SettingManagerFactory(adsClient, this));
                    settingManager.client.initialize();
                    settingManager.client.fetchAppSettings("YOUR_ADMOB_APP_ID", ObjectWrapper.wrap(new AppSettingsCallback(settingManager, this)));
                } catch (RemoteException e) {
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Show ads at the bottom of the view
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener gets both the banner and its shadow view, and it is set before loadAd so it
        // receives the load callbacks.
        adView.setAdListener(new BannerAdListener(adView, findViewById(R.id.banner_shadow)));
        adView.loadAd(adRequest);

        // Initializes the interstitial ad, ad request and listener
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(getApplicationContext(), interstitialAd));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // adView stays null if onCreate never reached its assignment, so each lifecycle call
        // checks it first.
        if (adView != null) adView.destroy();
    }

    @Override protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.lannero.eyeshield.activity.MainActivity");
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.lannero.eyeshield.activity.MainActivity");
        super.onStart();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // The data is assumed to be a FilterData; any other type throws ClassCastException here.
        final FilterData filterData = (FilterData) data;

        // Only RETURNED_TO_FILTERS leads to an interstitial; every other action does nothing
        // beyond the parent's update.
        switch (filterData.action) {
            case "com.lannero.screenfilterlibrary.util.RETURNED_TO_FILTERS":
                // Interstitials are only considered once the filter has been used more than twice
                if (featureChecker.isActive(ProFeature.class)
                        && preferences.getUsageCount() > 2
                        && interstitialAd.a.a()) {
                    // Stored in seconds, like now, and 0 when no interstitial has been shown, so
                    // the first eligible return always passes the interval check.
                    long lastShownTime = preferences.preferences.getLong("interstitialLastShownTime", 0L);
                    long now = System.currentTimeMillis() / 1000L;
                    // Minimum number of seconds between two interstitials, shorter for frequent users
                    int minInterval = preferences.getUsageCount() > 7
                            ? (preferences.getUsageCount() > 12 && preferences.useShortAdInterval() ? 60 : 120)
                            : 180;
                    // Example: usage count 10 gives 120, so with lastShownTime 1000 the ad shows
                    // once now is 1120 or later; count 15 with the short interval gives 60; count
                    // 5 gives 180.
                    if (now >= lastShownTime + minInterval) {
                        // The time is saved before show() is called, so the interval counts from
                        // this attempt.
                        preferences.preferences.edit().putLong("interstitialLastShownTime", now).apply();
                        interstitialAd.show();
                        // The counter cycles 0 to 4: reading 0 stores 1 and shows the dialog, and
                        // reading 4 stores 0, so the dialog comes with the 1st, 6th, 11th
                        // interstitial and so on.
                        int dialogTimesShown = preferences.preferences.getInt("interstitialDialogTimesShown", 0);
                        preferences.preferences.edit()
                                .putInt("interstitialDialogTimesShown", (dialogTimesShown + 1) % 5).apply();
                        // The prompt dialog follows every fifth interstitial
                        if (dialogTimesShown == 0) {
                            new PromptDialog().show(getSupportFragmentManager(), null);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
