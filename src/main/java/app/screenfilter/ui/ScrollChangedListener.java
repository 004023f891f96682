/*
 * Hides a fragment's save button while its view scrolls, and debounces a follow-up task. Each
 * scroll event removes everything pending on the fragment's handler and posts a new
 * DispatchRunnable 100 ms later, so the task runs only after scrolling has paused for that long.
 * Type 0 serves the filter editor; every other type casts the fragment to the schedule editor.
 */
package app.screenfilter.ui;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import task.DispatchRunnable;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final int type;
    public final Fragment fragment;

    public ScrollChangedListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        switch (type) {
            case 0:
                EditFilterFragment filterFragment = (EditFilterFragment) fragment;

                // For filters, nothing happens unless hasUnsavedChanges holds.
                if (filterFragment.filterManager.hasUnsavedChanges()) {
                    filterFragment.saveButton.hide();

                    // Restart the delayed callback while scrolling continues
                    filterFragment.handler.removeCallbacksAndMessages(null);
                    // The filter editor uses code 10 and the schedule editor code 11, and each
                    // passes this listener along with its code.
                    filterFragment.handler.postDelayed(new DispatchRunnable(10, this), 100);
                }
                break;

            default:
                EditScheduleFragment scheduleFragment = (EditScheduleFragment) fragment;
                scheduleFragment.saveButton.hide();

                // Restart the delayed callback while scrolling continues
                scheduleFragment.handler.removeCallbacksAndMessages(null);
                scheduleFragment.handler.postDelayed(new DispatchRunnable(11, this), 100);
                break;
        }
    }
}
