/*
 * Runs a deferred check for the main activity. Kind 0 decides whether to show a rating dialog; any
 * other kind runs FeatureChecker.check. The rating path returns early unless the never button was
 * not pressed, 48 hours have passed since the last prompt, and the filter has been used for at
 * least two hours.
 */
package app.ads;


import app.dialog.GoogleRateDialog;
import app.dialog.RateDialog;
import app.filter.AppPreferences;
import app.filter.FeatureChecker;

import com.lannero.nightshift.activity.MainActivity;

public final class RatingPromptRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public RatingPromptRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                boolean buttonPressed = activity.settings.preferences.getBoolean("ratingDialogNeverButtonPressed", false);
                if(buttonPressed) {
                    return;
                }
                // Prompt at most once every 48 hours
                long lastShownTime = activity.settings.preferences.getLong("ratingLastShownTime", 0L);
                long now = System.currentTimeMillis();
                long duration = now - lastShownTime;
                // 3600000 ms is one hour; a prompt shown 47 hours ago gives 169200000, below
                // 172800000, so nothing is shown. With no stored time, the default 0 makes the gap
                // huge, so the first check passes.
                if(duration < 3600000L * 48) {
                    return;
                }
                long filterOnDuration = activity.settings.getFilterUsedTime();
                // The used time is compared with 7200000, two hours in milliseconds.
                if(filterOnDuration < 3600000L * 2) {
                    return;
                }
                buttonPressed = activity.settings.preferences.getBoolean("googlePlayDialogPositiveButtonPressed", false);
                // Skipped once the positive button was pressed, and runs only while
                // MainActivity.started is set and the activity is not finishing.
                if(!buttonPressed && MainActivity.started && !activity.isFinishing()) {
                    AppPreferences appPreferences = activity.settings;
                    // Dialog types 5 and 0 each pick a dialog; any other type shows nothing.
                    if(appPreferences.getRatingDialogType() == 5) {
                        GoogleRateDialog dialog = new GoogleRateDialog();
                        dialog.show(activity.getSupportFragmentManager(), null);
                    } else if(appPreferences.getRatingDialogType() == 0) {
                        RateDialog dialog = new RateDialog();
                        dialog.show(activity.getSupportFragmentManager(), null);
                    }
                }
                break;
            default:
                FeatureChecker.check(activity);
                break;
        }
    }
}
