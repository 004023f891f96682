/*
 * Handles the two consent dialog buttons. Action 0 opens the pro feature and logs a
 * pro_feature_clicked analytics event with feature consent. Any other action asks the activity's
 * consent helper to request consent again. Both branches end by dismissing the dialog, even when
 * the fragment is no longer attached to an activity.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsProvider;
import app.ads.BaseAdActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConsentClickListener implements View.OnClickListener {

    public final int action;
    public final ConsentDialog owner;

    public ConsentClickListener(ConsentDialog consentDialog, int action) {
        this.action = action;
        owner = consentDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The cast assumes the host is a BaseAdActivity, and the null check skips the work
                // when the fragment is detached.
                if (owner.getActivity() != null) {
                    ((BaseAdActivity) owner.getActivity()).openProFeature("consent");
                    FirebaseAnalytics firebaseAnalytics = AnalyticsProvider.getInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("feature", "consent");
                    firebaseAnalytics.logEvent("pro_feature_clicked", bundle);
                }
                owner.dismiss();
                return;
            }
            // Any action other than 0 lands here, so the positive button's 1 behaves like any
            // other non-zero value.
            default: {
                if (owner.getActivity() != null) {
                    ((BaseAdActivity) owner.getActivity()).consentHelper.requestConsent(owner.getActivity());
                }
                owner.dismiss();
                return;
            }
        }
    }
}
