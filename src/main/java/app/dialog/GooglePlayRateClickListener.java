/*
 * Handles the three store-rating buttons of GoogleRateDialog. Action 0 only dismisses. Action 1
 * stores that the never button was pressed. Any other action stores that the positive button was
 * pressed and opens this app's store listing. Every branch ends with dismiss. Action 1 reads the
 * dialog's cached preferences field, so it depends on onCreateDialog having run, while the default
 * branch fetches AppPreferences itself.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.filter.AppPreferences;
import app.prefs.PrefsEditor;

public final class GooglePlayRateClickListener implements View.OnClickListener {

    public final int action;
    public final GoogleRateDialog owner;

    public GooglePlayRateClickListener(GoogleRateDialog googleRateDialog, int action) {
        this.action = action;
        owner = googleRateDialog;
    }

    @Override
    public final void onClick(View view) {
        GoogleRateDialog googleRateDialog = owner;
        String packageName;
        switch (action) {
            case 0:
                googleRateDialog.dismiss();
                return;
            case 1:
                PrefsEditor.putBoolean(googleRateDialog.preferences.preferences, "ratingDialogNeverButtonPressed", true);
                googleRateDialog.dismiss();
                return;
            default:
                // mark positive button pressed
                PrefsEditor.putBoolean(AppPreferences.getInstance(googleRateDialog.requireContext()).preferences,
                        "googlePlayDialogPositiveButtonPressed", true);
                // Tries the market: scheme first and falls back to the Play Store web page. The
                // fallback runs when startActivity throws ActivityNotFoundException
                // (no app handles market: links).
                try {
                    packageName = googleRateDialog.requireContext().getPackageName();
                    String marketUrl = "market://details?id=" + packageName;
                    final Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    googleRateDialog.startActivity(appStoreIntent);
                } catch (ActivityNotFoundException e1) {
                    // no store app, fall back to the web page
                    try {
                        packageName = googleRateDialog.requireContext().getPackageName();
                        String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                        final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                        googleRateDialog.startActivity(webIntent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                googleRateDialog.dismiss();
                return;
        }
    }
}
