/*
 * Runs an upgrade screen. On creation it gets a shared view model and the preferences, binds the
 * layout by hand (failing if any required view is absent), wires the restore, purchase and close
 * buttons, and fills a paged carousel with a dot indicator. It records the launch source and the
 * open time in preferences, clears the timer and offer flags once the stored end time has passed,
 * and, while a timed offer is shown, reveals the confetti and countdown views and starts a
 * countdown held in the view model. onDestroy cancels the page timer, and onResume closes the
 * screen once a purchase is recorded.
 */
package com.lannero.nightshift.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ads.BaseAdActivity;
import app.ads.PageChangeListener;
import ads.ProPurchaseClickListener;
import app.ads.ProTimerTask;
import app.ads.ProUpgradeClickListener;
import app.ads.TimedActionTimer;

import com.lannero.eyeshield.R;
import com.lannero.eyeshield.databinding.ActivityProUpgradeBinding;

import viewmodel.AppViewModel;

import java.util.Calendar;
import java.util.Objects;
import java.util.Timer;

import upgrade.OfferFragment;
import upgrade.ProFragment;
import app.adapter.ProPagerAdapter;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import me.relex.circleindicator.CircleIndicator;

import app.filter.AppPreferences;
import app.filter.FilterUtils;

import nl.dionsegijn.konfetti.KonfettiView;

import app.ui.holder.MultiViewHolder;

import analytics.AnalyticsProvider;

public final class ProUpgradeActivity extends BaseAdActivity {
    /**
     * Page index that, when the screen opens on it, turns on the repeating page timer.
     */
    public static final int defaultPage = 0;
    /**
     * Fixed at true, so onCreate always installs the offer fragment and hides the subscription
     * description.
     */
    public final boolean useOfferFragment = true;
    /**
     * Initialised here so onDestroy has a timer to cancel even when onCreate schedules none.
     */
    public Timer pageTimer = new Timer();
    public AppViewModel proActivityViewModel;
    public AppPreferences preferencesHelper;
    public int currentPage;
    public MultiViewHolder fragmentHelper;
    /**
     * Built by hand in onCreate and null until then.
     */
    public ActivityProUpgradeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set first, because getPreferencesHelper is read later in onCreate and again in
        // onResume.
        this.preferencesHelper = AppPreferences.getInstance(this);

        this.fragmentHelper = new MultiViewHolder(this);
        // Obtain the view model under the provider's default key for its class
        ViewModelStore viewModelStore = getViewModelStore();
        // Factory and creation extras come from the activity's defaults, so creation matches a
        // plain provider lookup.
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(AppViewModel.class);
        // Kotlin reports a null qualified name for local or anonymous classes, which could not
        // form a stable key.
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key format the library uses for get(Class), so this returns the instance any other
        // class-based lookup in this activity's store would get.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName;
        this.proActivityViewModel = viewModelProvider.get(key, AppViewModel.class);

        FilterUtils.applyAppTheme(this);
        // Bind the layout's views; missingId holds the id of the view being looked up
        View rootView = getLayoutInflater().inflate(R.layout.activity_pro_upgrade, null, false);
        // Each successful lookup advances missingId to the next id, so if one fails the exception
        // at the end names the first view that was not found.
        int missingId = R.id.buttonRestore;
        AppCompatButton buttonRestore = ViewBindings.findChildViewById(rootView, R.id.buttonRestore);
        if (buttonRestore != null) {
            missingId = R.id.buttonUpgrade;
            AppCompatButton buttonUpgrade = ViewBindings.findChildViewById(rootView, R.id.buttonUpgrade);
            if (buttonUpgrade != null) {
                missingId = R.id.closeProActivity;
                ImageView closeProActivity = ViewBindings.findChildViewById(rootView, R.id.closeProActivity);
                if (closeProActivity != null) {
                    missingId = R.id.fragment_container;
                    LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
                    if (fragmentContainer != null) {
                        missingId = R.id.offerEndsContent;
                        LinearLayout offerEndsContent = ViewBindings.findChildViewById(rootView, R.id.offerEndsContent);
                        if (offerEndsContent != null) {
                            missingId = R.id.offerEndsTextView;
                            TextView offerEndsTextView = ViewBindings.findChildViewById(rootView, R.id.offerEndsTextView);
                            if (offerEndsTextView != null) {
                                missingId = R.id.pagerView;
                                LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, R.id.pagerView);
                                if (pagerLayout != null) {
                                    missingId = R.id.proConfetti;
                                    KonfettiView proConfetti = ViewBindings.findChildViewById(rootView, R.id.proConfetti);
                                    if (proConfetti != null) {
                                        missingId = R.id.proConfettiHeader;
                                        ImageView proConfettiHeader = ViewBindings.findChildViewById(rootView, R.id.proConfettiHeader);
                                        if (proConfettiHeader != null) {
                                            missingId = R.id.proUpgradePageIndicator;
                                            CircleIndicator proUpgradePageIndicator = ViewBindings.findChildViewById(rootView, R.id.proUpgradePageIndicator);
                                            if (proUpgradePageIndicator != null) {
                                                missingId = R.id.proUpgradePager;
                                                ViewPager proUpgradePager = ViewBindings.findChildViewById(rootView, R.id.proUpgradePager);
                                                if (proUpgradePager != null) {
                                                    missingId = R.id.subscriptionDescription;
                                                    TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, R.id.subscriptionDescription);
                                                    if (subscriptionDescription != null) {
                                                        // The cast requires the layout's root to be a
                                                        // RelativeLayout; any other root throws
                                                        // ClassCastException.
                                                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                        ActivityProUpgradeBinding newBinding = new ActivityProUpgradeBinding();
                                                        newBinding.rootView = relativeLayout;
                                                        newBinding.buttonRestore = buttonRestore;
                                                        newBinding.buttonUpgrade = buttonUpgrade;
                                                        newBinding.closeProActivity = closeProActivity;
                                                        newBinding.offerEndsContent = offerEndsContent;
                                                        newBinding.proConfetti = proConfetti;
                                                        newBinding.proConfettiHeader = proConfettiHeader;
                                                        newBinding.proUpgradePageIndicator = proUpgradePageIndicator;
                                                        newBinding.proUpgradePager = proUpgradePager;
                                                        newBinding.subscriptionDescription = subscriptionDescription;
                                                        // Assigned before the listeners and visibility
                                                        // changes below read from binding.
                                                        binding = newBinding;
                                                        setContentView(relativeLayout);

                        String source = null;
                        Bundle extras = getIntent().getExtras();
                        // Stays null when the intent has no extras or no "source" entry; null is
                        // still written to preferences and passed to the purchase listener.
                        if (extras != null) source = extras.getString("source");
                        getPreferencesHelper().preferences.edit().putString("proActivitySource", source).apply();

                        Bundle pageExtras = getIntent().getExtras();
                        // Null only when the intent carries no extras at all; with extras but no
                        // "pagePosition" key, getInt gives 0, the default page.
                        Integer pagePosition = (pageExtras != null) ? Integer.valueOf(pageExtras.getInt("pagePosition")) : null;

                        // restore button
                        binding.buttonRestore.setOnClickListener(new ProUpgradeClickListener(this, 0));

                        // upgrade button
                        binding.buttonUpgrade.setOnClickListener(new ProPurchaseClickListener(this, 0, source));

                        // close button
                        binding.closeProActivity.setOnClickListener(new ProUpgradeClickListener(this, 1));

                        if (useOfferFragment) {
                            // The subscription description is hidden whenever
                            // the offer fragment is used.
                            fragmentHelper.replaceFragment(OfferFragment.class, null);

                            binding.subscriptionDescription.setVisibility(View.GONE);
                        } else {
                            fragmentHelper.replaceFragment(ProFragment.class, null);
                        }

                        binding.proUpgradePager.setAdapter(new ProPagerAdapter(this, R.layout.view_pro_pager_upgrade_item));

                        // Attached after the adapter is set, so the indicator can read the page
                        // count.
                        binding.proUpgradePageIndicator.setViewPager(binding.proUpgradePager);

                        binding.proUpgradePager.addOnPageChangeListener(new PageChangeListener(1, this));

                        // Obtain page position and set that as the currently displayed page
                        ViewPager pagerView = binding.proUpgradePager;
                        Objects.requireNonNull(pagePosition);
                        // Launching with no extras fails at the check above. For example,
                        // pagePosition 2 opens the third page and schedules no timer.
                        pagerView.setCurrentItem(pagePosition.intValue());

                        // Repeat the page task every 3 seconds when opened on the first page
                        if (pagePosition.intValue() == defaultPage) {
                            // A fresh timer replaces the one from the field initialiser; onDestroy
                            // cancels whichever timer the field holds.
                            pageTimer = new Timer();

                            // java.util.Timer runs the task on its own background thread, first
                            // after 3000 ms and then every 3000 ms.
                            pageTimer.schedule(new ProTimerTask(this, 2), 3000, 3000);
                        }
                        String error = getIabHelper().getLastError();
                        // A non-empty error from getIabHelper() is shown as a short toast.
                        if (error.length() > 0) {
                            String errorText = getIabHelper().getLastError();
                            Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
                        }
                        ((SharedPreferences) getPreferencesHelper().preferences).edit().putLong("proActivityLastOpenedTime", Calendar.getInstance().getTimeInMillis()).apply();
                        // Stored end minus now. If the key is absent the end is 0, so the result
                        // is negative. For example, an end 5000 ms ahead gives 5000.
                        long timeRemaining = ((SharedPreferences) getPreferencesHelper().preferences).getLong("timerProTimerEndTime", 0) - Calendar.getInstance().getTimeInMillis();
                        // Only a strictly negative value clears both flags; exactly 0 leaves them
                        // as they are.
                        if (timeRemaining < 0) {
                            getPreferencesHelper().setProTimerActive(false);
                            getPreferencesHelper().setProOfferActive(false);
                        }
                        // Read after the flags may have been cleared above.
                        if (getPreferencesHelper().isProTimerOfferShown()) {
                            binding.proConfettiHeader.setVisibility(View.VISIBLE);

                            binding.proConfetti.setVisibility(View.VISIBLE);

                            binding.offerEndsContent.setVisibility(View.VISIBLE);
                            AppViewModel viewModel = proActivityViewModel;
                            // Start the countdown once, for at most 61 seconds
                            if (viewModel.offerTimer == null) {
                                // For example, 30000 ms left starts a 30000 ms countdown, 120000
                                // ms left is capped to 61000 ms, and exactly 0 gets the full 61000
                                // ms.
                                if (timeRemaining == 0) {
                                    viewModel.remainingTime.setValue(61000L);
                                } else {
                                    viewModel.remainingTime.setValue(Math.min(timeRemaining, 61000L));
                                }
                                // Reads back the value just set; the non-null check guards the
                                // boxed Long before unboxing.
                                Long remaining = (Long) viewModel.remainingTime.getValue();
                                Objects.requireNonNull(remaining);
                                long remainingMillis = remaining.longValue();
                                (viewModel.offerTimer = new TimedActionTimer(viewModel, remainingMillis, 2)).start();
                            }
                            // Restore is hidden while the timed offer is shown and visible
                            // otherwise.
                            binding.buttonRestore.setVisibility(View.GONE);
                        } else {
                            binding.buttonRestore.setVisibility(View.VISIBLE);
                        }
                        // Callers get this unless another result is set
                        // later.
                        setResult(RESULT_CANCELED);
                        // Logged with an empty parameter bundle.
                        AnalyticsProvider.getInstance().logEvent("pro_page_opened", new Bundle());
                        // Returning here skips the throw below, which runs only when a view lookup
                        // failed.
                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full "package:type/name" form of the first id that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further page-task runs; purge then drops cancelled tasks from the
        // timer's queue.
        pageTimer.cancel();
        this.pageTimer.purge();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on each resume, so returning here after a purchase completes elsewhere closes
        // the screen.
        if (getPreferencesHelper().isProPurchased()) finish();
    }

    public final AppPreferences getPreferencesHelper() {
        return this.preferencesHelper;
    }
}
