/*
 * Shows an onboarding pager of numberOfLayouts pages (6 unless the launching intent's
 * NUMBER_OF_LAYOUTS extra sets another count), with tab dots and skip and next buttons. Every
 * onStart re-checks overlay permission, the accessibility service, saved clicked flags for
 * device-specific settings, and ad consent. Each check marks the matching pager button, found by
 * its tag, as done. A card tagged permissions_granted is colored and enabled once overlay is
 * granted, accessibility or the extra flag holds, and consent is settled or not needed. Pressing
 * back before the intro is marked shown closes the whole task.
 */
package com.lannero.nightshift.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.ads.BaseAdActivity;
import app.ads.IntroClickListener;
import app.ads.PageChangeListener;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;
import com.google.android.material.tabs.TabLayout;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;

import app.intro.IntroPagerAdapter;

import java.util.Objects;

public class IntroActivity extends BaseAdActivity {

    public static final int FIRST_PAGE = 0;

    public int numberOfLayouts = 6;

    public Button nextButton;

    public Button skipButton;

    public ViewPager viewPager;

    public AppPreferences preferences;

    /**
     * The three flags only ever change from false to true here, and a permission revoked later
     * does not reset them. extraPermissionGranted is never set in this class.
     */
    public Boolean overlayPermissionGranted = false;

    public Boolean accessibilityPermissionGranted = false;

    public Boolean extraPermissionGranted = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // super has already started finishing this activity. When the intro was never marked
        // shown, finishAffinity also finishes the activities below it in the task, so nothing is
        // left to return to.
        if (!appPreferences.isIntroShown()) {
            this.finishAffinity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.preferences = AppPreferences.getInstance(this);
        // Locale and theme are applied before setContentView so the inflated layout picks them up.
        FilterUtils.setAppLocale(this, this.preferences.preferences.getInt("language_options", -1));
        FilterUtils.applyAppTheme(this);

        this.setContentView(R.layout.activity_intro);
        if (this.getIntent().hasExtra("NUMBER_OF_LAYOUTS")) {
            Bundle extras = this.getIntent().getExtras();
            Objects.requireNonNull(extras);
            // hasExtra guarantees non-null extras. If the extra is not an int, getInt returns 0
            // and the pager has no pages.
            this.numberOfLayouts = extras.getInt("NUMBER_OF_LAYOUTS");
        }

        this.viewPager = this.findViewById(R.id.view_pager);

        IntroPagerAdapter viewPagerAdapter = new IntroPagerAdapter(this.numberOfLayouts);
        this.viewPager.setAdapter(viewPagerAdapter);

        this.viewPager.addOnPageChangeListener(new PageChangeListener(0, this));

        TabLayout tabDots = this.findViewById(R.id.tabDots);
        // false means the tabs are not rebuilt if the adapter's data changes later.
        tabDots.setupWithViewPager(this.viewPager, false);

        this.skipButton = this.findViewById(R.id.btn_skip);
        this.skipButton.setOnClickListener(new IntroClickListener(this, 0));

        this.nextButton = this.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new IntroClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so coming back from a settings screen refreshes the buttons and the
        // final card.
        this.refreshPermissionStatus();
    }

    public final void refreshPermissionStatus() {
        if (FeatureChecker.isOverlayAllowed(this)) {
            this.overlayPermissionGranted = true;
            // Buttons are found by tag among the pager's currently created pages. A page that is
            // not built yet gives null, which setPermissionButtonState ignores.
            Button btn = this.viewPager.findViewWithTag(this.getString(R.string.permission_draw_over_apps));
            String text = this.getString(R.string.permission_granted);
            this.setPermissionButtonState(btn, text, true);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (OverlayService.isAccessibilityServiceEnabled(this)) {
                this.accessibilityPermissionGranted = true;
                Button btn = this.viewPager.findViewWithTag(this.getString(R.string.dialog_accessibility_title));
                String text = this.getString(R.string.permission_enabled);
                this.setPermissionButtonState(btn, text, true);
            }
        } else {
            // Below API 26 the accessibility step counts as granted without any check.
            this.accessibilityPermissionGranted = true;
        }

        for (Intent intent : FeatureChecker.floatingWindowIntents) {
            // Only the first resolvable intent counts;
            // the break runs whether or not the saved click flag is set.
            if (this.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (this.preferences.preferences.getBoolean("oppoFloatingWindowSettingsClicked", false)) {
                    Button btn = this.viewPager.findViewWithTag("floating window filtering");
                    String text = this.getString(R.string.permission_enabled);
                    this.setPermissionButtonState(btn, text, true);
                }
                break;
            }
        }

        for (Intent intent : FeatureChecker.protectedAppsIntents) {
            if (this.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (this.preferences.preferences.getBoolean("huaweiEnableProtectionClicked", false)) {
                    // The button tag differs below API 26 and from API 26 on.
                    String tag = sdkInt < Build.VERSION_CODES.O ? "huawei" : "Huawei protected apps oreo";

                    Button btn = this.viewPager.findViewWithTag(tag);
                    String text = this.getString(R.string.permission_enabled);
                    this.setPermissionButtonState(btn, text, true);
                }
                break;
            }
        }

        if (FeatureChecker.isWikoDevice(this)
                && this.preferences.preferences.getBoolean("wikoEnableProtectionClicked", false)) {
            Button btn = this.viewPager.findViewWithTag("wiko");
            String text = this.getString(R.string.permission_enabled);
            this.setPermissionButtonState(btn, text, true);
        }

        if (this.viewPager.findViewWithTag("CONSENT") != null) {
            if (this.preferences.isProPurchased()) {
                // With the pro flag set, the view two levels above the consent button is hidden
                // instead of marked done. Otherwise it is marked done once ads can be requested or
                // the consent request has ended.
                View consentParent = (View) this.viewPager.findViewWithTag("CONSENT").getParent();
                ((ViewGroup) consentParent.getParent()).setVisibility(View.GONE);
            } else if (this.consentHelper.consentInformation.canRequestAds() || this.consentHelper.consentRequestEnded) {
                Button btn = this.viewPager.findViewWithTag("CONSENT");
                String text = this.getString(R.string.done);
                this.setPermissionButtonState(btn, text, true);
            }
        }

        // Example: overlay granted, API below 26 (so accessibility counts as granted) and a pro
        // purchase together enable the card whatever the consent state. The card is never disabled
        // again here.
        if (this.overlayPermissionGranted && (this.accessibilityPermissionGranted || this.extraPermissionGranted) && (this.consentHelper.consentInformation.canRequestAds() || this.consentHelper.consentRequestEnded || this.viewPager.findViewWithTag("CONSENT") == null || this.preferences.isProPurchased()) && this.viewPager.findViewWithTag("permissions_granted") != null) {
            CardView finalCard = this.viewPager.findViewWithTag("permissions_granted");
            finalCard.setCardBackgroundColor(this.getResources().getColor(R.color.orangeA400, this.getTheme()));
            finalCard.setEnabled(true);
        }
    }

    /**
     * Does nothing for a null button. buttonText is shown as literal text.
     */
    public final void setPermissionButtonState(Button permissionButton, String buttonText, boolean isGranted) {
        if (permissionButton != null) {
            Drawable drawable;
            if (isGranted) {
                permissionButton.setTextColor(this.getResources().getColor(R.color.permissions_color_green, this.getTheme()));
                permissionButton.setText(buttonText);

                // newDrawable from the constant state plus mutate gives this button its own
                // drawable, so the color filter does not tint other users of the same icon.
                drawable = this.getResources().getDrawable(R.drawable.ic_check_circle, this.getTheme()).getConstantState().newDrawable();
                drawable.mutate().setColorFilter(this.getResources().getColor(R.color.permissions_color_green), PorterDuff.Mode.SRC_ATOP);
            } else {
                permissionButton.setTextColor(this.getResources().getColor(R.color.permissions_color_red, this.getTheme()));
                permissionButton.setText(buttonText);

                drawable = this.getResources().getDrawable(R.drawable.ic_close, this.getTheme()).getConstantState().newDrawable();
                drawable.mutate().setColorFilter(this.getResources().getColor(R.color.permissions_color_red), PorterDuff.Mode.SRC_ATOP);
            }

            // Puts the icon at the end side and clears the start, top and bottom compound
            // drawables.
            permissionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
