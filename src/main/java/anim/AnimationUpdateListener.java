package anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.screenfilter.ui.MainPagerFragment;
import app.viewholder.ScheduleViewHolder;

/**
 * Update listener of the app's animations; kind picks the target. Kind 2 colours a schedule
 * card's background with the animated colour and keeps it as the card's current colour. Kind 3
 * sizes the main pager's accessibility banner and hides it once closed.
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
            case 2:
                ScheduleViewHolder holder = (ScheduleViewHolder) target;
                holder.currentColor = (int) animation.getAnimatedValue();
                holder.background.setBackgroundColor(holder.currentColor);
                break;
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
