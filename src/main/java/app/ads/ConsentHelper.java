package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConsentDialog;

import com.google.android.gms.internal.consent_sdk.a3_2;

/** Asks the consent SDK for the user's ads consent; BaseAdActivity holds one. */
public final class ConsentHelper {
    /** A consent request has ended, whether or not consent was obtained. */
    public boolean a;
    /** The consent SDK's consent information (a3_2). */
    public final Object c = a3_2.getInstance();

    public void requestConsent(Activity activity) {
        requestConsent(activity, () -> { });
    }

    /**
     * onDone runs once the request has ended. Without consent to request ads the consent dialog
     * asks again or offers pro (one at a time).
     */
    public void requestConsent(Activity activity, Runnable onDone) {
        ((a3_2) c).update(activity, () -> {
            a = true;
            if (!((a3_2) c).a() && activity instanceof FragmentActivity && !activity.isFinishing()
                    && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("consent") == null) {
                new ConsentDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "consent");
            }
            onDone.run();
        });
    }
}
