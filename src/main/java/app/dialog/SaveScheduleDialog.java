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

/**
 * Asks whether to save a schedule. preferences must be set here because both button actions write
 * the current tab through it.
 */
public class SaveScheduleDialog extends DialogFragment {

    public AppPreferences preferences;

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(requireContext());

        // getActivity is used without a null check, so creating the dialog while detached
        // throws here.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_schedule, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new SaveScheduleClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new SaveScheduleClickListener(this, 0));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
