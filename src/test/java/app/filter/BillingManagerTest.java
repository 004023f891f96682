/*
 * Robolectric tests of the purchase and consent flow on ProUpgradeActivity, opened as if from the
 * drawer on the first page. One test hands the billing helper a purchase whose signature fails the
 * check and expects nothing to unlock. The other clicks each ConsentDialog button, follows what
 * starts, then checks the page that openProUpgrade selects.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.dialog.ConsentDialog;
import app.model.ProFeature;

import billing.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.ProUpgradeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private ProUpgradeActivity activity;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        // The launch intent carries source and pagePosition extras, as the consent dialog's own
        // upgrade intent does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProUpgradeActivity.class)
                .putExtra("source", "drawer").putExtra("pagePosition", 0);
        activity = Robolectric.buildActivity(ProUpgradeActivity.class, intent).setup().get();
    }

    @Test
    public void aPurchaseThatFailsTheSignatureCheckUnlocksNothing() throws Exception {
        // The purchase JSON is well formed and in purchased state 1, but its signature fails
        // verification, so handlePurchases must leave pro locked and the activity open.
        Purchase purchase = new Purchase("{\"productId\":\"eyeshield.pro\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl");
        activity.getIabHelper().handlePurchases(new BillingResult(0, ""), Collections.singletonList(purchase));
        assertFalse(AppPreferences.getInstance(activity).isProPurchased());
        assertFalse(activity.isFinishing());
    }

    private void click(int button) {
        ConsentDialog dialog = new ConsentDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(button).performClick();
    }

    @Test
    public void theConsentDialogOpensTheUpgradeOrAsksForConsentAgain() {
        click(R.id.button_negative);
        ShadowActivity.IntentForResult upgrade = shadowOf(activity).getNextStartedActivityForResult();
        // Negative starts the upgrade screen for a result, with request code 2020 and source
        // consent.
        assertEquals(2020, upgrade.requestCode);
        assertEquals("consent", upgrade.intent.getStringExtra("source"));
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.intent.getComponent().getClassName());

        click(R.id.button_positive);
        assertTrue(activity.consentHelper.consentRequestEnded);

        // Opening the upgrade for the dim feature selects page 1.
        activity.openProUpgrade("dim", ProFeature.DIM);
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("pagePosition", -1));
    }
}
