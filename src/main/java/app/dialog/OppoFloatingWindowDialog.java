/*
 * Wraps the floating window settings layout in an alert dialog with no buttons, listeners or state
 * set up in code. The inflated view is shown as is, and requireActivity makes creation fail if the
 * fragment is detached.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class OppoFloatingWindowDialog extends DialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") final View dialogView = requireActivity().getLayoutInflater().inflate(
                R.layout.dialog_oppo_floating_window_settings, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
