package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConsentDialog;

import com.google.android.ump.ConsentInformation;

/** Asks the consent SDK for the user's ads consent; BaseAdActivity holds one. */
public final class ConsentHelper {
    /** A consent request has ended, whether or not consent was obtained. */
    public boolean consentRequestEnded;
    /** The consent SDK's consent information. */
    public final ConsentInformation consentInformation = ConsentInformation.getInstance();

    public void requestConsent(Activity activity) {
        requestConsent(activity, () -> { });
    }

    /**
     * onDone runs once the request has ended. Without consent to request ads the consent dialog
     * asks again or offers pro (one at a time).
     */
    public void requestConsent(Activity activity, Runnable onDone) {
        consentInformation.requestConsentInfoUpdate(activity, () -> {
            consentRequestEnded = true;
            if (!consentInformation.canRequestAds() && activity instanceof FragmentActivity && !activity.isFinishing()
                    && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("consent") == null) {
                new ConsentDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "consent");
            }
            onDone.run();
        });
    }
}
