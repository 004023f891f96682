/*
 * Presents the language names as a single-choice list with the stored language_options value
 * checked. A tap goes to LanguageClickListener, which reads preferences from this fragment, so
 * preferences is set before the listener is built.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.filter.AppPreferences;
import app.filter.FilterUtils;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import com.lannero.eyeshield.R;

public class LanguageDialog extends DialogFragment {

    public AppPreferences preferences;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(requireContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.preference_language_options);

        // get saved option
        int languageOptionSelected = preferences.preferences.getInt("language_options", -1);

        LanguageClickListener singleChoiceListener = new LanguageClickListener(this);

        builder.setSingleChoiceItems(FilterUtils.languageNames, languageOptionSelected, singleChoiceListener);
        return builder.create();
    }
}
