/*
 * Shows a star rating bar and hands each rating change to RatingBarListener, which reads
 * preferences from this fragment. Creation caches AppPreferences and stores the current time under
 * ratingLastShownTime. On API 24 only, it writes 0.6 into a private AbsSeekBar field by reflection
 * before the listener is attached.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Build;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

import java.lang.reflect.Field;

public class RateDialog extends DialogFragment {

    public AppPreferences preferences;

    @SuppressLint("PrivateApi")
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(requireContext());

        // getActivity is used without a null check, so creating the dialog while detached
        // throws here.
        @SuppressLint("InflateParams")
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_rate, null);
        RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);

        //on Android N set the rating bar's touch progress offset via reflection
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                Field touchProgressOffsetField = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                touchProgressOffsetField.setAccessible(true);
                float offset = 0.6f;
                touchProgressOffsetField.set(ratingBar, offset);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // preferences is already set above, and RatingBarListener needs it when it stores the
        // rating.
        ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this));

        //mark the rate dialog shown time
        preferences.preferences.edit().putLong("ratingLastShownTime", System.currentTimeMillis()).apply();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
