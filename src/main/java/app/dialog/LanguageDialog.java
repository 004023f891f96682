package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import app.filter.FilterUtils;
import base.BaseDialogFragment;
import base.DialogParams;
import builder.DialogBuilder;
import com.lannero.eyeshield.R;

/**
 * Single-choice language list. The checked item is the stored option, with -1 when none is stored.
 */
public class LanguageDialog extends BaseDialogFragment {

    public AppPreferences preferences;

    @NonNull
    @Override
    public final Dialog createDialog() {
        preferences = AppPreferences.getInstance(requireContext());

        DialogBuilder builder = new DialogBuilder(requireActivity());
        DialogParams params = (DialogParams) builder.params;
        params.title = params.context.getText(R.string.preference_language_options);

        // get saved option
        int languageOptionSelected = ((SharedPreferences) preferences.preferences).getInt("language_options", -1);

        LanguageClickListener singleChoiceListener = new LanguageClickListener(this);

        params.items = FilterUtils.languageNames;
        params.clickListener = singleChoiceListener;
        // Stored values are list positions, so the order of FilterUtils.languageNames must stay
        // stable.
        params.checkedItem = languageOptionSelected;
        params.singleChoice = true;
        return builder.create();
    }
}
