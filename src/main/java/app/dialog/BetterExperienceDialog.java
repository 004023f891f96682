/*
 * Shows the better-experience dialog, records in shared preferences that it has been shown, and
 * tracks in the static isShown flag whether it is currently up. The positive button is wired to a
 * listener from the ads package with action 2 and this fragment. onDismiss clears the flag, so
 * isShown is true only between creation and dismissal.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.ads.BetterExperienceClickListener;
import app.filter.AppPreferences;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class BetterExperienceDialog extends DialogFragment {

    /**
     * Static and shared by all instances. It is set in onCreateDialog and cleared in onDismiss.
     */
    public static boolean isShown;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AppPreferences preferences = AppPreferences.getInstance(requireContext());

        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_better_experience, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new BetterExperienceClickListener(2, this));

        isShown = true;
        // The persisted flag is written on every creation, not only the first, and apply saves it
        // asynchronously.
        preferences.preferences.edit().putBoolean("isBetterExperienceDialogShown", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShown = false;
    }
}
