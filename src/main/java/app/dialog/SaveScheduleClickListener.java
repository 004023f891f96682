package app.dialog;

import android.view.View;

import app.filter.FilterNotifier;

/**
 * Both buttons dismiss and set the current tab to 1 (schedules). Only the broadcast differs: negative (0) or
 * positive (any other value).
 */
public final class SaveScheduleClickListener implements View.OnClickListener {

    public final int action;
    public final SaveScheduleDialog owner;

    public SaveScheduleClickListener(SaveScheduleDialog saveScheduleDialog, int action) {
        this.action = action;
        owner = saveScheduleDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.dismiss();
                // The tab is stored before the broadcast goes out.
                owner.preferences.setCurrentTabPosition(1);
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_DIALOG_NEGATIVE");
                return;
            default:
                owner.dismiss();
                owner.preferences.setCurrentTabPosition(1);
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SAVE_SCHEDULE_DIALOG_POSITIVE");
                return;
        }
    }
}
