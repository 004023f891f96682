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
 * Confirms a factory reset. Positive (1) performs it; negative (0) only dismisses.
 */
public class FactoryResetDialog extends BaseDialogFragment {
    @NonNull
    @Override
    public final Dialog createDialog() {
        // getBaseActivity is used without a null check, so creating the dialog while detached
        // throws here.
        @SuppressLint("InflateParams")
        View dialogView = getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_factory_reset, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new FactoryResetClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new FactoryResetClickListener(this, 0));

        DialogBuilder builder = new DialogBuilder(getBaseActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
