/*
 * Asks whether to save the current filter. The positive button gets SaveFilterClickListener with
 * action 1 and the negative button gets action 0. Saving, restoring and deselecting all happen in
 * the listener; this fragment only builds the view and the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class FilterSaveDialog extends DialogFragment {
    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity is used without a null check, so creating the dialog while detached
        // throws here.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_filter_save, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new SaveFilterClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new SaveFilterClickListener(this, 0));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
