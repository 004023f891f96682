package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannero.nightshift.activity.ProUpgradeActivity;

import app.filter.AppPreferences;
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

    /**
     * Opens the upgrade screen on its first page; source names where the user came from. A timed
     * offer's key from MainActivity's resume starts that offer once: a minute at the timed price.
     */
    public void openProFeature(String source) {
        AppPreferences prefs = AppPreferences.getInstance(this);
        SharedPreferences settings = (SharedPreferences) prefs.preferences;
        if (source.startsWith("timed_") && settings.getLong("timerProTimerEndTime", 0) == 0) {
            settings.edit().putLong("timerProTimerEndTime", System.currentTimeMillis() + 61000L)
                    .putBoolean("proTimedShown".concat(source), true).apply();
            prefs.setProTimerActive(true);
            prefs.setProOfferActive(true);
            prefs.setShowProTimed(false);
        }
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
