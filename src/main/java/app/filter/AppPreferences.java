package app.filter;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Filter;
import app.model.FilterSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings and its stored filters and schedules, over one SharedPreferences file. A
 * filter is stored as JSON under "filter_" + id, and a set of ids (such as "SetOfIds") lists the
 * filters that belong to one list.
 */
public final class AppPreferences {
    public static AppPreferences instance;

    public final Object preferences;
    public final Object resources;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        resources = context.getResources();
        SharedPreferences prefs = (SharedPreferences) preferences;
        if (!prefs.contains("installTime")) {
            prefs.edit().putLong("installTime", System.currentTimeMillis()).apply();
        }
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    /** The one purchase flag; BillingManager sets it when the pro purchase is verified. */
    public boolean isProPurchased() {
        return prefs().getBoolean("proUnlockPurchased", false);
    }

    public long getInstallTime() {
        return prefs().getLong("installTime", 0L);
    }

    public int getNumberOfTimesRun() {
        return prefs().getInt("numberOfTimesRun", 0);
    }

    public long getCurrentFilterId() {
        return prefs().getLong("currentFilterStaticId", -1L);
    }

    /** The timed offer's countdown runs (the upgrade screen shows it, and closing saves what is left). */
    public boolean isProTimerOfferShown() {
        return prefs().getBoolean("proTimerActive", false);
    }

    public boolean isTimerOfferActive() {
        return isProTimerOfferShown();
    }

    public void setProTimerActive(boolean active) {
        prefs().edit().putBoolean("proTimerActive", active).apply();
    }

    /** The timed offer's price is in force, so the purchase is the timed product. */
    public boolean isTimedProActivated() {
        return prefs().getBoolean("proOfferActive", false);
    }

    public void setProOfferActive(boolean active) {
        prefs().edit().putBoolean("proOfferActive", active).apply();
    }

    public boolean isFilterSelected() {
        return prefs().getBoolean("filter_selected", false);
    }

    public void setFilterSelected(boolean selected) {
        prefs().edit().putBoolean("filter_selected", selected).apply();
    }

    public boolean isFilterPlaying() {
        return prefs().getBoolean("filter_playing", false);
    }

    /** Playing also ends a stop the user asked for. */
    public void setFilterPlaying(boolean playing) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean("filter_playing", playing);
        if (playing) {
            editor.putBoolean("app_stopped", false);
        }
        editor.apply();
    }

    /** True after the user stopped the app (from its notification), until a filter plays again. */
    public boolean isOverlayPaused() {
        return prefs().getBoolean("app_stopped", false);
    }

    public void setAppStopped(boolean stopped) {
        prefs().edit().putBoolean("app_stopped", stopped).apply();
    }

    /** Nothing is cached: every value is read from SharedPreferences when asked for. */
    public void refreshState() {
    }

    /** Set while the user has overridden an active schedule, so re-arming does not play it again. */
    public void setScheduleOverridden(boolean overridden) {
        prefs().edit().putBoolean("scheduleOverridden", overridden).apply();
    }

    public boolean isReminderEnabled() {
        return prefs().getBoolean("reminder_enabled", true);
    }

    public void setReminderEnabled(boolean enabled) {
        prefs().edit().putBoolean("reminder_enabled", enabled).apply();
    }

    public void setReminderTime(long time) {
        prefs().edit().putLong("reminderTime", time).apply();
    }

    public void setReminderShown(boolean shown) {
        prefs().edit().putBoolean("reminderShown", shown).apply();
    }

    /** Marks when the overlay was last added or removed. */
    public void markOverlayShown() {
        prefs().edit().putLong("overlayShownTime", System.currentTimeMillis()).apply();
    }

    /** The overlay's stored total time plus the time since it was last marked shown, in ms. */
    public long getCurrentTime() {
        return prefs().getLong("overlayTime", 0L) + System.currentTimeMillis()
                - prefs().getLong("overlayShownTime", System.currentTimeMillis());
    }

    /** The main pager's page: 0 filters, 1 schedules. */
    public void setCurrentTabPosition(int position) {
        prefs().edit().putInt("current_tab_position", position).apply();
    }

    /** Stores the filter and adds its id to "SetOfIds". */
    public void saveFilter(Filter filter) {
        try {
            Set<String> ids = new HashSet<>(prefs().getStringSet("SetOfIds", Collections.emptySet()));
            ids.add(String.valueOf(filter.id));
            prefs().edit().putString("filter_" + filter.id, filter.toJson().toString())
                    .putStringSet("SetOfIds", ids).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The filters listed under setKey, ordered by id. */
    public ArrayList<Filter> getFilters(String setKey) {
        ArrayList<Filter> filters = new ArrayList<>();
        for (String id : prefs().getStringSet(setKey, Collections.emptySet())) {
            String json = prefs().getString("filter_" + id, null);
            try {
                if (json != null) {
                    filters.add(Filter.fromJson(new JSONObject(json)));
                }
            } catch (JSONException ignored) {
                // An unreadable entry is left out of the list.
            }
        }
        filters.sort((a, b) -> Long.compare(a.id, b.id));
        return filters;
    }

    public boolean containsId(String setKey, long id) {
        return prefs().getStringSet(setKey, Collections.emptySet()).contains(String.valueOf(id));
    }

    public ArrayList<FilterSchedule> getSchedules() {
        ArrayList<FilterSchedule> schedules = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString("schedules", "[]"));
            for (int i = 0; i < array.length(); i++) {
                schedules.add(FilterSchedule.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
            // Unreadable schedules read as none.
        }
        return schedules;
    }
}
