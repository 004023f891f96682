package app.filter;

import android.view.MenuItem;

import app.ads.AnimatorEndHider;

import l3.c0_2;

import v5.AdContext;

/**
 * Caches a loaded result under its key, then hands it to the context to
 * update the menu item.
 */
public final class MenuActionListener implements c0_2 {

    public final AdContext context;

    /** Key under which the loaded result is cached. */
    public final String key;

    public final MenuItem menuItem;

    public final AnimatorEndHider handler;

    public MenuActionListener(AdContext context,
                       String key,
                       MenuItem menuItem,
                       AnimatorEndHider handler) {
        this.context  = context;
        this.key      = key;
        this.menuItem = menuItem;
        this.handler  = handler;
    }

    /**
     * The result is cached under key before being applied, so the cache already holds it when the
     * menu item is updated.
     */
    @Override
    public final void b(l3.h_2 result) {
        ((v.e_2) context.cache).put(key, result);
        context.applyToMenuItem(menuItem, result, handler);
    }
}
