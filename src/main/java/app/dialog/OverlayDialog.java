/*
 * Asks the user to grant the overlay permission. The positive button is bound to
 * OverlayClickListener action 1, and the negative button to action 0, which finishes the activity.
 * The dialog is not cancelable, so back presses and outside taps do not close it. The static
 * isShown flag is set on creation and cleared on dismissal and by both button actions.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class OverlayDialog extends DialogFragment {

    /**
     * Static, so callers can read it without a fragment reference.
     */
    public static boolean isShown;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_overlay, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new OverlayClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new OverlayClickListener(this, 0));

        // not cancelable
        setCancelable(false);

        isShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        isShown = false;
        super.onDismiss(dialog);
    }
}
