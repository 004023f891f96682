/*
 * Handles taps on the two buttons of the accessibility banner in MainPagerFragment. Action 0
 * animates the banner's height from its measured size down to zero over 700 ms. Any other action
 * opens the system accessibility settings from the owner fragment's context. The action is fixed
 * when the listener is built, so each instance serves one button.
 */
package app.screenfilter.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import anim.AnimationUpdateListener;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;
    public final MainPagerFragment owner;

    public BannerClickListener(MainPagerFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Collapse the banner from its measured height down to zero.
                owner.accessibilityBanner.measure(0, 0);
                int open = owner.accessibilityBanner.getMeasuredHeight();
                int closed = 0;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[] { open, closed });
                valueAnimator.addUpdateListener(new AnimationUpdateListener(3, owner));
                valueAnimator.setDuration(700L);
                valueAnimator.start();
                break;
            default:
                // Open the system accessibility settings.
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // requireContext throws IllegalStateException if the owner fragment is no longer
                // attached when the tap arrives.
                owner.requireContext().startActivity(intent);
                break;
        }
    }
}
