package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Informational dialog that shows the floating window settings layout. No listeners are attached
 * and no state is recorded.
 */
public class OppoFloatingWindowDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public final Dialog createDialog() {
        @SuppressLint("InflateParams") final View dialogView = requireActivity().getLayoutInflater().inflate(
                R.layout.dialog_oppo_floating_window_settings, null);

        DialogBuilder builder = new DialogBuilder(requireActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
