package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Consent prompt that back press and outside touches cannot close, so the user has to pick a
 * button.
 */
public class ConsentDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public final Dialog createDialog() {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_consent, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        // Positive (1) asks for consent again; negative (0) opens the pro feature.
        positiveButton.setOnClickListener(new ConsentClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new ConsentClickListener(this, 0));

        // not cancelable
        cancelable = false;
        // If a dialog instance already exists, it is also made non-cancelable directly.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        DialogBuilder builder = new DialogBuilder(requireActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
