/*
 * Robolectric tests of FilterManager's presets, stored selection and colour values, backed by the
 * settings preferences. On a first run getSingleton writes eight presets and a lastId of 8; a
 * later run count without the flag writes none. A selection survives dropping and reloading the
 * singleton, and alpha is capped lower for free users than for pro.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.model.Filter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    private Context context;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * secondary holds the filter list, and the cast exposes it as an ArrayList for indexing.
     */
    private static ArrayList<Filter> filters(FilterManager manager) {
        return (ArrayList<Filter>) manager.secondary;
    }

    @Test
    public void firstRunWritesPresetsAndRestoresSelectionByStaticId() {
        FilterManager manager = FilterManager.getSingleton(context);
        ArrayList<Filter> presets = filters(manager);
        assertEquals(8, presets.size());
        assertEquals("Bright", presets.get(0).name);
        assertEquals("Forest", presets.get(7).name);
        assertEquals(8L, settings().getLong("lastId", 0));
        assertFalse(manager.isFilterReady());

        manager.selectFilter(presets.get(2));
        // Clearing the instance forces getSingleton to reload from preferences, which shows that
        // the third preset's staticId 3 was stored.
        FilterManager.instance = null;
        FilterManager restored = FilterManager.getSingleton(context);
        assertTrue(restored.isFilterReady());
        assertEquals(3L, ((Filter) restored.current).staticId);
        assertEquals(8, filters(restored).size());
    }

    @Test
    public void laterLaunchWithoutFlagWritesNoPresets() {
        settings().edit().putInt("numberOfTimesRun", 2).commit();
        assertTrue(filters(FilterManager.getSingleton(context)).isEmpty());
    }

    @Test
    public void slidersScaleAndCapAlphaAt194ForFreeAnd230ForPro() {
        FilterManager manager = FilterManager.getSingleton(context);
        manager.selectFilter(filters(manager).get(2));
        // Both sliders at 100 give intensity 166 and dim level 242, and the free cap limits alpha
        // to 194.
        manager.setColorValue(0, 100);
        manager.setColorValue(1, 100);
        Filter filter = (Filter) manager.current;
        assertEquals(166, filter.intensity);
        assertEquals(242, filter.dimLevel);
        assertEquals(194, filter.color.alpha);
        assertEquals(filter.color.getColor(), manager.getFilterColor());

        // With pro bought, strength 4 raises alpha to the pro cap of 230.
        settings().edit().putBoolean("proUnlockPurchased", true).commit();
        manager.setStrength(4);
        assertEquals(4, filter.strength);
        assertEquals(230, filter.color.alpha);

        manager.setColorValue(2, 17);
        assertEquals(17, filter.color.red);
    }
}
