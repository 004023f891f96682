package app.filter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Int2;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import analytics.AnalyticsProvider;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;
import com.lannero.nightshift.receiver.AlarmReceiver;
import com.lannero.nightshift.receiver.ProTimedAlarmReceiver;
import com.lannero.nightshift.receiver.ReminderReceiver;

import app.model.Filter;
import app.model.FilterSchedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for filter colours, schedule alarms, reminders and offers, the app language, the
 * overlay colour animation, themes and ad analytics.
 */
public final class FilterUtils {
    // Swatches from a deep candle red to a faint warm white, then grey and black for dimming only;
    // and eight plain colour tints.
    private static final int[] TEMPERATURE_PALETTE = {0xFFFF3D00, 0xFFFF6D00, 0xFFFF9100, 0xFFFFAB40, 0xFFFFD180,
            0xFFFFF3E0, 0xFF9E9E9E, 0xFF000000};
    private static final int[] COLOR_PALETTE = {0xFFFF1744, 0xFFFF9100, 0xFFFFEA00, 0xFF00C853, 0xFF00B0FF,
            0xFF2962FF, 0xFFAA00FF, 0xFFF50057};

    /** The languages the user can pick, by their stored position; -1 follows the system. */
    public static final String[] languageNames = {"English", "Deutsch"};
    private static final String[] LANGUAGE_TAGS = {"en", "de"};
    // The preset filters' names, by staticId 1 to 8.
    private static final int[] PRESET_NAMES = {R.string.bright_filter_name, R.string.medium_filter_name,
            R.string.dark_filter_name, R.string.ultra_dark_filter_name, R.string.no_tint_filter_name,
            R.string.purple_sky_filter_name, R.string.sunrays_filter_name, R.string.forest_filter_name};

    private FilterUtils() {
    }

    /** The palette swatch at index (0 to 7) of a filter mode: temperature for mode 0. */
    public static int getFilterColor(int index, int mode) {
        return (mode == 0 ? TEMPERATURE_PALETTE : COLOR_PALETTE)[index];
    }

    /** Today at hour:minute, seconds cleared. */
    public static Calendar createTimeCalendar(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static PendingIntent scheduleIntent(Context context, FilterSchedule schedule, String action, int offset) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action)
                .putExtra("staticId", (int) schedule.staticId);
        return PendingIntent.getBroadcast(context, (int) schedule.staticId * 2 + offset, intent, 167772160);
    }

    /** Arms the schedule's next start (TIMED_PLAY) and end (TIMED_STOP) alarms. */
    public static void scheduleAlarms(Context context, FilterSchedule schedule) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int[][] times = {{schedule.startHour, schedule.startMinute}, {schedule.endHour, schedule.endMinute}};
        String[] actions = {"com.lannero.screenfilterlibrary.util.TIMED_PLAY", "com.lannero.screenfilterlibrary.util.TIMED_STOP"};
        for (int i = 0; i < 2; i++) {
            Calendar time = createTimeCalendar(times[i][0], times[i][1]);
            if (!time.after(Calendar.getInstance())) {
                time.add(Calendar.DAY_OF_YEAR, 1);
            }
            PendingIntent intent = scheduleIntent(context, schedule, actions[i], i);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), intent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), intent);
            }
        }
    }

    public static void cancelScheduleAlarms(Context context, FilterSchedule schedule) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(scheduleIntent(context, schedule, "com.lannero.screenfilterlibrary.util.TIMED_PLAY", 0));
        alarmManager.cancel(scheduleIntent(context, schedule, "com.lannero.screenfilterlibrary.util.TIMED_STOP", 1));
    }

    /** True while now lies in the schedule's window on one of its days; a window may cross midnight. */
    private static boolean isScheduleActive(FilterSchedule schedule) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = schedule.startHour * 60 + schedule.startMinute;
        int end = schedule.endHour * 60 + schedule.endMinute;
        int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        boolean today = schedule.days.charAt(weekday) == '1';
        if (start < end) {
            return today && minute >= start && minute < end;
        }
        return start > end && ((today && minute >= start) || (schedule.days.charAt((weekday + 6) % 7) == '1' && minute < end));
    }

    /**
     * For a schedule that is active now: start plays its filter, otherwise a playing filter is
     * paused.
     */
    public static void updateScheduledFilter(Context context, FilterSchedule schedule, boolean start) {
        if (!isScheduleActive(schedule)) {
            return;
        }
        AppPreferences prefs = AppPreferences.getInstance(context);
        FilterManager filterManager = FilterManager.getSingleton(context);
        ArrayList filters = (ArrayList) filterManager.secondary;
        if (start && !filters.isEmpty()) {
            filterManager.selectFilter((Filter) filters.get(filterManager.indexOfFilterId(schedule.filterId)));
            prefs.setFilterPlaying(true);
            FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
        } else if (!start && prefs.isFilterPlaying()) {
            prefs.setFilterPlaying(false);
            FilterNotifier.getInstance().sendFilterEvent(0, context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
        }
    }

    /** Re-arms the enabled schedules; with apply, a schedule active now also plays its filter. */
    public static void rescheduleAll(Context context, ArrayList<FilterSchedule> schedules, boolean apply) {
        for (FilterSchedule schedule : schedules) {
            cancelScheduleAlarms(context, schedule);
            if (schedule.enabled) {
                scheduleAlarms(context, schedule);
                if (apply) {
                    updateScheduledFilter(context, schedule, true);
                }
            }
        }
    }

    /**
     * A time slot in minutes of the day (x start, y end) as one or two slots that do not cross
     * midnight: 1320 to 360 becomes 1320 to 1440 and 0 to 360.
     */
    public static ArrayList<Int2> splitOverMidnight(Int2 slot) {
        ArrayList<Int2> slots = new ArrayList<>();
        if (slot.x < slot.y) {
            slots.add(slot);
        } else {
            slots.add(new Int2(slot.x, 24 * 60));
            slots.add(new Int2(0, slot.y));
        }
        return slots;
    }

    /** The drawable resource decoded to a bitmap of width by height pixels. */
    public static Bitmap decodeScaledBitmap(Resources resources, int id, int width, int height) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, id), width, height, true);
    }

    /** True while an enabled schedule is in its window. */
    public static boolean hasActiveSchedule(Context context) {
        for (FilterSchedule schedule : AppPreferences.getInstance(context).getSchedules()) {
            if (schedule.enabled && isScheduleActive(schedule)) {
                return true;
            }
        }
        return false;
    }

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .setAction("com.lannero.screenfilterlibrary.util.SHOW_REMINDER_NOTIFICATION");
        return PendingIntent.getBroadcast(context, 10000, intent, 167772160);
    }

    /** Arms the "come back" reminder three days from now and returns its time. */
    public static long scheduleReminder(Context context) {
        long time = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, reminderIntent(context));
        return time;
    }

    public static void cancelReminderAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(reminderIntent(context));
    }

    /** Arms the timed pro offer that many hours from now; the alarm carries the same number. */
    public static void scheduleProTimedAlarm(Context context, int hours) {
        Intent intent = new Intent(context, ProTimedAlarmReceiver.class).putExtra("proTimed", hours);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + TimeUnit.HOURS.toMillis(hours),
                PendingIntent.getBroadcast(context, 200, intent, 167772160));
    }

    /**
     * Gives the preset filters the user has not edited their names in the current language, the
     * listed ones and the deleted ones.
     */
    public static void refreshFilterNames(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        renamePresets(context, prefs, (ArrayList) FilterManager.getSingleton(context).secondary, "SetOfIds");
        renamePresets(context, prefs, prefs.getFilters("SetOfIdsDeleted"), "SetOfIdsDeleted");
    }

    private static void renamePresets(Context context, AppPreferences prefs, ArrayList<?> filters, String setKey) {
        for (Object item : filters) {
            Filter filter = (Filter) item;
            if (filter.predefined && !filter.edited && filter.staticId >= 1 && filter.staticId <= PRESET_NAMES.length) {
                filter.name = context.getString(PRESET_NAMES[(int) filter.staticId - 1]);
                prefs.saveFilter(filter, setKey);
            }
        }
    }

    /** The MainActivity that the context belongs to, or null. */
    public static MainActivity findMainActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof MainActivity) {
                return (MainActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Whether Play signed the purchase data: an RSA (SHA1) signature checked with the app's Play
     * licence key. That key is the publisher's and this source does not carry it, so no purchase
     * verifies here. A malformed key or signature is an IOException.
     */
    public static boolean verifySignature(String signedData, String signature) throws java.io.IOException {
        if (PLAY_LICENSE_KEY.isEmpty() || signedData == null || signature == null) {
            return false;
        }
        try {
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(android.util.Base64.decode(PLAY_LICENSE_KEY, android.util.Base64.DEFAULT)));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(android.util.Base64.decode(signature, android.util.Base64.DEFAULT));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }

    /** The app's base64 Play licence key (the publisher's; not part of this source). */
    static final String PLAY_LICENSE_KEY = "";

    /** Opens MainActivity with the action telling it where the user came from. */
    public static Intent createLaunchIntent(Context context, String action) {
        return new Intent(context, MainActivity.class).setAction(action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The colour with its alpha raised to make up for the window alpha that limits an untouchable
     * overlay on Android 12 and later, so it looks as strong as with the accessibility overlay.
     */
    public static int adjustAlphaForTouch(Context context, int color) {
        float windowAlpha = ((InputManager) context.getSystemService(Context.INPUT_SERVICE)).getMaximumObscuringOpacityForTouch();
        int alpha = windowAlpha > 0F ? Math.min(255, Math.round(Color.alpha(color) / windowAlpha)) : Color.alpha(color);
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static void animateColorChange(View view, int duration, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofArgb(from, to).setDuration(duration);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Fades the view's background from its current colour to the given one. */
    public static void animateBackgroundColor(View view, int duration, int to) {
        int from = view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
        animateColorChange(view, duration, from, to);
    }

    /** Applies the language at this position of languageNames, or the system's for -1. */
    public static void setAppLocale(Context context, int language) {
        Locale locale = language >= 0 && language < LANGUAGE_TAGS.length ? Locale.forLanguageTag(LANGUAGE_TAGS[language])
                : Resources.getSystem().getConfiguration().getLocales().get(0);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The app's theme, set before the activity's views are made. */
    public static void applyAppTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }

    /** Stores the current filter's colour for the overlay service to draw when it starts. */
    public static void prepareOverlay(Context context) {
        AppPreferences.getInstance(context).preferences.edit()
                .putInt("filter_color", FilterManager.getSingleton(context).getFilterColor()).apply();
    }

    /** Shows the message in a short snackbar on the view. */
    public static void showSnackbar(View view, int message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /** The colour a theme attribute names, or its plain value. */
    public static int resolveThemeAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static void logAdLoaded(String format, long startTime, String error) {
        Bundle params = new Bundle();
        params.putString("format", format);
        params.putString("loadDuration", String.valueOf(Math.min(10, Math.round((System.currentTimeMillis() - startTime) / 1000F))));
        if (error != null) {
            params.putString("error", error);
        }
        AnalyticsProvider.getInstance().logEvent("ad_loaded", params);
    }

    public static void logAdShown(String format, long loadTime) {
        Bundle params = new Bundle();
        params.putString("format", format);
        params.putString("adAgeMinutes", String.valueOf((System.currentTimeMillis() - loadTime) / 60000L));
        AnalyticsProvider.getInstance().logEvent("ad_shown", params);
    }
}
