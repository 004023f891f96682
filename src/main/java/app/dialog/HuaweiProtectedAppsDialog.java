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
 * Content-only dialog. The layout carries the text, and no listeners are attached or state
 * recorded here.
 */
public class HuaweiProtectedAppsDialog extends BaseDialogFragment {
    @NonNull
    @Override
    public final Dialog createDialog() {
        @SuppressLint("InflateParams")
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_huawei_protected_apps, null);

        DialogBuilder builder = new DialogBuilder(requireActivity());
        ((DialogParams) builder.params).view = dialogView;
        return builder.create();
    }
}
