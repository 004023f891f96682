/*
 * Shows the dialog tied to the safe-filter-values-exceeded events and adds an extra note when
 * OverlayService reports accessibility as restricted. Creation sets the static isShowing flag and
 * caches AppPreferences in preferences. Dismissal posts a closed event through FilterNotifier,
 * clears the flag and decrements a stored countdown of how many more times the dialog may appear.
 * The positive button uses ButtonClickListener with action 1.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.screenfilter.ui.ButtonClickListener;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;

public class ExtremeDimDialog extends DialogFragment {

    /**
     * Static, so callers can check it without a fragment reference. It is true from creation until
     * onDismiss.
     */
    public static boolean isShowing;
    public AppPreferences preferences;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cached here because onDismiss reads preferences and has no other source for it.
        preferences = AppPreferences.getInstance(requireContext());

        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_extreme_dim, null);

        if (OverlayService.isAccessibilityRestricted(requireContext())) {
            TextView android12ExtraDimText = dialogView.findViewById(R.id.android_12_extra_dim_text);
            android12ExtraDimText.setVisibility(View.VISIBLE);
        }

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new ButtonClickListener(1, this));

        isShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The closed event goes out before the flag is cleared, before the countdown is updated
        // and before the superclass dismissal runs.
        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SAFE_FILTER_VALUES_EXCEEDED_DIALOG_CLOSED");

        isShowing = false;

        //decrease allowed times dialog shows until it no longer appears
        SharedPreferences prefs = preferences.preferences;
        // A missing key starts at 2, so dismissals store 1, then 0, then -1. No lower bound is
        // applied here. This relies on onCreateDialog having set preferences.
        int timesLeft = prefs.getInt("safeFilterValuesExceededDialogTimesShown", 2);
        prefs.edit().putInt("safeFilterValuesExceededDialogTimesShown", --timesLeft).apply();

        super.onDismiss(dialog);
    }
}
