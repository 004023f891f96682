package app.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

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

    public final SharedPreferences preferences;
    public final Resources resources;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        resources = context.getResources();
        if (!preferences.contains("installTime")) {
            preferences.edit().putLong("installTime", System.currentTimeMillis()).apply();
        }
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return preferences;
    }

    /** The one purchase flag; BillingManager sets it when the pro purchase is verified. */
    public boolean isProPurchased() {
        return prefs().getBoolean("proUnlockPurchased", false);
    }

    /** First launch until the intro records that it was shown. */
    public boolean isIntroShown() {
        return prefs().getBoolean("introShown", false);
    }

    /** Set when the user asked in the intro for the filter to play once it closes. */
    public boolean shouldPlayAfterIntro() {
        return prefs().getBoolean("playAfterIntro", false);
    }

    public void setReturningUser(boolean returning) {
        prefs().edit().putBoolean("returningUser", returning).apply();
    }

    /** key is "timed_one_day" or "timed_seven_days", the offer that isTimedOfferActive(1 or 7) reads. */
    public void setTimedOfferAvailable(String key, boolean available) {
        prefs().edit().putBoolean(key, available).apply();
    }

    public boolean isTimedOfferActive(int days) {
        return prefs().getBoolean(days == 1 ? "timed_one_day" : "timed_seven_days", false);
    }

    public void setProActivityRecentlyOpened(boolean recentlyOpened) {
        prefs().edit().putBoolean("proActivityRecentlyOpened", recentlyOpened).apply();
    }

    public boolean shouldShowProTimed() {
        return prefs().getBoolean("showProTimed", false);
    }

    public void setShowProTimed(boolean show) {
        prefs().edit().putBoolean("showProTimed", show).apply();
    }

    public void setPermissionGranted(boolean granted) {
        prefs().edit().putBoolean("permissionGranted", granted).apply();
    }

    /** When the app was first opened; now if that was not recorded. */
    public long getFirstEnterTime() {
        return prefs().getLong("first_enter_time", System.currentTimeMillis());
    }

    /** Whether the main screen is starting the overlay service with the overlay hidden. */
    public void setOverlayVisible(boolean visible) {
        prefs().edit().putBoolean("overlayVisible", visible).apply();
    }

    /** While the filter plays, the shown time since the overlay was added is not saved yet. */
    public boolean isUsageSaveNeeded() {
        return isFilterPlaying();
    }

    public void setLastUsage(long usage) {
        prefs().edit().putLong("overlayTime", usage).apply();
    }

    /** Starts counting the shown time again from now, after setLastUsage saved it. */
    public void saveUsage() {
        markOverlayShown();
    }

    /** Moves the filter's id from one id set to the other; a null toSet deletes it for good. */
    public void moveFilter(Filter filter, String fromSet, String toSet) {
        Set<String> from = new HashSet<>(prefs().getStringSet(fromSet, Collections.emptySet()));
        from.remove(String.valueOf(filter.id));
        SharedPreferences.Editor editor = prefs().edit().putStringSet(fromSet, from);
        if (toSet != null) {
            Set<String> to = new HashSet<>(prefs().getStringSet(toSet, Collections.emptySet()));
            to.add(String.valueOf(filter.id));
            editor.putStringSet(toSet, to);
        } else {
            editor.remove("filter_" + filter.id);
        }
        editor.apply();
    }

    public long getInstallTime() {
        return prefs().getLong("installTime", 0L);
    }

    public int getNumberOfTimesRun() {
        return prefs().getInt("numberOfTimesRun", 0);
    }

    /** The old library's name for the run count. */
    public int getUsageCount() {
        return getNumberOfTimesRun();
    }

    /** Frequent users of the old screen may see interstitials at the shorter interval. */
    public boolean useShortAdInterval() {
        return prefs().getBoolean("useShortAdInterval", false);
    }

    public long getCurrentFilterId() {
        return prefs().getLong("currentFilterStaticId", -1L);
    }

    /** The intro was finished; MainActivity then no longer opens it. */
    public void setIntroShown(boolean shown) {
        prefs().edit().putBoolean("introShown", shown).apply();
    }

    public void setPlayAfterIntro(boolean play) {
        prefs().edit().putBoolean("playAfterIntro", play).apply();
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

    /** The old library's name for setFilterPlaying. */
    public void setFilterActive(boolean active) {
        setFilterPlaying(active);
    }

    /** True after the user stopped the app (from its notification), until a filter plays again. */
    public boolean isAppStopped() {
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
    public long getCurrentUsageTime() {
        return prefs().getLong("overlayTime", 0L) + System.currentTimeMillis()
                - prefs().getLong("overlayShownTime", System.currentTimeMillis());
    }

    /** The filter's total time on, in ms, counting the current run while it plays. */
    public long getFilterUsedTime() {
        return isFilterPlaying() ? getCurrentUsageTime() : prefs().getLong("overlayTime", 0L);
    }

    /** Which rating prompt RatingPromptRunnable shows: 0 the stars, 5 the store prompt. */
    public int getRatingDialogType() {
        return prefs().getInt("ratingDialogType", 0);
    }

    /** The main pager's page: 0 filters, 1 schedules. */
    public void setCurrentTabPosition(int position) {
        prefs().edit().putInt("current_tab_position", position).apply();
    }

    /** Stores the filter and adds its id to "SetOfIds". */
    public void saveFilter(Filter filter) {
        saveFilter(filter, "SetOfIds");
    }

    /** Stores the filter and adds its id to the id set setKey. */
    public void saveFilter(Filter filter, String setKey) {
        try {
            Set<String> ids = new HashSet<>(prefs().getStringSet(setKey, Collections.emptySet()));
            ids.add(String.valueOf(filter.id));
            prefs().edit().putString("filter_" + filter.id, filter.toJson().toString())
                    .putStringSet(setKey, ids).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The filters listed under setKey, in the list's order (sortOrder, then id). */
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
        filters.sort((a, b) -> a.sortOrder != b.sortOrder ? Long.compare(a.sortOrder, b.sortOrder) : Long.compare(a.id, b.id));
        return filters;
    }

    public boolean containsId(String setKey, long id) {
        return prefs().getStringSet(setKey, Collections.emptySet()).contains(String.valueOf(id));
    }

    /** The stored schedules, ordered by sortOrder. */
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
        schedules.sort((a, b) -> Integer.compare(a.sortOrder, b.sortOrder));
        return schedules;
    }

    /** Stores the schedule in place of the one with its staticId, or adds it. */
    public void updateSchedule(FilterSchedule schedule) {
        ArrayList<FilterSchedule> schedules = getSchedules();
        schedules.removeIf(stored -> stored.staticId == schedule.staticId);
        schedules.add(schedule);
        storeSchedules(schedules);
    }

    public void removeSchedule(FilterSchedule schedule) {
        ArrayList<FilterSchedule> schedules = getSchedules();
        schedules.removeIf(stored -> stored.staticId == schedule.staticId);
        storeSchedules(schedules);
    }

    private void storeSchedules(ArrayList<FilterSchedule> schedules) {
        JSONArray array = new JSONArray();
        try {
            for (FilterSchedule stored : schedules) {
                array.put(stored.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs().edit().putString("schedules", array.toString()).apply();
    }
}
