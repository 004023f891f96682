package ads;

import android.view.View;

import com.lannero.nightshift.activity.ProUpgradeActivity;

/** The upgrade screen's upgrade button (kind 0): buys pro, naming where the screen was opened from. */
public final class ProPurchaseClickListener implements View.OnClickListener {
    public final ProUpgradeActivity activity;
    public final int kind;
    public final String source;

    public ProPurchaseClickListener(ProUpgradeActivity activity, int kind, String source) {
        this.activity = activity;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        activity.getIabHelper().launchPurchase(source);
    }
}
