/*
 * Launches the older MainActivity twice against the shared AppPreferences, FilterManager and
 * FilterNotifier singletons, which setUp nulls so each test builds them afresh. The first launch
 * must start the intro for a result and turn a stored filter_playing flag off. The second launch,
 * on the same preferences, must start nothing for a result and leave the usage count at 2.
 */
package com.lannero.eyeshield.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import com.lannero.screenfilterlibrary.activity.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The old version's main screen, on the current settings, filters and bus. */
@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {
    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
    }

    @Test
    public void onlyTheFirstUseOpensTheOldIntroWithTheFilterMarkedInactive() {
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("filter_playing", true).commit();
        ShadowActivity first = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        ShadowActivity.IntentForResult intro = first.getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        // The request code must be the one IntroActivity itself declares.
        assertEquals(IntroActivity.INTRO_ACTIVITY_RCODE, intro.requestCode);
        assertFalse(AppPreferences.instance.isFilterPlaying());

        ShadowActivity second = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The state stored by the first launch means the second asks for no intro.
        assertNull(second.getNextStartedActivityForResult());
        assertEquals(2, AppPreferences.instance.getUsageCount());
    }
}
