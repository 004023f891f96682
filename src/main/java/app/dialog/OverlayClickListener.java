/*
 * Handles the overlay permission dialog buttons. Action 0 finishes the hosting activity, and any
 * other action asks FeatureChecker to request the overlay permission. Both branches reset
 * OverlayDialog.isShown and then dismiss.
 */
package app.dialog;

import android.view.View;

import app.filter.FeatureChecker;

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
                OverlayDialog overlayDialog = this.owner;
                if (overlayDialog.getActivity() != null) {
                    overlayDialog.getActivity().finish();
                }

                // The flag is set here as well as in onDismiss, so it is already false before the
                // dismissal is processed.
                OverlayDialog.isShown = false;

                overlayDialog.dismiss();
                return;
            }
            default: {
                OverlayDialog overlayDialog = this.owner;
                if (overlayDialog.getActivity() != null) {
                    FeatureChecker.requestOverlayPermission(overlayDialog.getActivity());
                }

                OverlayDialog.isShown = false;

                overlayDialog.dismiss();
                return;
            }
        }
    }
}
