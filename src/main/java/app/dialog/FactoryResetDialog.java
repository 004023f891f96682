/*
 * Shows the factory reset confirmation with a positive and a negative button, each given a
 * FactoryResetClickListener bound to this fragment. Action 1 on the positive button triggers the
 * reset in the listener. Action 0 on the negative button only dismisses. The fragment itself holds
 * no state.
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

public class FactoryResetDialog extends DialogFragment {
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity is used without a null check, so creating the dialog while detached
        // throws here.
        @SuppressLint("InflateParams")
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_factory_reset, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new FactoryResetClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new FactoryResetClickListener(this, 0));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
