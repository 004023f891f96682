/*
 * Handles the factory reset dialog buttons. Action 0 only dismisses. Any other action works only
 * when FilterUtils finds the MainActivity: it wipes all app preferences while keeping the pro
 * purchase flag, resets the locale to option -1, broadcasts a language change, refreshes filter
 * names, then calls onBackPressed and recreates the activity. The dialog is dismissed in both
 * branches.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import com.lannero.nightshift.activity.MainActivity;

public final class FactoryResetClickListener implements View.OnClickListener {

    public final int action;
    public final FactoryResetDialog owner;

    public FactoryResetClickListener(FactoryResetDialog factoryResetDialog, int action) {
        this.action = action;
        owner = factoryResetDialog;
    }

    @Override
    public final void onClick(View view) {
        FactoryResetDialog dialog = owner;
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                MainActivity mainActivity = FilterUtils.findMainActivity(dialog.requireContext());
                if (mainActivity != null) {
                    AppPreferences preferences = AppPreferences.getInstance(view.getContext());
                    // keep the pro purchase across the reset
                    boolean proAppPurchased = preferences.isProPurchased();
                    // The clear is queued before the pro flag is written back, so the flag
                    // survives. Swapping these two edits would wipe the restored flag.
                    preferences.preferences.edit().clear().apply();
                    ((SharedPreferences) preferences.preferences).edit().putBoolean("proUnlockPurchased", proAppPurchased).apply();
                    // -1 is also the default LanguageDialog reads when no language_options value
                    // is stored, which matches the just-cleared preferences.
                    FilterUtils.setAppLocale(dialog.requireContext(), -1);
                    FilterNotifier.getInstance().sendFilterEvent(-1, view.getContext(), "com.lannero.screenfilterlibrary.util.LANGUAGE_CHANGED");
                    FilterUtils.refreshFilterNames(view.getContext());
                    // onBackPressed runs before recreate, so the back navigation happens before
                    // the activity is rebuilt with the reset locale.
                    mainActivity.onBackPressed();
                    mainActivity.recreate();
                }
                dialog.dismiss();
                return;
        }
    }
}
