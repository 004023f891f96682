package app.filter;

import android.view.MenuItem;

import app.ads.AnimatorEndHider;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import app.anim.AdContext;

/**
 * Caches a loaded result under its key, then hands it to the context to
 * update the menu item.
 */
public final class MenuActionListener implements LottieListener<LottieComposition> {

    public final AdContext context;

    /** Key under which the loaded result is cached. */
    public final String key;

    public final MenuItem menuItem;

    public final AnimatorEndHider animatorListener;

    public MenuActionListener(AdContext context,
                       String key,
                       MenuItem menuItem,
                       AnimatorEndHider animatorListener) {
        this.context  = context;
        this.key      = key;
        this.menuItem = menuItem;
        this.animatorListener = animatorListener;
    }

    /**
     * The result is cached under key before being applied, so the cache already holds it when the
     * menu item is updated.
     */
    @Override
    public final void onResult(LottieComposition result) {
        context.cache.put(key, result);
        context.applyToMenuItem(menuItem, result, animatorListener);
    }
}
