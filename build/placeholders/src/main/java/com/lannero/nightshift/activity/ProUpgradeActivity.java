/* Build placeholder, compiled only while the real ProUpgradeActivity is in build/excluded-sources.txt. */
package com.lannero.nightshift.activity;

public class ProUpgradeActivity extends app.ads.BaseAdActivity {
    public java.util.Timer pageTimer = new java.util.Timer();
    public int currentPage;
    public com.google.android.gms.internal.ads.u40 binding;
}
