/*
 * Handles clicks on the pro upgrade screen by kind. Kind 0 queries existing purchases through a
 * ServiceCallback. Kind 1 closes the screen after saving the offer state and turning off the
 * paywall. Any other kind opens a help page in a browser and shows a snackbar when no app can open
 * it.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import callback.ServiceCallback;
import app.filter.AppPreferences;
import app.filter.FilterUtils;
import viewmodel.AppViewModel;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.ProUpgradeActivity;
import com.lannero.eyeshield.databinding.ActivityProUpgradeBinding;

import java.util.Calendar;

public final class ProUpgradeClickListener implements View.OnClickListener {
    public final int kind;
    public final ProUpgradeActivity activity;

    public ProUpgradeClickListener(ProUpgradeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProUpgradeActivity activity;
        CountDownTimer timer;
        switch (kind) {
            case 0:
                activity = this.activity;
                // ServiceCallback kind 5 receives the purchase result.
                ServiceCallback listener = new ServiceCallback(5, activity);
                activity.getIabHelper().queryPurchases(listener);
                break;
            case 1:
                activity = this.activity;
                // The close time and remaining offer time are saved only while the timed offer is
                // active; otherwise the screen just closes.
                if (activity.getPreferencesHelper().isTimerOfferActive()) {
                    ((SharedPreferences) activity.getPreferencesHelper().preferences).edit()
                            .putLong("proClosedTime", Calendar.getInstance().getTimeInMillis()).apply();

                    // Keep the remaining offer time and stop the countdown
                    AppPreferences appPreferences = activity.getPreferencesHelper();
                    AppViewModel appViewModel = activity.proActivityViewModel;

                    // Null while the remaining time has not been set yet.
                    Object data = appViewModel.remainingTime.getValue();

                    // remainingTime must hold a value by this point, because putLong unboxes the
                    // Long.
                    Long remainingTime = (Long) data;
                    ((SharedPreferences) appPreferences.preferences).edit()
                            .putLong("lastTimerTime", remainingTime).apply();
                    appViewModel = activity.proActivityViewModel;

                    timer = appViewModel.offerTimer;
                    // offerTimer is null when no countdown was started; cancelling stops further
                    // ticks, so the saved value stays the last remaining time.
                    if(timer != null) {
                        timer.cancel();
                    }
                }

                ((SharedPreferences) activity.getPreferencesHelper().preferences).edit()
                        .putBoolean("shouldShowPaywall", false).apply();
                // shouldShowPaywall is written as false before finishing, so the intro's page-5
                // check, which otherwise defaults to not-purchased, no longer opens the paywall.
                activity.finish();
                break;
            default:
                activity = this.activity;
                try {
                    String url = "https://support.example/night-shift-help";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // An ACTION_VIEW intent with an https URI needs an app that can open it; when
                    // none exists, startActivity throws ActivityNotFoundException, which the catch
                    // below handles.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ActivityProUpgradeBinding binding = activity.binding;
                    RelativeLayout relativeLayout = binding.rootView;
                    // The snackbar is anchored to the binding's root layout, so it appears on this
                    // screen.
                    FilterUtils.showSnackbar(relativeLayout, R.string.unable_to_open_browser);
                }
                break;
        }
    }
}
