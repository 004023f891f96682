package anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.screenfilter.ui.MainPagerFragment;

/**
 * Applies an animated value to its target; kind picks the target. Kind 3 sizes the main pager's
 * accessibility banner and hides it once closed.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 3:
                View banner = ((MainPagerFragment) target).accessibilityBanner;
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = height;
                banner.setLayoutParams(params);
                if (height == 0) {
                    banner.setVisibility(View.GONE);
                }
                break;
        }
    }
}
