package app.anim;

import android.content.Context;
import android.view.MenuItem;

import app.ads.AnimatorEndHider;
import app.filter.MenuActionListener;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.util.HashMap;

/**
 * What a native ad listener needs: the ad manager and the context it shows in. For MainActivity it
 * also installs the toolbar's Lottie icons, caching each asset's composition.
 */
public class AdContext {
    public Object adManager;
    public Object context;
    public final HashMap<String, LottieComposition> cache = new HashMap<>();

    public AdContext() {
    }

    public AdContext(Context context) {
        this.context = context;
    }

    /** Sets the asset's animation as the item's icon at once, so the caller can play it. */
    public void setMenuAnimation(MenuItem menuItem, String asset, AnimatorEndHider animatorListener) {
        LottieComposition composition = cache.get(asset);
        if (composition != null) {
            applyToMenuItem(menuItem, composition, animatorListener);
        } else {
            new MenuActionListener(this, asset, menuItem, animatorListener)
                    .onResult(LottieCompositionFactory.fromAssetSync((Context) context, asset).getValue());
        }
    }

    public void applyToMenuItem(MenuItem menuItem, LottieComposition composition, AnimatorEndHider animatorListener) {
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        if (animatorListener != null) {
            drawable.addAnimatorListener(animatorListener);
        }
        menuItem.setIcon(drawable);
    }
}
