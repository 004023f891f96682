package app.screenfilter.ui;

import app.model.Filter;

/**
 * Pairs the list fragment with a removed filter. It is added to the undo snackbar's callbacks.
 */
public final class FilterUndoAction {
    public final FilterListFragment fragment;
    public final Filter filter;

    public FilterUndoAction(FilterListFragment fragment, Filter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }
}
