package actions;

import app.ads.PagerAdvanceTask;

import com.lannero.nightshift.activity.ProUpgradeActivity;

/** Kind 2: the upgrade screen's pager moves on from its current page, wrapping after the last. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final ProUpgradeActivity activity;

    public DeferredAction(int kind, ProUpgradeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentPage follows the pager's selection, so the pager's own advance does the same.
        new PagerAdvanceTask(activity.binding.proUpgradePager, kind).run();
    }
}
