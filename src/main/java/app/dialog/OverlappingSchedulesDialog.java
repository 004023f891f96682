/*
 * Warns about overlapping schedules. Creation caches AppPreferences, sets the static isShowing
 * flag and wires the positive button to ButtonClickListener with action 2. Dismissal clears the
 * flag and increments overlappingScheduleCounter in preferences before the superclass dismissal
 * runs. The counter is updated on every dismissal, however the dialog was closed.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import app.screenfilter.ui.ButtonClickListener;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class OverlappingSchedulesDialog extends DialogFragment {

    /**
     * Static and shared by all instances. It is true from creation until onDismiss.
     */
    public static boolean isShowing;
    public AppPreferences preferences;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(requireContext());

        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_overlapping_schedules, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new ButtonClickListener(2, this));

        isShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The flag is cleared first, so it is already false when the counter is written and the
        // superclass dismissal finishes.
        isShowing = false;

        // This relies on onCreateDialog having set preferences. A missing key starts at 0, so
        // dismissals store 1, 2, 3 and so on, with no upper bound here.
        SharedPreferences prefs = preferences.preferences;
        prefs.edit().putInt("overlappingScheduleCounter",
                prefs.getInt("overlappingScheduleCounter", 0) + 1).apply();
        super.onDismiss(dialog);
    }
}
