package task;

import app.screenfilter.ui.EditFilterFragment;
import app.screenfilter.ui.EditScheduleFragment;
import app.screenfilter.ui.ScrollChangedListener;

/**
 * Shows an editor's save button again once scrolling stopped: kind 10 the filter editor's (while
 * it has changes to save), kind 11 the schedule editor's.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ScrollChangedListener listener;

    public DispatchRunnable(int kind, ScrollChangedListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 10) {
            EditFilterFragment fragment = (EditFilterFragment) listener.fragment;
            if (fragment.filterManager.hasUnsavedChanges()) {
                fragment.saveButton.show();
            }
        } else {
            ((EditScheduleFragment) listener.fragment).saveButton.show();
        }
    }
}
