package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

/**
 * Action 0 throws away unsaved filter changes; any other value broadcasts a save request. Both
 * paths dismiss first.
 */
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
                owner.dismissSafely(false, false);
                FilterManager filterManager = FilterManager.fromContext(view.getContext());
                Context context = view.getContext();
                AppPreferences preferences = (AppPreferences) filterManager.preferences;
                // Editing takes precedence over a new filter. If neither applies, only the
                // dismissal happens.
                if (filterManager.isEditingFilter()) {
                    // The backup is restored and then cleared. The broadcast carries the selected
                    // filter index.
                    filterManager.restoreFilter((Filter) filterManager.editBackup);
                    filterManager.editBackup = null;
                    FilterNotifier.instance().broadcastLevel(filterManager.getSelectedIndex(), context,
                            "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE");
                } else if (filterManager.isNewFilter()) {
                    // An active filter is paused, with its pause broadcast, before the new filter
                    // is dropped.
                    if (preferences.isFilterActive()) {
                        preferences.setFilterActive(false);
                        FilterNotifier.instance().broadcastLevel(0, context,
                                "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                    }
                    // The new filter is kept in discardedFilter rather than lost. The selection
                    // flag is cleared, and the broadcast level 1 differs from the index sent when
                    // editing.
                    filterManager.discardedFilter = (Filter) filterManager.newFilter;
                    filterManager.newFilter = null;
                    ((SharedPreferences) ((AppPreferences) filterManager.preferences).prefs).edit()
                            .putBoolean("filter_selected", false).apply();
                    FilterNotifier.instance().broadcastLevel(1, context,
                            "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE");
                }
                return;
            }
            default:
                owner.dismissSafely(false, false);
                FilterNotifier.instance().broadcast("com.lannero.screenfilterlibrary.util.SAVE_DIALOG_POSITIVE"); //send command to save current filter
                return;
        }
    }
}
