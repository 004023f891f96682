/*
 * Routes ViewPager callbacks to one of four screens, with kind choosing how target is cast and
 * used: 0 is the intro activity, 1 the pro upgrade activity, 2 the main pager fragment, and any
 * other kind a b_2. On selection, the intro hides its controls on page 5 and may open the paywall.
 * The upgrade screen restarts its 3-second repeating timer. The main fragment posts a page event
 * and saves the tab. For kind 2, the add button hides when a drag starts and returns once a scroll
 * settles, unless page 1's secondary list is empty.
 */
package app.ads;

import android.content.SharedPreferences;
import android.view.View;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.screenfilter.ui.MainPagerFragment;
import androidx.viewpager.widget.ViewPager;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.IntroActivity;
import com.lannero.nightshift.activity.ProUpgradeActivity;

import java.util.ArrayList;
import java.util.Timer;

import me.relex.circleindicator.b_2;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: IntroActivity for 0, ProUpgradeActivity for 1, MainPagerFragment for
     * 2 and b_2 otherwise, or the casts in the callbacks throw ClassCastException.
     */
    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onPageIdle(int i) {
    }

    private final void onPageDragging(int i) {
    }

    private final void onPageSettling(int i) {
    }

    private final void onPageScrolledInternal(int i, float f) {
    }

    private final void onPageScrollStateInternal(int i, float f) {
    }

    private final void onPageScrollLegacy(int i, float f) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // Only the start of a drag hides the button; idle and settling states leave it
                // alone, and onPageScrolled shows it again.
                if(state != ViewPager.SCROLL_STATE_DRAGGING) {
                    return;
                }
                ((MainPagerFragment)target).addButton.hide();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        View child;
        int previousPosition;
        b_2 circleIndicator;
        switch (kind) {
            case 0:
                IntroActivity introActivity = (IntroActivity) this.target;
                // Page 5 hides the navigation controls; other pages show them again.
                if(position == 5) {
                    introActivity.nextButton.setVisibility(View.GONE);
                    introActivity.skipButton.setVisibility(View.GONE);
                    introActivity.findViewById(R.id.tabDots).setVisibility(View.GONE);
                    AppPreferences appPreferences = introActivity.preferences;
                    // A stored shouldShowPaywall value wins; with none saved, the default is true
                    // only for users without the pro purchase. The upgrade screen's close click
                    // stores false, which stops later openings.
                    if(((SharedPreferences) appPreferences.preferences).getBoolean("shouldShowPaywall", !appPreferences.isProPurchased())) {
                        introActivity.openProFeature("paywall");
                    }
                } else {
                    introActivity.nextButton.setVisibility(View.VISIBLE);
                    introActivity.nextButton.setText(introActivity.getString(R.string.next));
                    introActivity.skipButton.setVisibility(View.VISIBLE);
                    introActivity.findViewById(R.id.tabDots).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                ProUpgradeActivity proUpgradeActivity = (ProUpgradeActivity) this.target;
                proUpgradeActivity.currentPage = position;
                // cancel stops the old schedule and purge drops its cancelled tasks; a cancelled
                // Timer accepts no new tasks, so a fresh one is created.
                proUpgradeActivity.pageTimer.cancel();
                proUpgradeActivity.pageTimer.purge();
                proUpgradeActivity.pageTimer = new Timer();
                // A swipe therefore restarts the countdown: the task first runs 3000 ms after the
                // selection and then every 3000 ms.
                proUpgradeActivity.pageTimer.schedule(new ProTimerTask(proUpgradeActivity, 2), 3000L, 3000L);
                break;
            case 2:
                MainPagerFragment mainPagerFragment = (MainPagerFragment) this.target;
                // Only pages 0 and 1 post an event and save the tab; any other position changes
                // nothing.
                if(position != 0) {
                    if(position == 1) {
                        FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.PAGE_SCHEDULE_SHOWN");
                        mainPagerFragment.preferences.setCurrentTabPosition(1);
                    }
                } else {
                    FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.PAGE_FILTERS_SHOWN");
                    mainPagerFragment.preferences.setCurrentTabPosition(0);
                }
                break;
            default:
                circleIndicator = (b_2) this.target;
                // Nothing happens with no adapter, no pages, or when position is already selected.
                if (circleIndicator.H.getAdapter() != null && circleIndicator.H.getAdapter().c() > 0 && circleIndicator.G != position) {
                    // D and C are ended and cancelled before they get new targets below, so
                    // neither is started again while still running.
                    if (circleIndicator.D.isRunning()) {
                        circleIndicator.D.end();
                        circleIndicator.D.cancel();
                    }
                    if (circleIndicator.C.isRunning()) {
                        circleIndicator.C.end();
                        circleIndicator.C.cancel();
                    }
                    previousPosition = circleIndicator.G;
                    // A negative previous value is skipped, so the first selection only updates
                    // the new child.
                    if (previousPosition >= 0 && (child = circleIndicator.getChildAt(previousPosition)) != null) {
                        child.setBackgroundResource(circleIndicator.B);
                        circleIndicator.D.setTarget(child);
                        circleIndicator.D.start();
                    }
                    child = circleIndicator.getChildAt(position);
                    // getChildAt gives null when there is no child at position; the update is then
                    // skipped, but position is still recorded below.
                    if (child != null) {
                        child.setBackgroundResource(circleIndicator.A);
                        circleIndicator.C.setTarget(child);
                        circleIndicator.C.start();
                    }
                    // G must track position so the next selection can restore this child.
                    circleIndicator.G = position;
                }
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                MainPagerFragment mainPagerFragment = (MainPagerFragment) this.target;
                // On page 1 with an empty secondary list the button is hidden; in every other
                // case it is shown only at offset 0, when the page has settled.
                if((position != 1) || !(((ArrayList) FilterManager.getSingleton(mainPagerFragment.getContext()).secondary).isEmpty())) {
                    // The offset is compared exactly with 0.0, so any fractional offset during a
                    // swipe leaves the button as it is.
                    if(positionOffset == 0.0f) {
                        mainPagerFragment.addButton.show();
                        return;
                    }
                    return;
                } else {
                    mainPagerFragment.addButton.hide();
                }
            // The hide branch of case 2 continues into default, which only returns.
            default:
                return;
        }
    }
}
