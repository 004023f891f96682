/*
 * Offers three buttons for rating the app in the store, each bound to a
 * GooglePlayRateClickListener: action 2 for positive, 0 for negative and 1 for neutral. Creation
 * caches AppPreferences in preferences, which the neutral action reads. It also stores the current
 * time under ratingLastShownTime, the same key RateDialog writes, so each creation restarts that
 * timer.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class GoogleRateDialog extends DialogFragment {

    /**
     * Must be set by onCreateDialog before the neutral button is clicked, because that action
     * writes through it.
     */
    public AppPreferences preferences;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(requireContext());

        @SuppressLint("InflateParams")
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_google_rate, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new GooglePlayRateClickListener(this, 2));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new GooglePlayRateClickListener(this, 0));

        Button neutralButton = dialogView.findViewById(R.id.button_neutral);
        neutralButton.setOnClickListener(new GooglePlayRateClickListener(this, 1));

        //mark the rate dialog shown time
        preferences.preferences.edit().putLong("ratingLastShownTime", System.currentTimeMillis()).apply();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
