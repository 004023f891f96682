package app.ads;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Buttons of the notice dialogs; kind picks the action. Kind 2 opens the accessibility settings,
 * where the filter's service can be turned on, and closes the dialog.
 */
public final class BetterExperienceClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment owner;

    public BetterExperienceClickListener(int kind, DialogFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            owner.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            owner.dismiss();
        }
    }
}
