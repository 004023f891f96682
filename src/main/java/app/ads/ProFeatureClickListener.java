/*
 * Opens the pro feature screen on a click and logs a pro_feature_clicked analytics event tagged
 * with where the click came from. Kinds 0 and 1 both use the banner source with the pro_banner
 * tag; any other kind uses drawer for both.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsProvider;

import com.lannero.nightshift.activity.MainActivity;

public final class ProFeatureClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ProFeatureClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        switch (kind) {
            case 0:
                // The screen is opened first, and the event is logged afterwards in the same
                // click.
                activity.openProFeature("banner");
                // A new Bundle per click carries the single feature key that the event is logged
                // with.
                bundle = new Bundle();
                bundle.putString("feature", "pro_banner");
                AnalyticsProvider.getInstance().logEvent("pro_feature_clicked", bundle);
                return;
            case 1:
                activity.openProFeature("banner");
                bundle = new Bundle();
                bundle.putString("feature", "pro_banner");
                AnalyticsProvider.getInstance().logEvent("pro_feature_clicked", bundle);
                return;
            default:
                activity.openProFeature("drawer");
                bundle = new Bundle();
                bundle.putString("feature", "drawer");
                AnalyticsProvider.getInstance().logEvent("pro_feature_clicked", bundle);
                break;
        }
    }
}
