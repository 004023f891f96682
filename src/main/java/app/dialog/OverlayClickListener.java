package app.dialog;

import android.view.View;

import app.filter.FeatureChecker;

/**
 * Action 0 finishes the host activity. Any other value requests the overlay permission. Both paths
 * clear OverlayDialog.isShown before dismissing.
 */
public final class OverlayClickListener implements View.OnClickListener {

    public final int action;
    public final OverlayDialog owner;

    public OverlayClickListener(OverlayDialog overlayDialog, int action) {
        this.action = action;
        owner = overlayDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                OverlayDialog overlayDialog1 = this.owner;
                if (overlayDialog1.getBaseActivity() != null) {
                    overlayDialog1.getBaseActivity().finish();
                }

                OverlayDialog.isShown = false;

                overlayDialog1.dismissSafely(false, false);
                return;
            }
            default: {
                OverlayDialog overlayDialog = this.owner;
                // The permission request is skipped when no activity is attached, but the dialog
                // still closes.
                if (overlayDialog.getBaseActivity() != null) {
                    FeatureChecker.requestOverlayPermission(overlayDialog.getBaseActivity());
                }

                OverlayDialog.isShown = false;

                overlayDialog.dismissSafely(false, false);
                return;
            }
        }
    }
}
