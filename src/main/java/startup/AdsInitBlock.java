package startup;

import com.google.android.gms.ads.MobileAds;
import com.lannero.nightshift.AdsApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The ad set-up that AdsApp launches for free users: it initialises the ads SDK and then marks
 * ads as enabled.
 */
public final class AdsInitBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AdsApp app;

    public AdsInitBlock(AdsApp app, Continuation<? super Unit> completion, int kind) {
        this.app = app;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MobileAds.initialize(app);
        app.adsEnabled = true;
        return Unit.INSTANCE;
    }
}
