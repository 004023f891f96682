/*
 * Handles intro-screen button clicks, with kind choosing the action. Kind 0 finishes the intro for
 * pro users and otherwise jumps to the last page. Kind 1 steps one page forward or ends the intro
 * after the last page. Any other kind asks for consent. The adapter constructor fixes kind at 2,
 * so its clicks always take the consent path.
 */
package app.ads;

import android.view.View;

import callback.ServiceCallback;
import app.filter.AppPreferences;
import app.intro.IntroPagerAdapter;

import com.lannero.nightshift.activity.IntroActivity;

public final class IntroClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final int kind;

    public IntroClickListener(IntroPagerAdapter adapter, IntroActivity activity) {
        kind = 2;
        this.activity = activity;
    }

    public IntroClickListener(IntroActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int position;
        switch (kind) {
            case 0:
                AppPreferences appPreferences = AppPreferences.getInstance(activity);
                if(appPreferences.isProPurchased()) {
                    appPreferences.setIntroShown(true);
                    activity.finish();
                    return;
                } else {
                    // numberOfLayouts - 1 is the last page index; with 6 layouts this jumps to
                    // page 5.
                    activity.viewPager.setCurrentItem(activity.numberOfLayouts -1);
                    return;
                }
            case 1:
                position = activity.viewPager.getCurrentItem();
                int nextPosition = position + 1;
                // With 6 layouts, a click on page 5 gives nextPosition 6, which fails the check,
                // so the intro is marked shown before the activity finishes.
                if (nextPosition < activity.numberOfLayouts) {
                    activity.viewPager.setCurrentItem(nextPosition);
                } else {
                    activity.preferences.setIntroShown(true);
                    activity.finish();
                }
                return;
            default:
                // ServiceCallback kind 7 handles the consent result.
                activity.consentHelper.requestConsent(activity, new ServiceCallback(7, activity));
                return;
        }
    }
}
