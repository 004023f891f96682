package app.ads;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannero.nightshift.activity.ProUpgradeActivity;

import app.filter.BillingManager;
import app.model.ProFeature;

/** The app's screens: each holds the billing client and the consent helper, and opens the upgrade screen. */
public class BaseAdActivity extends AppCompatActivity {
    public ConsentHelper consentHelper = new ConsentHelper();
    private BillingManager iabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iabHelper = new BillingManager(this);
    }

    public BillingManager getIabHelper() {
        return iabHelper;
    }

    /** Opens the upgrade screen on its first page; source names where the user came from. */
    public void openProFeature(String source) {
        openProUpgrade(source, null);
    }

    /** Opens the upgrade screen on the feature's page (request 2020; MainActivity recreates on RESULT_OK). */
    public void openProUpgrade(String source, ProFeature feature) {
        Intent intent = new Intent(this, ProUpgradeActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("pagePosition", feature == null ? 0 : feature.ordinal());
        startActivityForResult(intent, 2020);
    }
}
