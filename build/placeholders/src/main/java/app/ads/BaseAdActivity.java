package app.ads;
/* Build placeholder: stands in while the real class is not in the build yet. */
public class BaseAdActivity extends androidx.appcompat.app.AppCompatActivity {
    public ConsentTemp consentHelper = new ConsentTemp();
    public static class ConsentTemp { public void requestConsent(android.app.Activity a, Runnable r) {} }
    public app.filter.BillingManager getIabHelper() { return null; }
    public void openProFeature(String source) {}
    public void openProUpgrade(String source, app.model.ProFeature feature) {}
}
