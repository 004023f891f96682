package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Asks whether to save a schedule. preferences must be set here because both button actions write
 * the schedule mode through it.
 */
public class SaveScheduleDialog extends BaseDialogFragment {

    public AppPreferences preferences;

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public final Dialog createDialog() {
        preferences = AppPreferences.getInstance(requireContext());

        // getBaseActivity is used without a null check, so creating the dialog while detached
        // throws here.
        View dialogView = getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_save_schedule, null);

        Button positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new SaveScheduleClickListener(this, 1));

        Button negativeButton = dialogView.findViewById(R.id.button_negative);
        negativeButton.setOnClickListener(new SaveScheduleClickListener(this, 0));

        DialogBuilder builder = new DialogBuilder(getBaseActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
