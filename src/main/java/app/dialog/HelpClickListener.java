/*
 * Handles FeedbackDialog's buttons. Action 0 dismisses, action 1 opens a help page in a browser,
 * and any other action hands the activity to FeedbackDialog.openFeedbackEmail. Each path ends by
 * dismissing the dialog.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class HelpClickListener implements View.OnClickListener {

    public final int action;
    public final FeedbackDialog owner;

    public HelpClickListener(FeedbackDialog feedbackDialog, int action) {
        this.action = action;
        owner = feedbackDialog;
    }

    @Override
    public final void onClick(View v) {
        FeedbackDialog feedbackDialog = this.owner;
        switch (this.action) {
            case 0:
                feedbackDialog.dismiss();
                return;
            case 1:
                // The catch applies when startActivity throws ActivityNotFoundException
                // (no browser). Either way, the dialog closes.
                try {
                    feedbackDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/night-shift-help")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                feedbackDialog.dismiss();
                return;
            default:
                // requireActivity throws if the fragment has lost its activity. The help branch
                // does not touch the activity.
                FeedbackDialog.openFeedbackEmail(feedbackDialog.requireActivity());
                feedbackDialog.dismiss();
                return;
        }
    }
}
