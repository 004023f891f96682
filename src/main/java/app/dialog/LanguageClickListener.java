package app.dialog;

import android.content.DialogInterface;

import app.filter.FilterNotifier;
import app.filter.FilterUtils;

/**
 * Single-choice handler. `which` is the tapped index into FilterUtils.languageNames and is stored
 * as the language option.
 */
public final class LanguageClickListener implements DialogInterface.OnClickListener {

    public final LanguageDialog languageDialog;

    public LanguageClickListener(LanguageDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // set the new language option
        languageDialog.preferences.preferences.edit().putInt("language_options", which).apply();
        // apply() updates the in-memory preferences at once, so this reads back the same value as
        // which.
        int languageOptions = languageDialog.preferences.preferences.getInt("language_options", -1);
        // set app locale depending on language option
        FilterUtils.setAppLocale(languageDialog.requireContext(), languageOptions);
        // broadcast the language change
        FilterNotifier.getInstance().sendFilterEvent(which, languageDialog.requireContext(), "com.lannero.screenfilterlibrary.util.LANGUAGE_CHANGED");
        // change the labels of filters
        FilterUtils.refreshFilterNames(languageDialog.requireContext());

        // close dialog
        languageDialog.dismiss();

        // recreate activity
        if (languageDialog.getActivity() != null) {
            // The activity is recreated only after dismissal and only if it is attached, so the
            // new locale reaches its UI.
            languageDialog.requireActivity().recreate();
        }
    }
}
