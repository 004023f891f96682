/*
 * Reacts to a change on RateDialog's rating bar only while MainActivity.started is true. It
 * dismisses the rating dialog, then opens GoogleRateDialog for a 5-star rating or FeedbackDialog
 * for anything lower. It stores the rating in starRating and logs it as an app_rated analytics
 * event.
 */
package app.dialog;

import android.os.Bundle;
import android.widget.RatingBar;

import analytics.AnalyticsProvider;
import com.lannero.nightshift.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

    public final RateDialog ratingDialog;

    public RatingBarListener(RateDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }


    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // rating changed, handled only while MainActivity is started
        if (MainActivity.started) {
            ratingDialog.dismiss();

            // Only an exact 5.0 leads to the store prompt. For example, 4.5 or 4.0 shows the
            // feedback dialog.
            if (rating == 5.0f) {
                // The follow-up dialog is skipped when the activity is gone or finishing, but the
                // rating is still saved and logged below.
                if (ratingDialog.getActivity() != null && !ratingDialog.getActivity().isFinishing()) {
                    new GoogleRateDialog().show(ratingDialog.getActivity().getSupportFragmentManager(), null);
                }
            } else {
                if (ratingDialog.getActivity() != null && !ratingDialog.getActivity().isFinishing()) {
                    new FeedbackDialog().show(ratingDialog.getActivity().getSupportFragmentManager(), null);
                }
            }

            // The cast truncates, so a rating of 4.5 is stored and logged as 4.
            ratingDialog.preferences.preferences.edit().putInt("starRating", (int) rating).apply();

            // log rating in analytics
            FirebaseAnalytics firebaseAnalytics = AnalyticsProvider.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("rating", String.valueOf((int) rating));
            firebaseAnalytics.logEvent("app_rated", bundle);
        }
    }
}
