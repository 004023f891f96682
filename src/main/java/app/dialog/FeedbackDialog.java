package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannero.eyeshield.R;

/**
 * Asks a user who rated below five stars, or who chose "contact" in the drawer, for feedback:
 * close, open the help page, or write an e-mail.
 */
public class FeedbackDialog extends DialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        dialogView.findViewById(R.id.button_negative).setOnClickListener(new HelpClickListener(this, 0));
        dialogView.findViewById(R.id.button_neutral).setOnClickListener(new HelpClickListener(this, 1));
        dialogView.findViewById(R.id.button_positive).setOnClickListener(new HelpClickListener(this, 2));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    /** Opens the user's e-mail app with a feedback subject; nothing happens without one. */
    public static void openFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
