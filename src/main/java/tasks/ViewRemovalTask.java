/*
 * Removes one view from the container that a BannerAdManager holds.
 */
package tasks;

import android.view.View;
import android.view.ViewGroup;

import ads.BannerAdManager;

/**
 * Removes a replaced banner view from its manager's container.
 */
public final class ViewRemovalTask implements Runnable {
    private final BannerAdManager owner;
    private final View view;

    public ViewRemovalTask(BannerAdManager owner, int kind, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // The container is read when the task runs, not when it is built, so a container cleared
        // in between is skipped.
        ViewGroup container = owner.container;
        if (container != null) {
            container.removeView(view);
        }
    }
}
