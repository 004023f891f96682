/*
 * Builds an alert dialog from the accessibility layout, and when the fragment was shown with the
 * tag draw_over_other_apps it rewords the title and subtitle for the overlay permission. The
 * variant is chosen only from the tag passed at show time. The inflated view is adjusted in place
 * before it is given to AlertDialog.Builder.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class AccessibilityDialog extends DialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_accessibility, null);

        // the fragment tag selects the draw over other apps variant
        if (getTag().equals("draw_over_other_apps")) {
            //change title, subtitle and photo to draw over other apps permission
            ((TextView) dialogView.findViewById(R.id.accessibility_dialog_title)).setText(R.string.permission_draw_over_apps);
            ((TextView) dialogView.findViewById(R.id.accessibility_dialog_subtitle)).setText(R.string.dialog_draw_permission_message);
            // The image and the animation change together: the image is hidden and the animation
            // shown only in this variant, so the default variant keeps the layout's own visibility
            // for both.
            dialogView.findViewById(R.id.accessibility_dialog_image).setVisibility(View.GONE);
            dialogView.findViewById(R.id.accessibility_dialog_animation).setVisibility(View.VISIBLE);
        }

        // The builder takes the activity as its context, and requireActivity throws if the
        // fragment has lost it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
