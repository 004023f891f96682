/*
 * Makes a filter deletion permanent once its undo snackbar closes without the undo action, by
 * moving the captured filter from "SetOfIds" to "SetOfIdsDeleted" in AppPreferences.
 */
package app.screenfilter.ui;

import app.filter.AppPreferences;
import app.model.Filter;

import com.google.android.material.snackbar.Snackbar;

public final class FilterUndoAction extends Snackbar.Callback {
    public final FilterListFragment fragment;
    public final Filter filter;

    public FilterUndoAction(FilterListFragment fragment, Filter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    /** Unless undo was pressed, the filter moves to the deleted filters for good. */
    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // If the fragment is detached, nothing is moved.
        if (event != DISMISS_EVENT_ACTION && fragment.getContext() != null) {
            AppPreferences.getInstance(fragment.getContext()).moveFilter(filter, "SetOfIds", "SetOfIdsDeleted");
        }
    }
}
