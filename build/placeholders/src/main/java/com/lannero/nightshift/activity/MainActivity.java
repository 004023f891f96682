/*
 * Build placeholder, compiled only while the real src/main/java/.../activity/MainActivity.java is
 * in build/excluded-sources.txt: it holds just what the compiled files read from MainActivity.
 */
package com.lannero.nightshift.activity;

import android.app.Activity;

public class MainActivity extends Activity {
    public static boolean started;
    public static boolean recreatePending;
}
