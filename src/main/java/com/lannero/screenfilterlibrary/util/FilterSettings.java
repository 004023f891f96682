package com.lannero.screenfilterlibrary.util;

import android.content.Context;

import app.filter.FilterManager;
import app.model.Filter;

/** The old library's filter settings, on the app's filter manager: the current filter and its colour. */
public final class FilterSettings {
    private static FilterSettings instance;

    private final Context context;
    /** The manager's current filter, as of the last hasFilter(). */
    public Filter currentFilter;

    private FilterSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FilterSettings getInstance(Context context) {
        if (instance == null) {
            instance = new FilterSettings(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** A filter is selected; currentFilter then holds it. */
    public boolean hasFilter() {
        FilterManager manager = FilterManager.getSingleton(context);
        currentFilter = (Filter) manager.current;
        return manager.isFilterReady();
    }

    /** The current filter's packed colour, 0 without one. */
    public int getColor() {
        return FilterManager.getSingleton(context).getFilterColor();
    }
}
