/*
 * Build placeholder, compiled only while the real src/main/java/.../activity/MainActivity.java is
 * in build/excluded-sources.txt: it holds just what the compiled files read from MainActivity.
 */
package com.lannero.nightshift.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.AppPreferences;

public class MainActivity extends AppCompatActivity {
    public static boolean started;
    public AppPreferences settings;
}
