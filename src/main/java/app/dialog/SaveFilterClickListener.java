/*
 * Handles FilterSaveDialog's buttons through FilterManager and FilterNotifier. Action 0 discards
 * unsaved changes: if FilterManager kept an original it restores that one, otherwise for a new
 * filter it pauses a playing filter and deselects it. If neither holds, it only dismisses. Any
 * other action dismisses and posts the positive save event. Both paths dismiss before doing
 * anything else.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

public final class SaveFilterClickListener implements View.OnClickListener {

    public final int action;
    public final FilterSaveDialog owner;

    public SaveFilterClickListener(FilterSaveDialog filterSaveDialog, int action) {
        this.action = action;
        owner = filterSaveDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                owner.dismiss();
                FilterManager filterManager = FilterManager.getSingleton(view.getContext());
                Context context = view.getContext();
                // The cast assumes filterManager.primary holds AppPreferences, and the same object
                // is written again below through another cast.
                AppPreferences preferences = (AppPreferences) filterManager.primary;
                // The two cases are checked in order, so hasKeptOriginal takes priority when both
                // would hold.
                if (filterManager.hasKeptOriginal()) {
                    // The backup is restored and then cleared. The broadcast carries the restored
                    // filter's colour.
                    filterManager.selectFilter((Filter) filterManager.pending);
                    filterManager.pending = null;
                    FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context,
                            "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE");
                } else if (filterManager.isNewFilter()) {
                    // A playing filter is paused first, with event data 0, so the pause goes out
                    // before the new filter is deselected.
                    if (preferences.isFilterPlaying()) {
                        preferences.setFilterPlaying(false);
                        FilterNotifier.getInstance().sendFilterEvent(0, context,
                                "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                    }
                    // The new filter is kept in helper rather than lost. The selection flag is
                    // cleared, and the broadcast data 1 tells the overlay the filter is deselected.
                    filterManager.helper = (Filter) filterManager.current;
                    filterManager.current = null;
                    ((AppPreferences) filterManager.primary).preferences.edit()
                            .putBoolean("filter_selected", false).apply();
                    FilterNotifier.getInstance().sendFilterEvent(1, context,
                            "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE");
                }
                return;
            }
            default:
                owner.dismiss();
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.SAVE_DIALOG_POSITIVE"); //send command to save current filter
                return;
        }
    }
}
