package com.lannero.screenfilterlibrary.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import com.lannero.eyeshield.R;
import com.lannero.eyeshield.feature.FeatureChecker;

import java.util.Observable;
import java.util.Observer;

/**
 * The old library's filter screen, on the current settings, filter manager and event bus: each
 * start counts a use and loads the saved filters, and the screen hears the bus while it lives.
 */
public class FilterActivity extends AppCompatActivity implements Observer {
    /** Whether this screen is started (the old overlay service then opens no other). */
    public static boolean isOpen;
    protected AppPreferences preferences;
    protected FilterNotifier eventBus;
    /** Set by the app's screen (the library's own screen checks no features). */
    protected FeatureChecker featureChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initFilter();
    }

    /** Counts this use (the first use reads 1), writes the preset filters once and reloads the list. */
    protected void initFilter() {
        preferences = AppPreferences.getInstance(this);
        preferences.preferences.edit().putInt("numberOfTimesRun", preferences.getUsageCount() + 1).apply();
        FilterManager.getSingleton(this).initFilters();
        eventBus = FilterNotifier.getInstance();
        eventBus.addObserver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isOpen = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isOpen = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus != null) eventBus.deleteObserver(this);
    }

    /** Each post on the bus; the app's screen acts on the ones it knows. */
    @Override
    public void update(Observable observable, Object data) {
    }
}
