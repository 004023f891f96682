/*
 * Holds several unrelated behaviours in one class, chosen by the kind each constructor sets, and
 * every behaviour reuses the same five untyped fields. Kind 0 is the screen-filter manager. It
 * keeps a preferences wrapper in primary, the saved filter list in secondary, the selected filter
 * in current and the kept original of an edited filter in pending, and the edit methods work on a
 * copy until it is saved or restored. Kind 1 only passes through dependency lookups that a
 * component declared. Kind 3 copies a notification builder onto a platform builder, kind 4 keeps a
 * persisted queue of strings, and kind 6 keeps a state map that pushes each change into registered
 * flows. The constructor that takes five values, together with get(), builds objects from five
 * providers.
 */
package app.filter;

import a3.k_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.collection.ArraySet;
import androidx.core.graphics.drawable.IconCompat;

import app.model.Filter;
import app.model.FilterColor;
import app.prefs.PrefsEditor;

import c8.s_2;
import c8.t_2;

import com.lannero.eyeshield.R;
import com.google.android.gms.internal.ads.em1;
import com.google.android.gms.internal.ads.u40;

import h0.l_2;
import h0.p_2;
import h0.q_2;
import h0.r_2;

import i9.o_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import q9.e1_2;
import q9.q0_2;

import t9.n_2;

import remote.RemoteConfig;

import u4.m_2;

import ya.a0_2;
import ya.c0_2;

/**
 * Each method is only meaningful for the kind it reads: calling a filter method on a queue
 * instance, for example, fails with a ClassCastException on the first cast.
 */
public final class FilterManager implements c8.c_2, s9.b_2, w4.b_2 {
    /**
     * Volatile so that the double-checked locking in getSingleton never exposes a half-built
     * manager to another thread.
     */
    public static volatile FilterManager instance;

    /**
     * Meaning depends on kind: the preferences wrapper for 0, a Context for 2 and 3, the direct
     * dependency set for 1, SharedPreferences for 4 and the mutable state map for 6.
     */
    public final Object primary;
    /**
     * For kind 0 the saved filter list, replaced whenever initFilters runs; for kind 4 the
     * preference key that holds the queue.
     */
    public Object secondary;
    /**
     * For kind 0 the selected filter, or null when none is selected; for kind 4 the separator used
     * when reading the stored queue.
     */
    public Object current;
    /**
     * For kind 0 the original filter kept while a copy is being edited, or null when there is
     * none; for kind 4 the in-memory queue, which is also the lock object for every queue access.
     */
    public Object pending;
    public Object helper;
    // Selects which of the behaviours sharing this class an instance serves.
    public final int kind;

    /**
     * Kind 0: loads the wrapper first because initFilters reads it, then restores the previously
     * selected filter.
     */
    public FilterManager(Context context) {
        kind = 0;
        primary = AppPreferences.getInstance(context);
        initFilters();
        // The selection is restored only when filters exist, the stored id is non-negative and the
        // selected flag is set; in every other case the flag is cleared, so isFilterReady stays
        // false.
        if (!((ArrayList) secondary).isEmpty() && ((AppPreferences) primary).getCurrentFilterId() >= 0L
                && ((AppPreferences) primary).isFilterSelected()) {
            // indexOfFilterId returns 0 for an unknown id, so a stored id that no longer exists
            // selects the first filter.
            current = (Filter) ((ArrayList) secondary).get(indexOfFilterId(((AppPreferences) primary).getCurrentFilterId()));
        } else {
            ((AppPreferences) primary).setFilterSelected(false);
        }
    }

    /**
     * Kind 2: builds four trackers on the application context, all sharing one task executor, and
     * stores the Context in primary and the trackers in the other four fields.
     */
    public FilterManager(Context context, o_2 taskExecutor) {
        kind = 2;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The trailing 0, 1 and 2 are the only difference between the three trackers of this
        // class.
        f3.a_2 firstTracker = new f3.a_2(applicationContext, taskExecutor, 0);
        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
        f3.a_2 secondTracker = new f3.a_2(applicationContext1, taskExecutor, 1);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        String tag = f3.i_2.a;
        // The tracker class for pending is chosen by API level: level 24 and up uses one
        // implementation and older devices use another.
        f3.f_2 sdkDependentTracker = Build.VERSION.SDK_INT >= 24 ? new f3.h_2(applicationContext2, taskExecutor)
                : new f3.j(applicationContext2, taskExecutor);
        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
        f3.a_2 thirdTracker = new f3.a_2(applicationContext3, taskExecutor, 2);
        this.primary = context;
        secondary = firstTracker;
        current = secondTracker;
        pending = sdkDependentTracker;
        helper = thirdTracker;
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it and
     * return the same manager.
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
     * Persists the staticId, not the id, because indexOfFilterId later matches on staticId when
     * the selection is restored.
     */
    public void selectFilter(Filter filter) {
        current = filter;
        AppPreferences prefs = (AppPreferences) primary;
        prefs.preferences.edit().putLong("currentFilterStaticId", filter.staticId).apply();
        PrefsEditor.putBoolean(prefs.preferences, "filter_selected", true);
    }

    public void initFilters() {
        AppPreferences prefs = (AppPreferences) primary;
        SharedPreferences sharedPreferences = prefs.preferences;
        Resources res = prefs.resources;
        // A missing flag defaults to whether the app has run more than once, so an install that
        // has run before but lacks the flag is treated as already seeded. For example, a run count
        // of 3 gives true and nothing is added.
        boolean filtersWereInitialized = sharedPreferences.getBoolean("filtersInitialized", prefs.getNumberOfTimesRun() > 1);
        if (!filtersWereInitialized) {
            // The flag is set before the defaults are written, so if seeding is interrupted it is
            // not repeated on the next start.
            PrefsEditor.putBoolean(sharedPreferences, "filtersInitialized", true);
        }
        if (!filtersWereInitialized) {
            // The five predefined filters with staticIds 1 to 5 are written on every first
            // initialisation.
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
            // The three colour filters with ids 6 to 8 are added only on a first run, and lastId
            // is raised to 8 so that ids created later do not collide with them.
            if (prefs.getNumberOfTimesRun() <= 1) {
                Filter purpleSkyFilter = new Filter(6L, res.getString(R.string.purple_sky_filter_name), new FilterColor(90, 92, 23, 164));
                prefs.saveFilter(purpleSkyFilter);
                Filter sunraysFilter = new Filter(7L, res.getString(R.string.sunrays_filter_name), new FilterColor(100, 255, 210, 0));
                prefs.saveFilter(sunraysFilter);
                Filter forestFilter = new Filter(8L, res.getString(R.string.forest_filter_name), new FilterColor(85, 5, 187, 74));
                prefs.saveFilter(forestFilter);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("lastId", 8L);
                editor.apply();
            }
            PrefsEditor.putBoolean(sharedPreferences, "enable_language_options", true);
        }
        // Runs on every call, not only after seeding, so secondary always reflects what is stored
        // under "SetOfIds".
        secondary = prefs.getFilters("SetOfIds");
    }

    /**
     * Kind 5: primary, secondary and current start as fresh holders, helper keeps the ".ttf"
     * suffix string, and pending gets the asset manager of the view that owns the callback.
     */
    public FilterManager(Drawable.Callback callback) {
        this.kind = 5;
        this.primary = new q3.i_2(0);
        this.secondary = new HashMap();
        this.current = new HashMap();
        this.helper = ".ttf";
        // A callback that is not a View has no Context, so the message is logged and pending stays
        // null, leaving no AssetManager to read assets from.
        if (!(callback instanceof View)) {
            x3.c_2.b("LottieDrawable must be inside of a view for images to work.");
            this.pending = null;
        } else {
            Context context = ((View) callback).getContext();
            pending  = context.getAssets();
        }
    }

    /**
     * Returns 0 when no filter is selected, and startFilter passes that 0 on unchanged.
     */
    public int getFilterColor() {
        Filter currentFilter = (Filter) current;
        if (currentFilter != null) {
            return currentFilter.color.getColor();
        }
        return 0;
    }

    /** Unlike getFilterColor, this cannot be read without a current filter: it throws. */
    public int getCurrentFilterColor() {
        return ((Filter) current).color.getColor();
    }

    /**
     * keepOriginal runs before any change, so a saved filter is edited through a copy while its
     * original stays in pending.
     */
    public void setColorValue(int colorKey, int newValue) {
        keepOriginal();
        AppPreferences prefs = (AppPreferences) primary;
        switch (colorKey) {
            case 0:
                ((Filter) current).intensity = Math.round((float) newValue * 1.66F);
                // The alpha cap is the lower 194 unless pro is purchased or the remote flag
                // "unlockMoreProFeatures" is true, in which case it is 230.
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

    public void setStrength(int strength) {
        // The strength is stored unscaled, and the same alpha cap as in setColorValue is then
        // re-applied.
        keepOriginal();
        ((Filter) current).strength = (strength);
        if (!(((AppPreferences) primary).isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures"))) {
            ((Filter) current).setMaxAlpha(194);
        } else {
            ((Filter) current).setMaxAlpha(230);
        }
    }

    /**
     * The previous filter is kept in pending, so hasKeptOriginal reports true afterwards.
     * Selecting a fresh copy also re-persists its staticId and the selected flag.
     */
    public void reloadCurrentFilter() {
        Filter currentFilter = (Filter) current;
        // The filter is kept before copying, so pending holds it even if the copy then fails.
        pending = currentFilter;
        try {
            // The copy reads every field including color.getColor(), so a null filter or a null
            // colour throws the NullPointerException handled below.
            Filter freshCopy = new Filter(currentFilter.id, currentFilter.staticId,
                currentFilter.isEdited(), currentFilter.predefined,
                currentFilter.name, currentFilter.mode, currentFilter.strength,
                currentFilter.intensity, currentFilter.dimLevel, currentFilter.color.getColor());
            selectFilter(freshCopy);
        } catch (NullPointerException e) {
            // To recover, the list is reloaded from preferences and the stored id is selected
            // again, or the first filter when that id is unknown. An empty list leaves the
            // selection unchanged.
            initFilters();
            if (!((ArrayList) secondary).isEmpty()) {
                selectFilter((Filter) ((ArrayList) secondary).get(indexOfFilterId(((AppPreferences) primary).getCurrentFilterId())));
            }

            // Posts this event whenever the recovery path runs, so listeners of FilterNotifier
            // learn that it happened.
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.INIT_BUG_OCCURRED");
        }

    }

    /**
     * A linear scan that matches on staticId and returns 0 when no filter matches, including when
     * the list is empty, so callers check for emptiness before calling get with the result.
     */
    public int indexOfFilterId(long staticId) {
        Iterator iterator = ((ArrayList) secondary).iterator();

        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            Filter filter = (Filter) iterator.next();
            if (filter.staticId == staticId) {
                return ((ArrayList) secondary).indexOf(filter);
            }
        } while (true);
    }

    public boolean hasKeptOriginal() {
        return this.pending != null;
    }

    public boolean isFilterReady() {
        return current != null && ((AppPreferences) primary).isFilterSelected();
    }

    public boolean hasUnsavedChanges() {
        // Changes are unsaved when an original has been kept, or when the current filter's id is
        // not yet among the saved ids, that is, a new filter.
        return this.isFilterReady() && (this.hasKeptOriginal() || !((AppPreferences) primary).containsId("SetOfIds", ((Filter) current).id));
    }

    public boolean isNewFilter() {
        // A filter is new when it is ready but its id is absent from "SetOfIds", so it has no
        // saved original to keep.
        return this.isFilterReady() && !((AppPreferences) primary).containsId("SetOfIds", ((Filter) current).id);
    }

    /**
     * The first change to a saved filter edits a copy and keeps the original in pending, which
     * save and restore go back to.
     */
    public void keepOriginal() {
        // Copies only on the first change, since pending is then non-null. A new filter is never
        // copied because it has no saved original.
        if (pending == null && !isNewFilter()) {
            reloadCurrentFilter();
        }
    }

    /**
     * A rename edits a copy, as keepOriginal does, and marks that copy edited, so a language
     * change keeps the name the user gave.
     */
    public void markEdited() {
        keepOriginal();
        ((Filter) current).edited = true;
    }

    public boolean isEdited() {
        // Needs a kept original, so a saved filter that was renamed earlier reports false until it
        // is changed again in this session.
        return hasKeptOriginal() && ((Filter) current).isEdited();
    }

    /** The pro caps apply to users who started on this version ("isNewUser"). */
    public boolean isLimited() {
        return ((AppPreferences) primary).preferences.getBoolean("isNewUser", false);
    }

    public boolean isFilterOn() {
        // Reads only the stored playing flag, which startFilter sets.
        return ((AppPreferences) primary).isFilterPlaying();
    }

    /** startFilter sets the playing flag at once, so a filter is never seen between off and on. */
    public boolean isFilterStarting() {
        return false;
    }

    /** Plays the current filter, as the toolbar's play does, so that edits show on the screen. */
    public void startFilter(Context context) {
        ((AppPreferences) primary).setFilterPlaying(true);
        // Sends the current colour, or 0 when nothing is selected, together with the play action.
        FilterNotifier.getInstance().sendFilterEvent(getFilterColor(), context,
                "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
    }

    /**
     * Kind 3: copies the given builder onto a platform Notification.Builder in secondary,
     * collecting extras in the Bundle in helper and keeping the source builder in current.
     */
    public FilterManager(l_2 notificationBuilder) {
        this.kind = 3;
        this.helper = new Bundle();
        this.current = notificationBuilder;
        Context context = notificationBuilder.a;
        ArrayList people = notificationBuilder.u;
        ArrayList personList = notificationBuilder.c;
        ArrayList invisibleActions = notificationBuilder.d;
        this.primary = context;
        // On API 26 and up the platform builder is made by a helper that also takes a string from
        // the source builder; older levels use the plain constructor.
        if (Build.VERSION.SDK_INT >= 26) {
            this.secondary = p_2.a((Context) this.primary, notificationBuilder.r);
        } else {
            this.secondary = new Notification.Builder((Context) this.primary);
        }

        // Most fields come from the template Notification, and each of its flag bits is mapped to
        // the setter with the matching name.
        Notification template = notificationBuilder.t;
        ((Notification.Builder) this.secondary).setWhen(template.when).setSmallIcon(template.icon, template.iconLevel)
                .setContent(template.contentView).setTicker(template.tickerText, null).setVibrate(template.vibrate)
                .setLights(template.ledARGB, template.ledOnMS, template.ledOffMS)
                .setOngoing((template.flags & 2) != 0).setOnlyAlertOnce((template.flags & 8) != 0)
                .setAutoCancel((template.flags & 0x10) != 0).setDefaults(template.defaults)
                .setContentTitle(notificationBuilder.e).setContentText(notificationBuilder.f)
                .setContentInfo(null).setContentIntent(notificationBuilder.g).setDeleteIntent(template.deleteIntent)
                .setFullScreenIntent(null, (template.flags & 0x80) != 0).setNumber(notificationBuilder.i)
                .setProgress(0, 0, false);
        Notification.Builder platformBuilder = (Notification.Builder) this.secondary;
        IconCompat largeIcon = notificationBuilder.h;
        // A large icon is converted only when one is set, and null otherwise.
        platformBuilder.setLargeIcon(largeIcon == null ? null : largeIcon.toIcon((Context) this.primary));
        ((Notification.Builder) this.secondary).setSubText(null).setUsesChronometer(false).setPriority(notificationBuilder.j);
        ArrayList actions = notificationBuilder.b;
        int actionCount = actions.size();
        int index = 0;
        // Converts every action in order and adds each one to the platform builder.
        while (index < actionCount) {
            Object item = actions.get(index);
            index++;
            h0.h_2 action = (h0.h_2) item;
            IconCompat actionIcon = action.a();
            boolean allowGeneratedReplies = action.c;
            Bundle actionExtras = action.a;
            Icon icon = actionIcon != null ? actionIcon.toIcon(null) : null;
            CharSequence title = action.f;
            PendingIntent intent = action.g;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(icon, title, intent);
            Bundle bundle;
            // The action's extras are copied before keys are added, so the source action's own
            // Bundle is left unchanged.
            if (actionExtras != null) {
                bundle = new Bundle(actionExtras);
            } else {
                bundle = new Bundle();
            }

            // Each option is written into the extras on every level, and onto the action builder
            // only from the API level that supports it.
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 24) {
                h0.o_2.b(actionBuilder, allowGeneratedReplies);
            }

            // The semantic action is always recorded as 0.
            bundle.putInt("android.support.action.semanticAction", 0);
            if (sdkInt >= 28) {
                q_2.a(actionBuilder);
            }

            if (sdkInt >= 29) {
                h0.e_2.d(actionBuilder);
            }

            if (sdkInt >= 31) {
                r_2.a(actionBuilder);
            }

            bundle.putBoolean("android.support.action.showsUserInterface", action.d);
            actionBuilder.addExtras(bundle);
            ((Notification.Builder) this.secondary).addAction(actionBuilder.build());
        }

        Bundle extras = notificationBuilder.n;
        // Extras from the source builder are merged into helper, and any car extensions are
        // written there below.
        if (extras != null) {
            ((Bundle) this.helper).putAll(extras);
        }

        this.pending = notificationBuilder.q;
        ((Notification.Builder) this.secondary).setShowWhen(notificationBuilder.k);
        ((Notification.Builder) this.secondary).setLocalOnly(notificationBuilder.m);
        ((Notification.Builder) this.secondary).setGroup(null);
        ((Notification.Builder) this.secondary).setSortKey(null);
        ((Notification.Builder) this.secondary).setGroupSummary(false);
        ((Notification.Builder) this.secondary).setCategory(null);
        ((Notification.Builder) this.secondary).setColor(notificationBuilder.o);
        ((Notification.Builder) this.secondary).setVisibility(notificationBuilder.p);
        ((Notification.Builder) this.secondary).setPublicVersion(null);
        ((Notification.Builder) this.secondary).setSound(template.sound, template.audioAttributes);
        // Below API 28, the converted person list is merged with the people strings.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList personNames;
            if (personList == null) {
                personNames = null;
            } else {
                personNames = new ArrayList<>(personList.size());
                Iterator iterator = personList.iterator();
                if (iterator.hasNext()) {
                    throw em1.k(iterator);
                }
            }

            if (personNames != null) {
                if (people == null) {
                    people = personNames;
                } else {
                    // An ArraySet drops duplicates, with the converted names added first, and the
                    // result becomes the new people list.
                    ArraySet merged = new ArraySet(personNames.size() + people.size());
                    merged.addAll(personNames);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }

        // Each entry is added by addPerson as a string; a null or empty list adds nothing.
        if (people != null && !people.isEmpty()) {
            int peopleCount = people.size();
            int personIndex = 0;
            while (personIndex < peopleCount) {
                Object item = people.get(personIndex);
                personIndex++;
                String person = (String) item;
                ((Notification.Builder) this.secondary).addPerson(person);
            }
        }

        // Actions in the second list are stored as bundles under "android.car.EXTENSIONS" →
        // "invisible_actions", keyed by position: two actions give the keys "0" and "1".
        if (invisibleActions.size() > 0) {
            if (notificationBuilder.n == null) {
                notificationBuilder.n = new Bundle();
            }

            Bundle carExtensions = notificationBuilder.n.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }

            // The copy is made before the actions are added, so helper gets its own outer Bundle
            // while both share the same actionBundles.
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionBundles = new Bundle();

            for (int actionIndex = 0; actionIndex < invisibleActions.size(); ++actionIndex) {
                String actionKey = Integer.toString(actionIndex);
                h0.h_2 action = (h0.h_2) invisibleActions.get(actionIndex);
                Bundle actionBundle = new Bundle();
                IconCompat actionIcon = action.a();
                Bundle actionExtras = action.a;
                // Records the icon's resource id, or 0 when the action has no icon.
                actionBundle.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                actionBundle.putCharSequence("title", action.f);
                actionBundle.putParcelable("actionIntent", action.g);
                Bundle extrasCopy;
                if (actionExtras != null) {
                    extrasCopy = new Bundle(actionExtras);
                } else {
                    extrasCopy = new Bundle();
                }

                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.c);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.d);
                actionBundle.putInt("semanticAction", 0);
                actionBundles.putBundle(actionKey, actionBundle);
            }

            carExtensions.putBundle("invisible_actions", actionBundles);
            carExtensionsCopy.putBundle("invisible_actions", actionBundles);
            if (notificationBuilder.n == null) {
                notificationBuilder.n = new Bundle();
            }

            // The source builder's extras are updated as well, so the car extensions are also
            // present in the extras passed to setExtras below.
            notificationBuilder.n.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.helper).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // From API 24 the source extras are set on the platform builder, and a RemoteViews, when
        // present, is applied through a helper.
        if (sdkInt >= 24) {
            ((Notification.Builder) this.secondary).setExtras(notificationBuilder.n);
            h0.o_2.d((Notification.Builder) this.secondary);
            RemoteViews contentView = notificationBuilder.q;
            if (contentView != null) {
                h0.o_2.c((Notification.Builder) this.secondary, contentView);
            }
        }

        if (sdkInt >= 26) {
            p_2.b((Notification.Builder) this.secondary);
            p_2.d((Notification.Builder) this.secondary);
            p_2.e((Notification.Builder) this.secondary);
            p_2.f((Notification.Builder) this.secondary);
            p_2.c((Notification.Builder) this.secondary);
            // When that builder string is non-empty, the sound, defaults, lights and vibration set
            // earlier are cleared on the builder.
            if (!TextUtils.isEmpty(notificationBuilder.r)) {
                ((Notification.Builder) this.secondary).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        if (sdkInt >= 28) {
            Iterator iterator = personList.iterator();
            if (iterator.hasNext()) {
                throw em1.k(iterator);
            }
        }

        if (sdkInt >= 29) {
            h0.e_2.b((Notification.Builder) this.secondary, notificationBuilder.s);
            h0.e_2.c((Notification.Builder) this.secondary);
        }

        if (sdkInt >= 36) {
            h0.s_2.a((Notification.Builder) this.secondary);
        }

    }

    /**
     * Stores five values as given, with kind k. Kinds 7, 9 and any other value are later read by
     * get().
     */
    public FilterManager(Object c, Object c1, Object c2, Object c3, Object c4, int k) {
        this.kind = k;
        this.primary = c;
        this.secondary = c1;
        this.current = c2;
        this.pending = c3;
        this.helper = c4;
    }

    /**
     * The lookup and removal happen under the queue's lock. A task holding this manager is
     * scheduled on the executor only when an item was actually removed.
     */
    public boolean removeFromQueue(Object item) {
        boolean found;
        synchronized ((ArrayDeque<String>) this.pending) {
            found = ((ArrayDeque) this.pending).remove(item);
            if (found) {
                ((ScheduledThreadPoolExecutor) this.helper).execute(new a5.l_2(12, this));
            }
        }
        return found;
    }

    /**
     * Builds one request and schedules it; a null transformer is rejected with a
     * NullPointerException before any work is done.
     */
    public void uploadRequest(r4.a_2 event, r4.g_2 callback) {
        u4.q_2 service = (u4.q_2) this.helper;
        u4.i_2 baseContext = (u4.i_2) this.primary;
        String name = (String) this.secondary;
        r4.e_2 transformer = (r4.e_2) this.pending;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        } else {
            r4.c_2 format = (r4.c_2) this.current;
            z4.b_2 schedulerRef = service.c;
            u4.i_2 requestContext = baseContext.b(event.b);
            // The payload is the transformer's output as bytes, paired with the format kept in
            // current.
            u40 builder = new u40();
            builder.f = new HashMap();
            builder.d = service.a.b();
            builder.e = service.b.b();
            builder.a = name;
            builder.c = new m_2(format, (byte[]) transformer.apply(event.a));
            builder.b = null;
            r4.b_2 extra = event.c;
            // The optional extra value is copied only when the event carries one.
            if (extra != null) {
                builder.g = extra.a;
            }

            u4.h_2 request = builder.b();
            z4.a_2 scheduler = (z4.a_2) schedulerRef;
            // Sending is handed to the scheduler's executor together with the request context
            // derived from the event and the caller's callback.
            scheduler.b.execute(new k_2(scheduler, requestContext, callback, request, 2));
        }
    }

    /**
     * Kind 4: the queue is kept in preferences under "topic_operation_queue" as items joined by
     * ",".
     */
    public FilterManager(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        this.kind = 4;
        this.pending = new ArrayDeque<String>();
        this.primary = preferences;
        this.secondary = "topic_operation_queue";
        this.current = ",";
        this.helper = executor;
    }

    /**
     * Rebuilds the queue from preferences under the queue's lock, clearing any earlier contents
     * first.
     */
    public static FilterManager loadQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        FilterManager manager = new FilterManager(preferences, executor);
        synchronized (manager.pending) {
            ((ArrayDeque) manager.pending).clear();
            String queueAsString = ((SharedPreferences) manager.primary).getString((String) manager.secondary, "");
            // A stored value without a separator is treated as empty, so "a" loads nothing, while
            // "a,b," loads "a" and "b".
            if (TextUtils.isEmpty(queueAsString) || !queueAsString.contains((String) manager.current)) {
                // Nothing stored, or no separator present
                return manager;
            }
            // The limit of -1 keeps trailing empty strings, which the loop below skips.
            String[] topicOperationsArray = queueAsString.split((String) manager.current, -1);
            if (topicOperationsArray.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item "
                        + "separator provided");
            }
            for (String topicOperation : topicOperationsArray) {
                if (TextUtils.isEmpty(topicOperation)) {
                    continue;
                }
                ((ArrayDeque) manager.pending).add(topicOperation);
            }
        }
        return manager;
    }

    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    public String peekQueue() {
        String poll;
        synchronized ((ArrayDeque<String>) this.pending) {
            poll = ((ArrayDeque<String>) this.pending).peek();
        }
        return poll;
    }

    /**
     * Converts the class with s_2.a and goes through b, which checks the deferred set.
     */
    public c8.q_2 getDeferredService(Class cls) {
        return this.b(s_2.a(cls));
    }

    /**
     * Converts the class the same way and goes through d, which checks the set-dependency set.
     */
    public Set getSetOf(Class cls) {
        return d(s_2.a(cls));
    }

    /**
     * Kind 6: primary is a mutable copy of the initial state; current and pending map keys to
     * flows, and helper holds an object built with this manager.
     */
    public FilterManager(Map init) {
        kind = 6;
        Intrinsics.checkNotNullParameter(init, "initialState");
        this.primary = MapsKt.toMutableMap(init);
        this.secondary = new LinkedHashMap();
        this.current = new LinkedHashMap();
        this.pending = new LinkedHashMap();
        this.helper = new d.f_2(3, this);
    }

    /**
     * A null key is rejected. The value is always stored, and it is also pushed to the flows
     * registered under the key in either map; keys without a flow only update the map.
     */
    public void putValue(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        ((LinkedHashMap) this.primary).put(key, value);
        a0_2 stateFlow = (a0_2) ((LinkedHashMap) this.current).get(key);
        if (stateFlow != null) {
            ((c0_2) stateFlow).I(value);
        }

        a0_2 liveFlow = (a0_2) ((LinkedHashMap) this.pending).get(key);
        if (liveFlow != null) {
            ((c0_2) liveFlow).I(value);
        }
    }

    /**
     * Kind 1: sorts the component's declared dependencies into sets by their injection and type
     * values, and keeps the container in helper for the actual lookups.
     */
    public FilterManager(c8.b_2 component, c8.c_2 container) {
        this.kind = 1;
        HashSet direct = new HashSet();
        HashSet providers = new HashSet();
        HashSet deferred = new HashSet();
        HashSet sets = new HashSet();
        HashSet providerSets = new HashSet();
        Set dependencies = component.c;
        Set publishedEvents = component.g;
        for (c8.j dep : (Set<c8.j>) dependencies) {
            int injection = dep.c;
            int type = dep.b;
            s_2 target = dep.a;
            // With injection 0 a type of 2 goes to sets and any other type to direct; injection 2
            // goes to deferred; any other injection goes to providerSets for type 2 and to
            // providers otherwise. For example, injection 1 with type 2 lands in providerSets.
            if (injection == 0) {
                if (type == 2) {
                    sets.add(target);
                    continue;
                }
                direct.add(target);
                continue;
            }
            if (injection == 2) {
                deferred.add(target);
                continue;
            }
            if (type == 2) {
                providerSets.add(target);
                continue;
            }
            providers.add(target);
        }
        // A component that publishes events is also allowed to request the z8.b_2 class directly.
        if (!publishedEvents.isEmpty()) {
            direct.add(s_2.a(z8.b_2.class));
        }
        // The sets are wrapped read-only, so the allowed dependencies stay fixed after
        // construction.
        this.primary = Collections.unmodifiableSet(direct);
        this.secondary = Collections.unmodifiableSet(providers);
        this.current = Collections.unmodifiableSet(deferred);
        this.pending = Collections.unmodifiableSet(sets);
        Collections.unmodifiableSet(providerSets);
        this.helper = container;
    }

    /**
     * Rejects a class missing from the direct set with c8.l_2, and otherwise delegates to the
     * container.
     */
    @Override
    public Object a(Class cls) {
        if (!((Set) primary).contains(s_2.a(cls))) {
            String message = "Attempting to request an undeclared dependency " + cls + ".";
            throw new c8.l_2(message, 0);
        }
        Object value = ((c8.c_2) helper).a(cls);
        // For any class other than z8.b_2, the container's value is returned unchanged.
        if (!cls.equals(z8.b_2.class)) {
            return value;
        }
        z8.b_2 publisher = (z8.b_2) value;
        return new t_2();
    }

    /**
     * Deferred requests must appear in the deferred set stored in current.
     */
    @Override
    public c8.q_2 b(s_2 qualified) {
        if (!((Set) current).contains(qualified)) {
            throw new c8.l_2("Attempting to request an undeclared dependency Deferred<" + qualified + ">.", 0);
        }
        return ((c8.c_2) helper).b(qualified);
    }

    @Override
    public c9.b_2 c(Class cls) {
        return f(s_2.a(cls));
    }

    /**
     * Set requests must appear in the set dependencies stored in pending.
     */
    @Override
    public Set d(s_2 qualified) {
        if (!((Set) pending).contains(qualified)) {
            throw new c8.l_2("Attempting to request an undeclared dependency Set<" + qualified + ">.", 0);
        }
        return ((c8.c_2) helper).d(qualified);
    }

    /**
     * The same direct-set check as a, but keyed by an already qualified value.
     */
    @Override
    public Object e(s_2 qualified) {
        if (!((Set) primary).contains(qualified)) {
            throw new c8.l_2("Attempting to request an undeclared dependency " + qualified + ".", 0);
        }
        return ((c8.c_2) helper).e(qualified);
    }

    /**
     * Provider requests must appear in the providers set stored in secondary; c reaches this
     * method through s_2.a.
     */
    @Override
    public c9.b_2 f(s_2 qualified) {
        if (!((Set) secondary).contains(qualified)) {
            throw new c8.l_2("Attempting to request an undeclared dependency Provider<" + qualified + ">.", 0);
        }
        return ((c8.c_2) helper).f(qualified);
    }

    /**
     * Every input is fetched at call time and a new object is built from them, so each call
     * returns a fresh instance.
     */
    @Override
    public Object get() {
        switch(this.kind) {
            case 7:
                // For kind 7 the first argument is read from a field of primary instead of through
                // a provider.
                v7.f_2 app = (v7.f_2)((s9.c_2)this.primary).y;
                d9.d_2 installations = (d9.d_2)((w9.a_2)this.secondary).get();
                t9.j settings = (t9.j)((w9.a_2)this.current).get();
                q9.l_2 generator = (q9.l_2)((s9.d_2)this.pending).get();
                ba.h_2 coroutineContext = (ba.h_2)((w9.a_2)this.helper).get();
                return new q0_2(app, installations, settings, generator, coroutineContext);
            case 9:
                e1_2 lookup = (e1_2)((w9.a_2)this.primary).get();
                d9.d_2 installationsApi = (d9.d_2)((w9.a_2)this.secondary).get();
                q9.b_2 source = (q9.b_2)((w9.a_2)this.current).get();
                t9.d_2 store = (t9.d_2)((w9.a_2)this.pending).get();
                n_2 handle = (n_2)((s9.d_2)this.helper).get();
                return new t9.c_2(lookup, installationsApi, source, store, handle);
            default:
                // Every kind other than 7 and 9 falls through to this branch and builds a z4.a_2.
                Executor executor = (Executor)((w9.a_2)this.primary).get();
                v4.d_2 registry = (v4.d_2)((w9.a_2)this.secondary).get();
                AppPreferences preferences = (AppPreferences)((w9.a_2) this.current).get();
                b5.d_2 eventStore = (b5.d_2)((w9.a_2)this.pending).get();
                c5.c_2 guard = (c5.c_2)((w9.a_2)this.helper).get();
                return new z4.a_2(executor, registry, preferences, eventStore, guard);
        }
    }
}
