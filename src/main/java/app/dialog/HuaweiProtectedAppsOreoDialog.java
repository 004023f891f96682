/*
 * Shows the protected apps layout for newer Android releases and picks the subtitle text by
 * platform version. Devices on API 28 or later get the pie string and anything below gets the oreo
 * string. The rest of the layout is used as inflated.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class HuaweiProtectedAppsOreoDialog extends DialogFragment {
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_huawei_protected_apps_oreo, null);

        TextView dialogTextSubtitle = dialogView.findViewById(R.id.huawei_dialog_subtitle_oreo);

        // Example: a device on API 27 fails the check and shows the oreo subtitle, while API 28
        // and 29 show the pie one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialogTextSubtitle.setText(getString(R.string.dialog_huawei_protected_apps_subtitle_pie));
        } else {
            dialogTextSubtitle.setText(getString(R.string.dialog_huawei_protected_apps_subtitle_oreo));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
