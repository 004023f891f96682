/*
 * Serves a two-page ViewPager, with a FilterListFragment on page 0 and a ScheduleListFragment on
 * page 1, titled from the constructor. instantiateItem and destroyItem open one
 * FragmentTransaction lazily and queue add, attach or detach calls on it. finishUpdate then
 * commits that batch synchronously, so the pager's startUpdate, item calls, finishUpdate order is
 * what flushes changes. Fragments are tagged with the container id and position, so one already in
 * the manager is reattached rather than recreated. setPrimaryItem tracks the shown page and moves
 * the menu visibility and user-visible hint to it.
 */
package app.intro;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.screenfilter.ui.FilterListFragment;
import app.screenfilter.ui.ScheduleListFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewpager.widget.PagerAdapter;

public final class SwitcherPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Open transaction collecting the add, attach and detach calls of the current update pass;
     * null between passes.
     */
    public FragmentTransaction transaction = null;
    public Fragment primaryItem = null;
    public final String firstTitle;
    public final String secondTitle;
    /**
     * Stops a nested finishUpdate from committing the same transaction while
     * commitNowAllowingStateLoss is still running.
     */
    public boolean finishingUpdate;

    public SwitcherPagerAdapter(FragmentManager fm, String firstTitle, String secondTitle) {
        fragmentManager = fm;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A fragment that is not added has no owner, so only an added fragment that belongs to
        // another manager is rejected.
        FragmentManager owner = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        if (owner != null && owner != fragmentManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // Detach keeps the fragment and its state in the manager, so instantiateItem can find it
        // again by tag and reattach it.
        transaction.detach(fragment);
        if (fragment.equals(primaryItem)) {
            primaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            if (!finishingUpdate) {
                try {
                    finishingUpdate = true;
                    // A throw inside the try still resets the flag. The exception propagates, so
                    // the pending record is kept rather than cleared.
                    this.transaction.commitNowAllowingStateLoss();
                } finally {
                    finishingUpdate = false;
                }
            }
            // Cleared even when a nested call skipped the commit, so the next pass begins a new
            // transaction.
            transaction = null;
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return firstTitle;
            case 1:
                return secondTitle;
            default:
                return null;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        long itemId = position;
        // The tag joins container id and position: container 42, page 1 gives
        // android:switcher:42:1, and a fragment already holding that tag is reattached instead of
        // created.
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + itemId);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            switch (position) {
                case 0:
                    fragment = new FilterListFragment();
                    break;

                case 1:
                    fragment = new ScheduleListFragment();
                    break;
            }

            transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId);
        }

        // Pages other than the current primary start with their menu hidden and not user-visible,
        // so only the primary page contributes menu items until setPrimaryItem switches them.
        if (fragment != primaryItem) {
            if (fragment.isMenuVisible()) {
                fragment.setMenuVisibility(false);
            }

            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only when it is that fragment's root view, compared by
        // identity.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Switching pages hides the old primary's menu and visibility hint before showing the new
        // one's; repeated calls with the same fragment change nothing.
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                if (primaryItem.isMenuVisible()) {
                    primaryItem.setMenuVisibility(false);
                }

                primaryItem.setUserVisibleHint(false);
            }

            if (!fragment.isMenuVisible()) {
                fragment.setMenuVisibility(true);
            }

            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag, so it must be set.
        if (container.getId() == View.NO_ID) {
            // Thrown before any item call, because fragment tags and the add target both use this
            // id.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
