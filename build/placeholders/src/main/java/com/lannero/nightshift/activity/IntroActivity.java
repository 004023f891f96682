/* Build placeholder, compiled only while the real IntroActivity is in build/excluded-sources.txt. */
package com.lannero.nightshift.activity;

public class IntroActivity extends app.ads.BaseAdActivity {
    public android.widget.Button nextButton;
    public android.widget.Button skipButton;
    public app.filter.AppPreferences preferences;
}
