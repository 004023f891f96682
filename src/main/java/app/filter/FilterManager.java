package app.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.model.Filter;
import app.model.FilterColor;
import app.prefs.PrefsEditor;

import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.Iterator;

import remote.RemoteConfig;

/**
 * The five Object fields hold different things depending on the constructor that built the
 * instance, and kind records which one. Each method casts the fields to the types its own
 * constructor stored, so calling it on an instance of another kind fails with a
 * ClassCastException.
 */
public final class FilterManager {
    public static FilterManager instance;

    public final Object primary;
    public Object secondary;
    public Object current;
    public Object pending;
    public Object helper;
    // Selects which of the behaviours sharing this class an instance serves.
    public final int kind;

    /**
     * Kind 0: the filter manager. A stored filter becomes current only if the list is non-empty,
     * the stored id is non-negative and the selected flag is set. Otherwise the flag is cleared,
     * so isFilterReady reports false.
     */
    public FilterManager(Context context) {
        kind = 0;
        primary = AppPreferences.getInstance(context);
        initFilters();
        if (!((ArrayList) secondary).isEmpty() && ((AppPreferences) primary).getCurrentFilterId() >= 0L
                && ((AppPreferences) primary).isFilterSelected()) {
            // If the stored id matches no filter, indexOfFilterId returns 0 and the first filter
            // is restored.
            current = (Filter) ((ArrayList) secondary).get(indexOfFilterId(((AppPreferences) primary).getCurrentFilterId()));
        } else {
            ((AppPreferences) primary).setFilterSelected(false);
        }
    }

    /**
     * Only the first call creates the instance. Later calls ignore their context argument.
     */
    public static FilterManager getSingleton(Context context) {
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The staticId is persisted, not id, because indexOfFilterId matches on staticId when the
     * selection is restored.
     */
    public void selectFilter(Filter filter) {
        current = filter;
        AppPreferences prefs = (AppPreferences) primary;
        long filterId = filter.staticId;
        ((SharedPreferences) prefs.preferences).edit().putLong("currentFilterStaticId", filterId).apply();
        PrefsEditor.putBoolean((SharedPreferences) prefs.preferences, "filter_selected", true);
    }

    /**
     * Writes the preset filters once, then reloads the filter list from storage on every call.
     */
    public void initFilters() {
        AppPreferences prefs = (AppPreferences) primary;
        SharedPreferences sh = (SharedPreferences) prefs.preferences;
        SharedPreferences prefs2 = (SharedPreferences) prefs.preferences;
        Resources res = (Resources) prefs.resources;
        // When the flag is absent, a launch count above 1 counts as already initialized. Presets
        // are only written for a missing flag with at most one launch.
        boolean filtersWereInitialized = sh.getBoolean("filtersInitialized", prefs.getLaunchCount() > 1);
        if (!filtersWereInitialized) {
            // The flag is set before the presets are saved. If saving stops partway, it is not
            // retried on the next call.
            PrefsEditor.putBoolean(sh, "filtersInitialized", true);
        }
        if (!filtersWereInitialized) {
            Filter brightFilter = new Filter(1L, false, true, res.getString(R.string.bright_filter_name), 2, 42, 0);
            prefs.saveFilter(brightFilter);
            Filter mediumFilter = new Filter(2L, false, true, res.getString(R.string.medium_filter_name), 1, 66, 73);
            prefs.saveFilter(mediumFilter);
            Filter darkFilter = new Filter(3L, false, true, res.getString(R.string.dark_filter_name), 0, 83, 145);
            prefs.saveFilter(darkFilter);
            Filter ultraDarkFilter = new Filter(4L, true, true, res.getString(R.string.ultra_dark_filter_name), 0, 100, 206);
            prefs.saveFilter(ultraDarkFilter);
            Filter noTintFilter = new Filter(5L, false, true, res.getString(R.string.no_tint_filter_name), 0, 0 ,145);
            prefs.saveFilter(noTintFilter);
            // The three colour presets are added only on the first launch. lastId records 8, the
            // highest id the presets use.
            if (prefs.getLaunchCount() <= 1) {
                Filter purpleSkyFilter = new Filter(6L, res.getString(R.string.purple_sky_filter_name), new FilterColor(90, 92, 23, 164));
                prefs.saveFilter(purpleSkyFilter);
                Filter sunraysFilter = new Filter(7L, res.getString(R.string.sunrays_filter_name), new FilterColor(100, 255, 210, 0));
                prefs.saveFilter(sunraysFilter);
                Filter forestFilter = new Filter(8L, res.getString(R.string.forest_filter_name), new FilterColor(85, 5, 187, 74));
                prefs.saveFilter(forestFilter);
                SharedPreferences.Editor editor = prefs2.edit();
                editor.putLong("lastId", 8L);
                editor.apply();
            }
            PrefsEditor.putBoolean(prefs2, "enable_language_options", true);
        }
        // Replaces secondary with a fresh list. Index lookups are only valid against this new
        // list.
        secondary = prefs.getFilters("SetOfIds");
    }

    /**
     * Returns 0 when no filter is current.
     */
    public int getFilterLevel() {
        Filter currentFilter = (Filter) current;
        if (currentFilter != null) {
            return currentFilter.color.getColor();
        }
        return 0;
    }

    /**
     * colorKey 0 and 1 take a slider value and scale it. For example, 100 becomes intensity 166 or
     * dim level 242. Keys 2 to 5 write colour channels directly, and any other key does nothing.
     * current must not be null.
     */
    public void setColorValue(int colorKey, int newValue) {
        AppPreferences prefs = (AppPreferences) primary;
        switch (colorKey) {
            case 0:
                ((Filter) current).intensity = Math.round((float) newValue * 1.66F);
                // The alpha cap is 194 unless the user is pro or the remote flag unlocks it, in
                // which case it is 230.
                if (!(prefs.isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures"))) {
                    ((Filter) current).setMaxAlpha(194);
                    break;
                } else {
                    ((Filter) current).setMaxAlpha(230);
                }
                break;
            case 1:
                ((Filter) current).dimLevel = Math.round((float) newValue * 2.42F);
                if (!(prefs.isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures"))) {
                    ((Filter) current).setMaxAlpha(194);
                    break;
                } else {
                    ((Filter) current).setMaxAlpha(230);
                }
                break;
            case 2:
                ((Filter) current).color.red = newValue;
                break;
            case 3:
                ((Filter) current).color.green = newValue;
                break;
            case 4:
                ((Filter) current).color.blue = newValue;
                break;
            case 5:
                ((Filter) current).color.alpha = newValue;
                break;
        }
    }

    /**
     * Applies the same 194/230 alpha cap as setColorValue.
     */
    public void setStrength(int strength) {
        ((Filter) current).strength = (strength);
        if (!(((AppPreferences) primary).isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures"))) {
            ((Filter) current).setMaxAlpha(194);
        } else {
            ((Filter) current).setMaxAlpha(230);
        }
    }

    /**
     * The previous filter is kept in pending, so hasCurrentFilter reports true afterwards.
     * Selecting a fresh copy also re-persists its staticId and the selected flag.
     */
    public void reloadCurrentFilter() {
        Filter currentFilter = (Filter) current;
        pending = currentFilter;
        try {
            Filter newFilterObj = new Filter(currentFilter.id, currentFilter.staticId,
                currentFilter.isEdited(), currentFilter.predefined,
                currentFilter.name, currentFilter.mode, currentFilter.strength,
                currentFilter.intensity, currentFilter.dimLevel, currentFilter.color.getColor());
            selectFilter(newFilterObj);
        } catch (NullPointerException e) {
            initFilters();
            if (!((ArrayList) secondary).isEmpty()) {
                selectFilter((Filter) ((ArrayList) secondary).get(indexOfFilterId(((AppPreferences) primary).getCurrentFilterId())));
            }

            // Other components are notified that recovery took place.
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.INIT_BUG_OCCURRED");
        }

    }

    /**
     * Returns the index of the first filter with this staticId. It returns 0 both when nothing
     * matches and when the list is empty, so callers check isEmpty before using the result with
     * get.
     */
    public int indexOfFilterId(long id) {
        Iterator iterator = ((ArrayList) secondary).iterator();

        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            Filter filter = (Filter) iterator.next();
            if (filter.staticId == id) {
                return ((ArrayList) secondary).indexOf(filter);
            }
        } while (true);
    }

    /**
     * True only after reloadCurrentFilter has stored a non-null previous filter.
     */
    public boolean hasCurrentFilter() {
        return ((Filter) this.pending) != null;
    }

    public boolean isFilterReady() {
        return ((Filter) current) != null && ((AppPreferences) primary).isFilterSelected();
    }

    public boolean shouldShowFilter() {
        // Compares the current filter's id, not its staticId, against the ids stored under
        // "SetOfIds".
        return this.isFilterReady() && (this.hasCurrentFilter() || !((AppPreferences) primary).containsId("SetOfIds", ((Filter) current).id));
    }

    public boolean isFilterPending() {
        return this.isFilterReady() && !((AppPreferences) primary).containsId("SetOfIds", ((Filter) current).id);
    }

}
