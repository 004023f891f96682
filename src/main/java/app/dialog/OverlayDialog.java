package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Overlay permission prompt that back press and outside touches cannot close. The only ways out
 * are the permission request or finishing the activity.
 */
public class OverlayDialog extends BaseDialogFragment {

    public static boolean isShown;

    @NonNull
    @Override
    public final Dialog createDialog() {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_overlay, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new OverlayClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new OverlayClickListener(this, 0));

        // not cancelable
        cancelable = false;
        // If a dialog instance already exists, it is also made non-cancelable directly.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        // True from creation until a button is clicked or onDismiss runs.
        isShown = true;
        DialogBuilder builder = new DialogBuilder(requireActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        isShown = false;
        super.onDismiss(dialog);
    }
}
