/*
 * Advances a ViewPager by one page and wraps from the last page to the first; every kind behaves
 * the same.
 */
package app.ads;

import androidx.viewpager.widget.ViewPager;

public final class PagerAdvanceTask implements Runnable {
    public final int kind;
    public final ViewPager pager;

    public PagerAdvanceTask(ViewPager viewPager, int kind) {
        this.kind = kind;
        this.pager = viewPager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            default:
                // Move to the next page, wrapping around after the last one
                int current = pager.getCurrentItem();
                // With 4 pages, current 3 goes to 0 and current 1 goes to 2.
                pager.setCurrentItem(current == pager.getAdapter().getCount() - 1 ? 0 : current + 1);
                return;
        }
    }
}
