package animation;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The Lottie animations of the named asset files, loaded once and kept by asset name.
 */
public class JsonAnimations {
    private final Map<String, LottieComposition> compositions = new HashMap<>();

    public JsonAnimations(Context context, String[] assetNames) {
        for (String assetName : assetNames) {
            compositions.put(assetName, LottieCompositionFactory.fromAssetSync(context, assetName).getValue());
        }
    }

    /**
     * Shows the animation of assetName, one of the names given to the constructor, on view, on its
     * first frame: a new composition would keep the frame the view was on.
     */
    public void setAnimation(LottieAnimationView view, String assetName) {
        view.setComposition(compositions.get(assetName));
        view.setProgress(0F);
    }
}
