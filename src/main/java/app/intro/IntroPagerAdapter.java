/*
 * Builds each intro page on demand from one shared page layout, filling its title, text and step
 * buttons by position; any position past 4 gets the final card. Step buttons come from addStep,
 * each tagged and wired to open a system screen and then show a how-to dialog, and the device page
 * adds only the steps whose settings screens exist on this phone. After every pager update
 * finishUpdate has IntroActivity refresh its permission status, and destroyItem drops the page
 * view that instantiateItem returned, which is also the key isViewFromObject compares.
 */
package app.intro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.IntroActivity;

import app.ads.IntroClickListener;
import app.dialog.AccessibilityDialog;
import app.dialog.HuaweiProtectedAppsDialog;
import app.dialog.HuaweiProtectedAppsOreoDialog;
import app.dialog.OppoFloatingWindowDialog;
import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterManager;
import app.model.Filter;

import java.util.ArrayList;

/**
 * The intro's pages, in order: welcome, the overlay permission, the accessibility service, the
 * phone maker's background settings, the ads consent and the final card that starts the filter.
 * Each step's button carries the tag that IntroActivity looks it up by, opens its system screen
 * and shows its how-to dialog. The page count is the first count of these pages.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    /**
     * Returned unchanged by getCount; with 6 the pages are 0 to 5, and any count above 6 repeats
     * the final card at each extra position.
     */
    public final int count;

    public IntroPagerAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container's context must be an IntroActivity, or this cast throws
        // ClassCastException.
        IntroActivity activity = (IntroActivity) container.getContext();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated unattached so the page is added to the container once, at the end, after its
        // content is set.
        View page = inflater.inflate(R.layout.intro_page, container, false);
        TextView title = page.findViewById(R.id.intro_title);
        TextView text = page.findViewById(R.id.intro_text);
        LinearLayout steps = page.findViewById(R.id.intro_steps);
        switch (position) {
            case 0:
                title.setText(R.string.intro_welcome_title);
                text.setText(R.string.intro_welcome_text);
                break;
            case 1:
                title.setText(R.string.permission_draw_over_apps);
                text.setText(R.string.dialog_draw_permission_message);
                // The button's tag is the same string the title shows, so IntroActivity can find
                // it by that text.
                addStep(steps, activity.getString(R.string.permission_draw_over_apps), R.string.intro_allow, v -> {
                    FeatureChecker.requestOverlayPermission(activity);
                    show(activity, new AccessibilityDialog(), "draw_over_other_apps");
                });
                break;
            case 2:
                title.setText(R.string.dialog_accessibility_title);
                text.setText(R.string.dialog_accessibility_message);
                addStep(steps, activity.getString(R.string.dialog_accessibility_title), R.string.intro_allow, v -> {
                    activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    show(activity, new AccessibilityDialog(), "accessibility");
                });
                break;
            case 3:
                title.setText(R.string.intro_device_title);
                text.setText(R.string.intro_device_text);
                addDeviceSteps(activity, steps, text);
                break;
            case 4:
                title.setText(R.string.dialog_consent_title);
                // With attachToRoot true, inflate returns steps itself, so section is the steps
                // layout and the lookup below searches the consent views inside it.
                View section = inflater.inflate(R.layout.intro_consent_section, steps, true);
                section.findViewById(R.id.intro_consent_button).setOnClickListener(new IntroClickListener(this, activity));
                break;
            default:
                title.setText(R.string.intro_done_title);
                text.setText(R.string.intro_done_text);
                inflater.inflate(R.layout.intro_final_card, steps, true);
                // findViewWithTag returns the first view under steps with that tag, which the
                // final card layout supplies; the button starts disabled here.
                steps.findViewWithTag("permissions_granted").setEnabled(false);
                steps.findViewWithTag("permissions_granted").setOnClickListener(v -> {
                    // The intro is done: MainActivity plays the filter when this result arrives. On
                    // a first run none is current yet, so the first listed filter is picked.
                    FilterManager filterManager = FilterManager.getSingleton(activity);
                    // On an empty secondary list nothing is selected and current stays null.
                    if (filterManager.current == null && !((ArrayList) filterManager.secondary).isEmpty()) {
                        filterManager.selectFilter((Filter) ((ArrayList) filterManager.secondary).get(0));
                    }
                    // Both flags are set before the result is returned and the activity finishes.
                    AppPreferences preferences = AppPreferences.getInstance(activity);
                    preferences.setIntroShown(true);
                    preferences.setPlayAfterIntro(true);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                });
                break;
        }
        // The pager expects instantiateItem to add the view to the container itself; the same view
        // is returned as the page key.
        container.addView(page);
        return page;
    }

    /** Pages come and go as the user swipes, so their buttons get the current state once attached. */
    @Override
    public void finishUpdate(ViewGroup container) {
        ((IntroActivity) container.getContext()).refreshPermissionStatus();
    }

    /** The floating-window, protected-apps and Wiko steps of the phones that have them. */
    private void addDeviceSteps(IntroActivity activity, LinearLayout steps, TextView text) {
        // Each click below records in these preferences that its settings screen was opened,
        // before starting it.
        SharedPreferences prefs = AppPreferences.getInstance(activity).preferences;
        Intent floating = resolvable(activity, FeatureChecker.floatingWindowIntents);
        // A step appears only when one of the candidate intents resolves on this phone, and its
        // click starts that exact intent.
        if (floating != null) {
            addStep(steps, "floating window filtering", R.string.intro_floating_window, v -> {
                prefs.edit().putBoolean("oppoFloatingWindowSettingsClicked", true).apply();
                activity.startActivity(floating);
                show(activity, new OppoFloatingWindowDialog(), null);
            });
        }
        Intent protectedApps = resolvable(activity, FeatureChecker.protectedAppsIntents);
        if (protectedApps != null) {
            // Read once when the page is built, so the tag and the dialog chosen on click agree.
            boolean oreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            addStep(steps, oreo ? "Huawei protected apps oreo" : "huawei", R.string.intro_protected_apps, v -> {
                prefs.edit().putBoolean("huaweiEnableProtectionClicked", true).apply();
                activity.startActivity(protectedApps);
                show(activity, oreo ? new HuaweiProtectedAppsOreoDialog() : new HuaweiProtectedAppsDialog(), null);
            });
        }
        if (FeatureChecker.isWikoDevice(activity)) {
            addStep(steps, "wiko", R.string.intro_wiko, v -> {
                prefs.edit().putBoolean("wikoEnableProtectionClicked", true).apply();
                activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            });
        }
        // steps is empty on a freshly inflated page, so zero children means none of the three
        // checks added a step and the text is replaced.
        if (steps.getChildCount() == 0) {
            text.setText(R.string.intro_device_none);
        }
    }

    /**
     * Returns the first intent, in iteration order, that an activity can handle with
     * MATCH_DEFAULT_ONLY, or null if none does or the list is empty; given two intents where only
     * the second resolves, the second is returned.
     */
    private static Intent resolvable(Activity activity, Iterable<Intent> intents) {
        for (Intent intent : intents) {
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Inflated unattached so inflate returns the button itself for the cast; attached, it would
     * return steps. Buttons stack in the order of the calls.
     */
    private static void addStep(LinearLayout steps, String tag, int label, View.OnClickListener listener) {
        Button button = (Button) LayoutInflater.from(steps.getContext()).inflate(R.layout.intro_step_button, steps, false);
        button.setTag(tag);
        button.setText(label);
        button.setOnClickListener(listener);
        steps.addView(button);
    }

    /**
     * The device dialogs pass a null tag, so they cannot be found by tag in the fragment manager
     * later.
     */
    private static void show(IntroActivity activity, DialogFragment dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * instantiateItem returns the page view itself, so identity is the whole test.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
