package com.lannero.screenfilterlibrary.util;

import android.view.View;

import app.filter.FilterUtils;

/** The old library's background-colour fades, on the app's (FilterUtils). */
public final class ViewFader {
    private ViewFader() {
    }

    /** Fades the background from its current colour to the given one. */
    public static void fadeToColor(View view, int duration, int to) {
        FilterUtils.animateBackgroundColor(view, duration, to);
    }

    public static void fadeBetweenColors(View view, int duration, int from, int to) {
        FilterUtils.animateColorChange(view, duration, from, to);
    }
}
