/*
 * Hides the main activity's restore menu item when an animation it listens to ends; cancel, repeat
 * and start callbacks do nothing.
 */
package app.ads;

import android.animation.Animator;

import com.lannero.nightshift.activity.MainActivity;

public final class AnimatorEndHider implements Animator.AnimatorListener {
    public final MainActivity activity;

    public AnimatorEndHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Done only at the end, so the item stays visible while the animation runs.
        activity.restoreMenuItem.setVisible(false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
