package actions;

import androidx.viewpager.widget.ViewPager;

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
        ViewPager pager = (ViewPager) activity.binding.i;
        pager.setCurrentItem(activity.currentPage == pager.getAdapter().getCount() - 1 ? 0 : activity.currentPage + 1);
    }
}
