package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Permission prompt whose layout serves two variants. The fragment tag must not be null, since
 * equals is called on it; the tag "draw_over_other_apps" switches to the draw-over-apps variant.
 */
public class AccessibilityDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public final Dialog createDialog() {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_accessibility, null);

        // the fragment tag selects the draw over other apps variant
        if (tag.equals("draw_over_other_apps")) {
            //change title, subtitle and photo to draw over other apps permission
            ((TextView) dialogView.findViewById(R.id.accessibility_dialog_title)).setText(R.string.permission_draw_over_apps);
            ((TextView) dialogView.findViewById(R.id.accessibility_dialog_subtitle)).setText(R.string.dialog_draw_permission_message);
            // In that variant the image and the animation swap visibility, so only the animation
            // shows.
            dialogView.findViewById(R.id.accessibility_dialog_image).setVisibility(View.GONE);
            dialogView.findViewById(R.id.accessibility_dialog_animation).setVisibility(View.VISIBLE);
        }

        DialogBuilder builder = new DialogBuilder(requireActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
