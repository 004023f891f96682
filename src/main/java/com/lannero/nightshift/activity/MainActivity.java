/*
 * Runs the main screen of a screen-filter app. It hosts fragments swapped through
 * fragmentNavigator, a navigation drawer, an action bar with Lottie-animated play/pause and
 * restore items, and, for users without pro, a banner ad or rotating pro-upgrade pagers. Lifecycle
 * callbacks carry most of the work: onCreate counts runs and builds the views; onStart registers
 * with FilterNotifier, schedules a periodic backup job and may open a timed pro offer; onResume
 * handles intro, dialogs, ads and retention logging; onStop saves usage and the last-use time.
 * Events posted to FilterNotifier reach update, which swaps fragments and calls
 * invalidateOptionsMenu so that onCreateOptionsMenu rebuilds the title, items, tabs and drawer
 * lock for the fragment now shown.
 */
package com.lannero.nightshift.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.BaseAdActivity;
import app.ads.ProFeatureClickListener;
import app.ads.ProTimerTask;
import app.ads.AnimatorEndHider;
import app.ads.RatingPromptRunnable;

import app.adapter.ProPagerAdapter;

import analytics.AnalyticsProvider;

import app.anim.AdContext;

import ads.BannerAdManager;

import remote.RemoteConfig;

import app.dialog.BetterExperienceDialog;
import app.dialog.OverlayDialog;
import app.dialog.FilterSaveDialog;
import app.dialog.SaveScheduleDialog;

import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;
import app.filter.AppPreferences;

import app.model.ActionEvent;
import app.model.Filter;
import app.model.ProFeature;

import app.screenfilter.ui.DeletedFiltersFragment;
import app.screenfilter.ui.EditFilterFragment;
import app.screenfilter.ui.EditScheduleFragment;
import app.screenfilter.ui.MainPagerFragment;
import app.screenfilter.ui.SettingsFragment;

import app.ui.holder.MultiViewHolder;

import com.airbnb.lottie.LottieDrawable;
import com.lannero.eyeshield.R;
import com.lannero.nightshift.AdsApp;
import com.lannero.nightshift.service.OverlayService;
import com.lannero.nightshift.service.ReminderBackupJobService;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseAdActivity implements Observer, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Taken from AdsApp's shared banner in onCreate only when ads are enabled and the application
     * is an AdsApp. Otherwise it stays null, which onPause and onResume test before touching it.
     */
    public BannerAdManager bannerAd;
    public FilterManager filterManager;
    public AppPreferences settings;
    /**
     * Swaps the visible fragment; hasFragment tells which one is shown, and the back, menu, title
     * and event handling all branch on that answer.
     */
    public MultiViewHolder fragmentNavigator;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Set only when a delayed rating prompt is posted, so it is null until then; onStop clears
     * whatever it still has queued.
     */
    public Handler handler;
    public FilterNotifier filterNotifier;
    public OverlayDialog overlayDialog;
    public AdContext animationHelper;
    /**
     * Rebuilt on every schedule edit or add event, carrying schedule_id and filter_id to
     * EditScheduleFragment.
     */
    public Bundle fragmentArgs;
    /** Advances the banner's and the drawer header's pro pagers; onDestroy cancels it. */
    public Timer pagerTimer = new Timer();

    /**
     * Static, so these flags belong to the class rather than one instance: started is true from
     * onStart to onStop, and created is true from onCreate to onDestroy.
     */
    public static boolean started;
    public static boolean created;
    /**
     * Only cleared in this class, in onResume, which then recreates the activity once.
     */
    public static boolean recreatePending;

    /**
     * Both items are captured in onCreateOptionsMenu, so they are null until the menu is first
     * built; update checks restoreMenuItem for null before using it.
     */
    public MenuItem restoreMenuItem;
    public MenuItem playPauseMenuItem;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2286 is the request code onResume uses when it starts IntroActivity, so the filter
        // starts playing after the intro when the settings ask for it.
        if (requestCode == 2286 && settings.shouldPlayAfterIntro()) {
            int filterColor = 0;
            try {
                filterColor = filterManager.getCurrentFilterColor();
            } catch (Exception exception) {
                // If the current filter colour cannot be read, nothing is marked as playing, so
                // the playing flag never runs ahead of an actual play event.
                return;
            }
            settings.setFilterPlaying(true);
            filterNotifier.sendFilterEvent(filterColor, this, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
        } else if (requestCode == 2020 && resultCode == RESULT_OK) {
            // Recreating runs onCreate again, which reapplies the theme and the stored locale.
            recreate();
        }
    }

    @Override
    public final void onBackPressed() {
        // The checks run in order and the first match wins. Edit filter with unsaved changes asks
        // through FilterSaveDialog, edit schedule always asks, deleted filters returns to
        // settings, and any other non-main fragment returns to the main pager. Only on the main
        // pager does the default back handling run. The isFinishing guard avoids showing a dialog
        // on a closing activity.
        if (fragmentNavigator.hasFragment(EditFilterFragment.class) && filterManager.hasUnsavedChanges()
                && !this.isFinishing()) {
            FilterSaveDialog dialog = new FilterSaveDialog();
            dialog.show(getSupportFragmentManager(), null);
        } else if (fragmentNavigator.hasFragment(EditScheduleFragment.class) && !this.isFinishing()) {
            SaveScheduleDialog dialog = new SaveScheduleDialog();
            dialog.show(getSupportFragmentManager(), null);
        } else if (fragmentNavigator.hasFragment(DeletedFiltersFragment.class)) {
            fragmentNavigator.replaceFragment(SettingsFragment.class, null);
            // Rebuilds the menu so that the title, tabs and drawer lock follow the new fragment.
            invalidateOptionsMenu();
        } else if (!fragmentNavigator.hasFragment(MainPagerFragment.class)) {
            fragmentNavigator.replaceFragment(MainPagerFragment.class, null);
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before anything else, so the flag is already true while the rest of creation runs.
        created = true;
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        FilterUtils.applyAppTheme(this);
        AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
        this.settings = prefs;
        int currentSessions = prefs.getNumberOfTimesRun();
        // Raises the stored run count by one on every creation, including each recreate.
        prefs.preferences.edit().putInt("numberOfTimesRun", currentSessions + 1).apply();
        this.animationHelper = new AdContext(this);
        this.filterNotifier = FilterNotifier.getInstance();
        this.filterManager = FilterManager.getSingleton(getApplicationContext());
        this.fragmentNavigator = new MultiViewHolder(this);
        // The locale is set before the layout is inflated so that its strings use the chosen
        // language; -1 is the default when no choice is stored.
        FilterUtils.setAppLocale(this, settings.preferences.getInt("language_options", -1));
        setContentView(R.layout.activity_main);
        // A user without pro counts as returning when more than 604800000 ms (7 × 24 × 3600 ×
        // 1000, one week) have passed since lastUseTime, which onStop writes. With no stored time,
        // the default is now, so the difference is about 0 and a first launch is not returning.
        if (!settings.isProPurchased() && Calendar.getInstance().getTimeInMillis() -
                ((SharedPreferences) settings.preferences).getLong("lastUseTime",
                        Calendar.getInstance().getTimeInMillis()) > 604800000L) {
            AppPreferences appPreferences = settings;
            appPreferences.setReturningUser(true);
        }
        // First-run setup: both timed offers are enabled, a pro timed alarm is scheduled, and
        // isNewUser and first_enter_time are stored. The run count is raised once more here, so a
        // later launch reads a count past this test.
        if (settings.getNumberOfTimesRun() <= 1) {
            AppPreferences appPreferences = settings;
            appPreferences.setTimedOfferAvailable("timed_one_day", true);
            settings.setTimedOfferAvailable("timed_seven_days", true);
            FilterUtils.scheduleProTimedAlarm(this, 1);
            this.settings.preferences.edit().putBoolean("isNewUser", true).apply();
            this.settings.preferences.edit().putLong("first_enter_time", System.currentTimeMillis()).apply();
            settings.preferences.edit()
                    .putInt("numberOfTimesRun", settings.getNumberOfTimesRun() + 1).apply();
        }
        // accessibility banner counter
        SharedPreferences prefsForBanner = settings.preferences;
        // Counts launches in its own key, starting at 1 on the first launch.
        int bannerNumberOfTimes = prefsForBanner.getInt("accessibilityBannerCounter", 0) + 1;
        prefsForBanner.edit().putInt("accessibilityBannerCounter", bannerNumberOfTimes).apply();

        // Ads need three things: no pro purchase, the remote bannerEnable flag, and an AdsApp
        // application to supply the shared banner.
        boolean isAdsEnabled = !AppPreferences.getInstance(this).isProPurchased() &&
                RemoteConfig.getInstance().getBoolean("bannerEnable");
        if (isAdsEnabled && getApplicationContext() instanceof AdsApp) {
            this.bannerAd = ((AdsApp) getApplication()).banner;
            if (((AdsApp) getApplication()).adsEnabled) {
                bannerAd.refreshIfStale();
            }
            // No ad view has loaded yet, so the container shows a rotating pro pager instead. It
            // is sized to the height an anchored adaptive banner takes at the current screen
            // width.
            if (bannerAd.adView == null) {
                View adContainer = findViewById(R.id.adContainer);
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        this,
                        getResources().getConfiguration().screenWidthDp);

                layoutParams.height = adSize.getHeightInPixels(this);
                ViewPager bannerPager = findViewById(R.id.adContainerPager);
                bannerPager.setAdapter(new ProPagerAdapter(this, R.layout.view_pro_pager_banner_item));
                // After a 3 s delay, the pager is advanced every 3 s on pagerTimer's own thread.
                pagerTimer.schedule(new ProTimerTask(bannerPager, 1), 3000, 3000);
                findViewById(R.id.adContainer).setOnClickListener(new ProFeatureClickListener(this, 0));
                // The container and its button get separate ProFeatureClickListener kinds, 0 and
                // 1.
                findViewById(R.id.adContainerButton).setOnClickListener(new ProFeatureClickListener(this, 1));
                findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
                findViewById(R.id.banner_shadow).setVisibility(View.VISIBLE);
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // syncState aligns the toolbar's drawer indicator with the drawer's current open or closed
        // state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.navigation);
        // A null tint list keeps each drawer icon in its own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        // Populates main drawer header
        View headerView = ((NavigationView) findViewById(R.id.navigation)).getHeaderView(0);
        ViewPager proUpgradeDrawerPager = headerView.findViewById(R.id.proUpgradePagerDrawer);
        // Without pro, the drawer header shows a pro pager with a page indicator, a second timed
        // pager task and a click listener of kind 2. With pro, it gets a fixed height, a
        // usage-time line and the pro header, and the pager and ribbon are hidden.
        if (!settings.isProPurchased()) {
            proUpgradeDrawerPager.setAdapter(new ProPagerAdapter(this, R.layout.view_pro_pager_drawer_item));
            CircleIndicator circleIndicator =
                    headerView.findViewById(R.id.proUpgradeDrawerPageIndicator);
            circleIndicator.setViewPager(proUpgradeDrawerPager);
            pagerTimer.schedule(new ProTimerTask(proUpgradeDrawerPager, 0), 3000, 3000);
            headerView.setOnClickListener(new ProFeatureClickListener(this, 2));
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.height = getResources()
                    .getDimensionPixelSize(R.dimen.nav_header_height);
            headerView.setLayoutParams(layoutParams);
            TextView filterUsedText = headerView.findViewById(R.id.drawer_filter_used_text_view2);
            filterUsedText.setText(formatUsageTime(settings.getFilterUsedTime()));
            headerView.findViewById(R.id.proDrawerHeader).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.viewHeaderMainPager).setVisibility(View.GONE);
            headerView.findViewById(R.id.viewHeaderMainRibbon).setVisibility(View.GONE);
        }

        // Only a fresh start adds the main pager; on a restore, the fragment manager brings back
        // the saved fragments, and adding another would stack a second one.
        if (savedInstanceState == null) {
            fragmentNavigator.replaceFragment(MainPagerFragment.class, null);
        }

        if (getApplication() instanceof AdsApp) {
            AdsApp.initRemoteConfig();
        }

        // The launch intent goes through the same path as later intents, so a tile or widget press
        // is handled on a cold start too.
        onNewIntent(getIntent());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // This runs again after every invalidateOptionsMenu, so it is where the action bar follows
        // the shown fragment. The drawer indicator shows only on the main pager; elsewhere the
        // home button shows the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            drawerToggle.setDrawerIndicatorEnabled(fragmentNavigator.hasFragment(MainPagerFragment.class));
            if (fragmentNavigator.hasFragment(MainPagerFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.app_name));
            } else if (fragmentNavigator.hasFragment(EditFilterFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.edit_fragment));
            } else if (fragmentNavigator.hasFragment(EditScheduleFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.edit_fragment));
            } else if (fragmentNavigator.hasFragment(SettingsFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.settings_fragment));
            } else if (fragmentNavigator.hasFragment(DeletedFiltersFragment.class)) {
                getSupportActionBar().setTitle(getString(R.string.deleted_filters_fragment));
            }
        }
        getMenuInflater().inflate(R.menu.menu_main, menu);
        playPauseMenuItem = menu.findItem(R.id.action_play_pause);
        // The play/pause icon and title are chosen from the stored playing state each time the
        // menu is rebuilt.
        if (settings.isFilterPlaying()) {
            animationHelper.setMenuAnimation(playPauseMenuItem, "pause.json", null);
            playPauseMenuItem.setTitle(R.string.action_pause);
        } else {
            animationHelper.setMenuAnimation(playPauseMenuItem, "play.json", null);
            playPauseMenuItem.setTitle(R.string.action_play);
        }
        // Play/pause shows only on the edit filter screen once a filter is ready.
        playPauseMenuItem.setVisible(filterManager.isFilterReady()
                && fragmentNavigator.hasFragment(EditFilterFragment.class));
        restoreMenuItem = menu.findItem(R.id.action_restore);
        animationHelper.setMenuAnimation(restoreMenuItem, "restore+.json", null);
        // Restore additionally needs hasKeptOriginal, and it starts with its appearing animation.
        restoreMenuItem.setVisible(filterManager.isFilterReady()
                && fragmentNavigator.hasFragment(EditFilterFragment.class)
                && filterManager.hasKeptOriginal());
        TabLayout tabLayout = findViewById(R.id.tabs);
        if (fragmentNavigator.hasFragment(MainPagerFragment.class)) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Outside the main pager, the drawer is locked closed, so it cannot be swiped open there.
        if (fragmentNavigator.hasFragment(MainPagerFragment.class)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The static instances of these three classes are cleared together with the flag.
        // pagerTimer is cancelled so that its pager tasks stop once the views are gone.
        FilterManager.instance = null;
        FilterNotifier.instance = null;
        AppPreferences.instance = null;
        created = false;
        pagerTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tile and widget presses open the quick-control pro upgrade for users without pro; with
        // pro, nothing happens here.
        if ("com.lannero.screenfilterlibrary.util.TILE_PRESSED".equals(intent.getAction())
                || "com.lannero.screenfilterlibrary.util.WIDGET_PRESSED_1".equals(intent.getAction())
                || "com.lannero.screenfilterlibrary.util.WIDGET_PRESSED_2".equals(intent.getAction())) {
            if (!settings.isProPurchased()) {
                openProUpgrade("quick_control", ProFeature.QUICK_CONTROL);
            }
        }
        // The stored intent is replaced with a plain main launch intent, so a later getIntent,
        // such as onCreate's after a recreate, does not handle the same tile or widget action
        // again.
        setIntent(FilterUtils.createLaunchIntent(this, Intent.ACTION_MAIN));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home opens the drawer on the main pager and acts as back everywhere else.
        if (itemId == android.R.id.home) {
            if (fragmentNavigator.hasFragment(MainPagerFragment.class)) {
                drawerLayout.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
            return true;
        }
        // Toggles the stored playing flag and title, then sends a pause event with colour 0 or a
        // play event with the current filter colour. The menu icon's Lottie animation is then
        // played.
        if (itemId == R.id.action_play_pause) {
            if (settings.isFilterPlaying()) {
                settings.setFilterPlaying(false);
                animationHelper.setMenuAnimation(item, "pause.json", null);
                item.setTitle(R.string.action_play);
                FilterNotifier.getInstance()
                        .sendFilterEvent(0, this, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
            } else {
                settings.setFilterPlaying(true);
                animationHelper.setMenuAnimation(item, "play.json", null);
                item.setTitle(R.string.action_pause);
                FilterNotifier.getInstance()
                        .sendFilterEvent(filterManager.getCurrentFilterColor(), this,
                                "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
            }
            ((LottieDrawable) item.getIcon()).playAnimation();
            return true;
        }
        if (itemId == R.id.action_restore) {
            // A tap is ignored while the restore icon is still animating. In that case the item
            // falls through to the default handling.
            if (!((LottieDrawable) restoreMenuItem.getIcon()).isAnimating()) {
                // The disappearing animation is given an AnimatorEndHider as its listener.
                animationHelper.setMenuAnimation(restoreMenuItem, "restore-.json", new AnimatorEndHider(this));
                ((LottieDrawable) restoreMenuItem.getIcon()).playAnimation();
                FilterManager manager = this.filterManager;
                // Reverts by selecting the pending filter and then clearing pending, before
                // FILTER_REVERTED is sent with the resulting colour.
                manager.selectFilter((Filter) manager.pending);
                manager.pending = null;
                filterNotifier.sendFilterEvent(filterManager.getCurrentFilterColor(), this,
                        "com.lannero.screenfilterlibrary.util.FILTER_REVERTED");
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** The drawer's items are handled by the navigator's kind 5, with this activity as its target. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The result of the navigator's handling is returned as the selection result.
        return new MultiViewHolder(5, this).d(null, item);
    }

    @Override
    public final void onPause() {
        // Stops the banner's refresh timer while the activity is paused; onResume restarts it
        // through showBanner and startRefreshTimer, or through loadBanner.
        if (!settings.isProPurchased() && bannerAd != null) {
            bannerAd.refreshTimer.cancel();
            bannerAd.refreshing = false;
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty grantResults array, as when the request is cancelled, is stored as not
            // granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                settings.setPermissionGranted(true);
            } else {
                settings.setPermissionGranted(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before recreating, so the new instance's onResume does not recreate
        // again.
        if (recreatePending) {
            recreatePending = false;
            recreate();
        }
        invalidateOptionsMenu();

        // Try to load new ad on resume, if it had been long enough since the last one loaded
        boolean isAdsEnabled = !AppPreferences.getInstance(this).isProPurchased() &&
                RemoteConfig.getInstance().getBoolean("bannerEnable");

        if (isAdsEnabled) {
            if (getApplicationContext() instanceof AdsApp && bannerAd != null) {
                ViewGroup container = findViewById(R.id.adContainer);
                // The shared banner is pointed at this activity's container on each resume, since
                // the banner outlives any single activity's views.
                bannerAd.container = container;
                // A banner loaded less than 3600000 ms (one hour) ago is shown again and its
                // refresh timer restarted; an older or missing one is loaded afresh.
                if (bannerAd.adView != null &&
                        System.currentTimeMillis() - bannerAd.lastLoadTime < 3600000L) {
                    bannerAd.showBanner();
                    bannerAd.startRefreshTimer();
                } else {
                    bannerAd.loadBanner();
                }
            }
        }

        // Until the intro is shown, the filter service is started and IntroActivity opens with
        // request code 2286, which onActivityResult handles. After the intro,
        // BetterExperienceDialog is offered while its flags say it has not been shown. Otherwise,
        // users without pro get a consent request with an empty callback.
        if (!settings.isIntroShown()) {
            startFilterService();
            Intent intent = new Intent(this, IntroActivity.class);
            startActivityForResult(intent, 2286);
        } else {
            if (!settings.preferences.getBoolean("isBetterExperienceDialogShown", false) &&
                    !BetterExperienceDialog.isShown) {
                BetterExperienceDialog dialog = new BetterExperienceDialog();
                dialog.show(getSupportFragmentManager(), null);
            }
            else {
                if (!settings.isProPurchased()) {
                    consentHelper.requestConsent(this, () -> {
                        // nothing to do
                    });
                }
            }
        }
        // The pending exact-alarm permission flag is reset to false on every resume.
        settings.preferences.edit().putBoolean("exactAlarmPermissionPending", false).apply();
        // A rating prompt of kind 0 is posted after 800 ms only when overlays are allowed, the
        // filter is playing, and the system is below Android O or the accessibility service is
        // enabled.
        if (FeatureChecker.isOverlayAllowed(this) && settings.isFilterPlaying() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                        OverlayService.isAccessibilityServiceEnabled(this))) {
            handler = new Handler();
            handler.postDelayed(new RatingPromptRunnable(this, 0), 800);
        }

        boolean shouldShowRateBtn = false;
        // The rate item shows after at least 2 hours of filter use and 12 hours since the last
        // prompt. A missing ratingLastShownTime reads 0, so the first check passes. Example: 3 h
        // used with the last prompt shown 5 h ago keeps it hidden.
        if (settings.getFilterUsedTime() >= 2 * 3600000L) {
            long lastRatingRequestTime = settings.preferences.getLong("ratingLastShownTime", 0);

            // If 12 hours from last request (or first request) have passed, show the option to rate
            if (System.currentTimeMillis() - lastRatingRequestTime >= 12 * 3600000L) {
                shouldShowRateBtn = true;
            }
        }

        // If the drawer menu or the rate item is absent, the NullPointerException is dropped and
        // the item is left as it is.
        try {
            ((NavigationView) findViewById(R.id.navigation)).getMenu().findItem(R.id.drawer_item_rate).setVisible(shouldShowRateBtn);
        }
        catch (NullPointerException ignored) {}

        // retention check
        AppPreferences pref = AppPreferences.getInstance(this);
        long now = System.currentTimeMillis();
        long firstOpen = pref.getFirstEnterTime();
        SharedPreferences sharedPreferences = pref.preferences;
        long diff = now - firstOpen;
        // Whole days since the first launch, truncated; for example, 36 hours gives 1. Each
        // milestone, 1, 2, 7 and 30, is logged once through its own retentionDayLogged flag. A
        // milestone day on which the activity never resumes is not logged later.
        int diffInDays = (int) (diff / 86400000L);
        if ((diffInDays == 1 || diffInDays == 2 ||
                diffInDays == 7 || diffInDays == 30) && !sharedPreferences.getBoolean("retentionDayLogged" + diffInDays, false)) {
            AnalyticsProvider.getInstance().logEvent("retention_" + diffInDays + "_day", new Bundle());
            sharedPreferences.edit().putBoolean("retentionDayLogged" + diffInDays, true).apply();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here pairs with deleteObserver in onStop, so update only handles events
        // between onStart and onStop.
        filterNotifier.addObserver(this);
        started = true;
        if (settings.isIntroShown()) {
            FeatureChecker.requestNotificationPermission(this);
            // After the intro, notification permission is requested and a rating prompt of kind 1
            // is posted 1.5 s later.
            new Handler().postDelayed(new RatingPromptRunnable(this, 1), 1500);
        }

        // Schedules the periodic reminder backup job unless it is already pending
        Context baseContext = getBaseContext();
        // Pending jobs are searched for id 2706; the periodic backup job is scheduled only when
        // none is found, so repeated starts do not add copies.
        JobScheduler jobScheduler = (JobScheduler) baseContext.getSystemService("jobscheduler");
        boolean jobPending = false;
        if (jobScheduler != null) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                if (jobInfo.getId() == 2706) {
                    jobPending = true;
                    break;
                }
            }
        }
        if (!jobPending) {
            Context applicationContext = getApplicationContext();
            JobScheduler appJobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");
            if (appJobScheduler != null) {
                // One-hour period (3600000 ms); persisted so the job is kept across device
                // reboots.
                appJobScheduler.schedule(new JobInfo.Builder(2706,
                        new ComponentName(applicationContext, ReminderBackupJobService.class)).setPeriodic(3600000L)
                        .setPersisted(true).build());
            }
        }

        // True when the pro activity was last opened at most 24 hours ago. TimeUnit.convert
        // truncates, so 24.9 hours counts as 24 and gives true, while 30 hours gives false. A
        // missing timestamp defaults to now and gives true.
        settings.setProActivityRecentlyOpened((int) TimeUnit.HOURS.convert(
                        Calendar.getInstance().getTimeInMillis() -
                                ((SharedPreferences)
                                        settings.preferences).getLong("proActivityLastOpenedTime",
                                        Calendar.getInstance().getTimeInMillis()),
                        TimeUnit.MILLISECONDS) <= 24);
        String prefKeyTimed;

        // Chooses the offer key. The key is "timed" for pro users, and also for users without pro
        // who were here within the past week while neither timed offer is both active and already
        // shown.
        if (!settings.isProPurchased()) {
            SharedPreferences connPrefs = (SharedPreferences) settings.preferences;
            long sinceLastUse = Calendar.getInstance().getTimeInMillis()
                    - connPrefs.getLong("lastUseTime", Calendar.getInstance().getTimeInMillis());
            prefKeyTimed = "timed_one_day";

            if (sinceLastUse <= 604800000L
                    && !(settings.isTimedOfferActive(1) && ((SharedPreferences)
                    settings.preferences).getBoolean("proTimedShown".concat("timed_one_day"), false))
                    && !(settings.isTimedOfferActive(7) && ((SharedPreferences)
                    settings.preferences).getBoolean("proTimedShown".concat("timed_seven_days"), false))) {
                prefKeyTimed = "timed";
            } else {
                // Otherwise, a running pro timer (a non-zero end time) keeps "timed". With no
                // timer, the first shown and active offer is switched off: the one-day offer keeps
                // key timed_one_day, and the seven-day offer uses timed_seven_days. With neither,
                // the key is timed_returning_user. Example: a user away for 10 days with no timer
                // and no offer shown gets timed_returning_user.
                SharedPreferences prefs = (SharedPreferences) settings.preferences;
                long timed = prefs.getLong("timerProTimerEndTime", 0);
                if (timed != 0) {
                    prefKeyTimed = "timed";
                } else {
                    if (settings.isTimedOfferActive(1) && ((SharedPreferences)
                            settings.preferences).getBoolean("proTimedShown".concat("timed_one_day"), false)) {
                        settings.setTimedOfferAvailable("timed_one_day", false);
                    } else {
                        if (settings.isTimedOfferActive(7) && ((SharedPreferences)
                                settings.preferences).getBoolean("proTimedShown".concat("timed_seven_days"), false)) {
                            settings.setTimedOfferAvailable("timed_seven_days", false);
                            prefKeyTimed = "timed_seven_days";
                        } else prefKeyTimed = "timed_returning_user";
                    }
                    // These flags are set whenever no timer was running, so the offer check below
                    // sees shouldShowProTimed as true.
                    settings.setReturningUser(true);
                    settings.setProActivityRecentlyOpened(false);
                    settings.setShowProTimed(true);
                }
            }
        } else {
            prefKeyTimed = "timed";
        }
        // The offer opens only for users without pro while a pro activity with the timed offer is
        // not already open.
        if (!settings.isProPurchased() && settings.shouldShowProTimed() && !((SharedPreferences) settings.preferences)
                .getBoolean("proActivityWithProTimedOpen", false)) {
            openProFeature(prefKeyTimed);
        }
    }

    @Override
    public final void onStop() {
        started = false;
        if (handler != null) {
            // Drops queued rating prompts so that they do not fire after the activity stops.
            handler.removeCallbacksAndMessages(null);
        }
        // Usage time is saved only when the settings report that a save is needed.
        if (settings.isUsageSaveNeeded()) {
            settings.setLastUsage(settings.getCurrentUsageTime());
            settings.saveUsage();
        }
        // The app's use ends here: its next start tells a returning user by this time.
        ((SharedPreferences) settings.preferences).edit().putLong("lastUseTime", Calendar.getInstance().getTimeInMillis()).apply();
        // Deregistering ends event handling until the next onStart.
        filterNotifier.deleteObserver(this);
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the filter service is started or a play event is
        // resent.
        if (hasFocus) {
            startFilterService();
        }
    }

    @Override
    public final void update(Observable observable, Object event) {
        // The event must be an ActionEvent. The type of its data depends on the action: a Filter
        // for a delete, an Integer schedule id for schedule events, a String feature for a pro
        // purchase.
        ActionEvent action = (ActionEvent) event;
        String actionName = action.action;
        Object data = action.data;
        switch (actionName) {
            case "com.lannero.screenfilterlibrary.util.EDIT_PRESSED":
            case "com.lannero.screenfilterlibrary.util.FILTER_CREATED":
                fragmentNavigator.replaceFragment(EditFilterFragment.class, null);
                invalidateOptionsMenu();
                break;
            case "com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED":
            case "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE":
                // The main pager is restored only when another fragment is shown, so these events
                // do nothing on the main pager.
                if (!fragmentNavigator.hasFragment(MainPagerFragment.class)) {
                    fragmentNavigator.replaceFragment(MainPagerFragment.class, null);
                    invalidateOptionsMenu();
                    break;
                }
                break;
            case "com.lannero.screenfilterlibrary.util.DELETE_PRESSED":
                FilterManager manager = this.filterManager;
                // Deleting the selected filter clears pending and current, parks the filter in
                // helper and stores filter_selected false, but only once the filter is ready.
                // Pending fragment transactions run before FILTER_REMOVED is sent, and a playing
                // filter is paused. Deleting any other non-null filter parks it in helper and
                // posts FILTER_REMOVED. A null data that is not the current filter does nothing.
                if ((Filter) manager.current == data) {
                    if (manager.isFilterReady()) {
                        manager.pending = null;
                        manager.helper = (Filter) manager.current;
                        manager.current = null;
                        ((AppPreferences) manager.primary).preferences.edit()
                                .putBoolean("filter_selected", false).apply();
                        getSupportFragmentManager().executePendingTransactions();
                        filterNotifier
                                .sendFilterEvent(1, this,
                                        "com.lannero.screenfilterlibrary.util.FILTER_REMOVED");
                        if (settings.isFilterPlaying()) {
                            settings.setFilterPlaying(false);
                            filterNotifier
                                    .sendFilterEvent(0, this,
                                            "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                        }
                    }
                } else if (data != null) {
                    manager.helper = (Filter) data;
                    getSupportFragmentManager().executePendingTransactions();
                    filterNotifier
                            .postEvent("com.lannero.screenfilterlibrary.util.FILTER_REMOVED");
                }
                break;
            case "com.lannero.screenfilterlibrary.util.EDIT_SCHEDULE_PRESSED":
            case "com.lannero.screenfilterlibrary.util.ADD_SCHEDULE_PRESSED":
                fragmentArgs = new Bundle();
                // data is unboxed to int, so these events need a non-null Integer schedule id.
                fragmentArgs.putInt("schedule_id", (Integer) data);
                fragmentArgs.putLong("filter_id", action.filterId);
                fragmentNavigator.replaceFragment(EditScheduleFragment.class, fragmentArgs);
                invalidateOptionsMenu();
                break;
            case "com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_DIALOG_NEGATIVE":
            case "com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_PRESSED":
                if (!fragmentNavigator.hasFragment(MainPagerFragment.class)) {
                    fragmentNavigator.replaceFragment(MainPagerFragment.class, null);
                    invalidateOptionsMenu();
                    break;
                }
                break;
            case "com.lannero.screenfilterlibrary.util.DELETED_FILTERS_PREFERENCE_PRESSED":
                fragmentNavigator.replaceFragment(DeletedFiltersFragment.class, null);
                invalidateOptionsMenu();
                break;
            case "com.lannero.screenfilterlibrary.util.GET_PRO_PRESSED":
                String feature = (String) data;
                AnalyticsProvider.getInstance().logEvent("pro_upgrade_clicked", new Bundle());
                // The purchase is launched for the feature string carried in the event, after the
                // click is logged.
                getIabHelper().launchPurchase(feature);
                break;
            case "com.lannero.screenfilterlibrary.util.INIT_BUG_OCCURRED":
                recreate();
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER":
                // The same rating prompt rule as in onResume applies, but without checking the
                // playing flag, since this event itself starts playback.
                if (FeatureChecker.isOverlayAllowed(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || OverlayService.isAccessibilityServiceEnabled(this))) {
                    handler = new Handler();
                    handler.postDelayed(new RatingPromptRunnable(this, 0),
                            800);
                }
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION":
                finish();
                break;
            case "com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED":
            case "com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED":
            case "com.lannero.screenfilterlibrary.util.SLIDER_RELEASED":
                // After an edit that keeps the original, a hidden restore item is shown with its
                // appearing animation. A null item, before the menu exists, is skipped.
                if (filterManager.hasKeptOriginal()) {
                    if (restoreMenuItem != null && !restoreMenuItem.isVisible()) {
                        restoreMenuItem.setVisible(true);
                        animationHelper.setMenuAnimation(restoreMenuItem, "restore+.json", null);
                        ((LottieDrawable) restoreMenuItem.getIcon()).playAnimation();
                    }
                }
                break;
        }
    }

    public final String formatUsageTime(long timeUsed) {
        // Whole units by truncation. Under an hour, only minutes show; under a day, only hours;
        // otherwise days plus the remaining hours. Example: 5400000 ms is 90 minutes, which is 1
        // hour and 0 days, so it shows 1 and the hours label and drops the 30 minutes. 26 hours
        // shows 1 day, 2 hours.
        long seconds = timeUsed / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        StringBuilder prefix = new StringBuilder(getString(R.string.drawer_filter_used) + ": ");

        if (days == 0) {
            if (hours == 0) {
                prefix.append(String.format(Locale.getDefault(), "%d", minutes % 60)).append(
                        getString(R.string.drawer_filter_used_minutes));
            }
            else {
                prefix.append(String.format(Locale.getDefault(), "%d", hours % 24)).append(
                        getString(R.string.drawer_filter_used_hours));
            }
        } else {
            prefix.append(String.format(Locale.getDefault(), "%d", days)).append(
                    getString(R.string.drawer_filter_used_days)).append(", ").append(
                    String.format(Locale.getDefault(), "%d", hours % 24)).append
                    (getString(R.string.drawer_filter_used_hours));
        }

        return prefix.toString();
    }

    public final void startFilterService() {
        // When playing, a play event with the current filter colour is sent.
        if (settings.isFilterPlaying()) {
            filterNotifier.sendFilterEvent(filterManager.getCurrentFilterColor(), this,
                    "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
        } else {
            // Filter is paused: start the overlay service directly
            try {
                Intent intent = new Intent(this, OverlayService.class);
                intent.setPackage(getPackageName());
                // When paused, the overlay is marked not visible and prepared before
                // OverlayService starts. From Android O the service is started as a foreground
                // service.
                AppPreferences.getInstance(this).setOverlayVisible(false);
                FilterUtils.prepareOverlay(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                    return;
                }
                // Any exception from starting the service is dropped, leaving the service
                // unstarted until the next focus gain or call.
                startService(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
