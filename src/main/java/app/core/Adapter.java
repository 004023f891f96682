/*
 * Routes many unrelated callbacks through one object: each instance holds a single delegate, and
 * each method casts that delegate to the type it expects, so an instance can serve only the
 * methods that match what it was built with, and the rest fail on the cast. The int constructor
 * picks a delegate by mode, the Object constructor takes one as given, and fromName wraps a parsed
 * state. The methods cover session start and resume tracking, cached settings loading, menu and
 * toolbar callbacks, layout measurements, inset dispatch, item animations, a color picker refresh
 * and a read-only view of a set.
 */
package app.core;

import a1.d_2;

import android.app.ActivityManager;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import layout.i1_2;
import layout.n0_2;
import layout.r0_2;
import layout.s0_2;
import layout.s1_2;

import com.airbnb.lottie.LottieAnimationView;
import com.lannero.eyeshield.R;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.shawnlin.numberpicker.NumberPicker;

import app.tabs.config.b2_2;
import app.tabs.config.e2_2;
import app.tabs.config.q1;
import app.tabs.config.v3_2;
import app.tabs.config.w1_2;

import app.screenfilter.ui.EditScheduleFragment;
import app.filter.FilterManager;
import app.filter.FilterUtils;
import app.model.Filter;
import app.model.FilterSchedule;
import animation.JsonAnimations;

import h6.p_2;

import i.f0_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.SimpleColorFilter;

import la.l_2;

import m1.b0_2;
import m1.e0_2;
import m1.q_2;
import m1.y_2;


import n3.t_2;

import o.e_2;
import o.i_2;
import o.k_2;
import o.m_2;

import org.json.JSONObject;

import p.d1_2;
import p.o_2;
import p.s2_2;
import p.z1_2;

import q9.m0_2;

import t0.q0_2;
import t0.r_2;
import t0.v1;
import t0.y1_2;

import u0.f_2;
import u0.g_2;

public class Adapter implements d_2, s1_2, r_2, m2.b_2, d1_2, s2_2, v9.c_2, h6.c_2, f.b_2, z1_2, i_2, s9.b_2 {
    public static volatile Adapter cachedInstance;
    /**
     * The wrapped object; its runtime type decides which methods may be called on this instance,
     * and only the constructors assign it.
     */
    public Object delegate;

    public Adapter() {
    }

    /**
     * Chooses a delegate by mode: 1 gives an AtomicInteger at 0, 11 a new p_2, 20 a
     * ConcurrentHashMap with initial capacity 16, 22 an ArrayList, 29 a helper built around this
     * instance, and any other value a HashSet, which is the type snapshot expects.
     */
    public Adapter(int mode) {
        switch (mode) {
            case 1:
                this.delegate = new AtomicInteger(0);
                break;
            case 11:
                this.delegate = new p_2();
                break;
            case 20:
                this.delegate = new ConcurrentHashMap(16);
                break;
            case 22:
                this.delegate = new ArrayList();
                break;
            case 29:
                // API level 26 and above get g_2, older releases f_2; both receive this Adapter as
                // their argument.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new g_2(this);
                    break;
                } else {
                    this.delegate = new f_2(this);
                    break;
                }
            default:
                this.delegate = new HashSet();
                break;
        }
    }

    public Adapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Only a one-character name is parsed through e2_2.e; null, empty or longer input keeps
     * UNINITIALIZED, so "ab" yields an Adapter around UNINITIALIZED.
     */
    public static Adapter fromName(String policyName) {
        b2_2 screenState = b2_2.UNINITIALIZED;
        if (!TextUtils.isEmpty(policyName) && policyName.length() <= 1) {
            screenState = e2_2.e(policyName.charAt(0));
        }
        return new Adapter(screenState);
    }

    /**
     * Needs a v3_2 delegate. When core.B's A check accepts the current wall-clock time, the J flag
     * is set to true, and a session is started only if this process reports importance 100, the
     * foreground level.
     */
    public void checkAppForeground() {
        v3_2 tracker = (v3_2) this.delegate;
        tracker.q();
        q1 core = (q1) tracker.y_3;
        q1.j(core.B);
        core.H.getClass();
        if (core.B.A(System.currentTimeMillis())) {
            q1.j(core.B);
            core.B.J.b(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the passed info object with this process's state, so importance can be read on
            // the next line.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                q1.l(core.C);
                core.C.L.a("Detected application was in foreground");
                core.H.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public m2.a_2 a(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // The file name is only checked for null; the returned value is built from the delegate's
        // t() alone and does not vary with the name.
        return new g2.a_2(((n2.c_2) this.delegate).t());
    }

    @Override
    public int b(View view) {
        // Subtracts the child's left margin from r0_2.A(view); n mirrors this on the right edge by
        // adding rightMargin.
        return r0_2.A(view) - ((s0_2) view.getLayoutParams()).leftMargin;
    }

    /**
     * Returns null for every position, so callers never get a decoration from this object.
     */
    public u0.e_2 findDecoration(int position) {
        return null;
    }

    public u0.e_2 findDecorationAt(int index) {
        return null;
    }

    /**
     * Drops every handler callback posted with this menu as its token, which includes the delayed
     * runnable that i schedules.
     */
    @Override
    public void c(k_2 menu, MenuItem menuItem) {
        ((e_2) this.delegate).C.removeCallbacksAndMessages(menu);
    }

    /**
     * Returns true as soon as any y_2 entry in the toolbar's list handles the item through a.o();
     * otherwise it forwards the item to the toolbar's i0 listener, which must itself be an Adapter
     * wrapping an f0_2. A null a0 or null i0 yields false.
     */
    @Override
    public boolean d(k_2 menu, MenuItem menuItem) {
        o_2 listener = ((p.ActionMenuViewInternals) this.delegate).a0;
        if (listener == null) {
            return false;
        }
        p.ToolbarInternals toolbar = (p.ToolbarInternals) ((u3.d_2) listener).y;
        // The list is a CopyOnWriteArrayList, so this loop walks a snapshot and entries added
        // meanwhile cannot break the iteration.
        Iterator iterator = ((CopyOnWriteArrayList) toolbar.g0.z).iterator();
        while (iterator.hasNext()) {
            if (((y_2) iterator.next()).a.o()) {
                return true;
            }
        }
        s2_2 clickListener = toolbar.i0;
        return clickListener != null && ((f0_2) ((Adapter) clickListener).delegate).b.onMenuItemSelected(0, menuItem);
    }

    /**
     * Matches a result with the oldest pending request in C, so results are assumed to arrive in
     * the order their requests were made. A missing request or an unknown fragment only logs a
     * warning, and the result is dropped.
     */
    @Override
    public void e(Object obj) {
        f.a_2 result = (f.a_2) obj;
        e0_2 fragmentManager = (e0_2) this.delegate;
        b0_2 request = (b0_2) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String fragmentWho = request.x;
        int requestCode = request.y;
        q_2 fragment = fragmentManager.c.g(fragmentWho);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + fragmentWho);
            return;
        }
        // Hands the stored request code plus the result's x and y to the fragment that made the
        // request.
        fragment.u(requestCode, result.x, result.y);
    }

    /**
     * End-hour listener for an EditScheduleFragment delegate. For example, with a start of 8:30
     * and an end minute of 30, choosing 8 sends oldVal, 8 and the bound 23 to nextPickerValue; any
     * other value is stored as is.
     */
    @Override
    public void f(NumberPicker picker, int oldVal, int newVal) {
        EditScheduleFragment fragment = (EditScheduleFragment) this.delegate;
        FilterSchedule filterSchedule = fragment.schedule;
        // An end hour that would make end equal start is not kept: it is replaced via nextPickerValue with
        // 23 as the bound, and the picker is moved to the new value.
        if (filterSchedule.startHour == newVal && filterSchedule.startMinute == filterSchedule.endMinute) {
            fragment.schedule.endHour = EditScheduleFragment.nextPickerValue(fragment, oldVal, newVal, 23);
            picker.setValue(fragment.schedule.endHour);
            return;
        }
        filterSchedule.endHour = newVal;
    }

    /**
     * Releases one waiter on the CountDownLatch delegate each time a task completes; the task
     * itself is not inspected.
     */
    @Override
    public void g(p_2 task) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Reads the y field of the s9.c_2 delegate as a v7.f_2 and returns what m0_2.a builds for it.
     */
    @Override
    public Object get() {
        v7.f_2 firebaseApp = (v7.f_2) ((s9.c_2) this.delegate).y;
        Intrinsics.checkNotNullParameter(firebaseApp, "firebaseApp");
        m0_2 defaultInstance = m0_2.a;
        return m0_2.a(firebaseApp);
    }

    @Override
    public int h() {
        return ((r0_2) this.delegate).I();
    }

    /**
     * Clears every pending callback, then finds the menu's position in E by identity. If it is
     * found, a w1_2 (mode 9) carrying the next entry is posted 200 ms later with the menu as
     * token, so c can cancel it. With three entries and the menu at index 2, nextIndex 3 equals
     * size, so null is passed; an unknown menu posts nothing.
     */
    @Override
    public void i(k_2 menu, m_2 menuItem) {
        e_2 menuPopup = (e_2) this.delegate;
        Handler handler = menuPopup.C;
        handler.removeCallbacksAndMessages(null);
        ArrayList menuInfos = menuPopup.E;
        int size = menuInfos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((o.d_2) menuInfos.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            handler.postAtTime(new w1_2(this, nextIndex < menuInfos.size() ? (o.d_2) menuInfos.get(nextIndex) : null, menuItem, menu, 9), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public Object j(a1.c_2 completer) {
        return ((l_2) this.delegate).g(completer);
    }

    @Override
    public int k() {
        r0_2 layoutManager = (r0_2) this.delegate;
        // Returns the layout manager's n minus its J().
        return layoutManager.n - layoutManager.J();
    }

    @Override
    public View l(int index) {
        return ((r0_2) this.delegate).u(index);
    }

    /**
     * Acts only when the insets differ from the stored K. It then stores them, sets L when d() is
     * above 0, lets the layout skip drawing only when there are no such insets and no background,
     * and requests a layout. The insets are returned unchanged.
     */
    @Override
    public y1_2 m(View view, y1_2 insets) {
        v1 insetsImpl = insets.a;
        f0.CoordinatorLayoutInternals coordinatorLayout = (f0.CoordinatorLayoutInternals) this.delegate;
        if (!Objects.equals(coordinatorLayout.K, insets)) {
            coordinatorLayout.K = insets;
            boolean hasInsets = insets.d() > 0;
            coordinatorLayout.L = hasInsets;
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            if (!insetsImpl.q()) {
                int childCount = coordinatorLayout.getChildCount();
                int index = 0;
                while (true) {
                    if (index >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap viewMap = q0_2.a;
                    if (childAt.getFitsSystemWindows() && ((f0.e_2) childAt.getLayoutParams()).a != null && insetsImpl.q()) {
                        break;
                    }
                    index++;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public int n(View view) {
        return r0_2.D(view) + ((s0_2) view.getLayoutParams()).rightMargin;
    }

    /**
     * Forwards to the S callback when one is set; with none, the call does nothing.
     */
    @Override
    public void p(k_2 menu) {
        i_2 callback = ((p.ActionMenuViewInternals) this.delegate).S;
        if (callback != null) {
            callback.p(menu);
        }
    }

    /**
     * Like checkAppForeground, but with a caller-supplied timestamp. If B accepts it, J is set and
     * q().v() runs. The timestamp is then always written to N, and a session starts whenever J.a()
     * reports true.
     */
    public void updateSession(long currentTimestamp) {
        v3_2 tracker = (v3_2) this.delegate;
        tracker.q();
        tracker.u();
        q1 core = (q1) tracker.y_3;
        q1.j(core.B);
        if (core.B.A(currentTimestamp)) {
            q1.j(core.B);
            core.B.J.b(true);
            core.q().v();
        }
        q1.j(core.B);
        core.B.N.b(currentTimestamp);
        if (core.B.J.a()) {
            startSession(currentTimestamp);
        }
    }

    /**
     * Does nothing unless core.d() is true. The session id is the start time in whole seconds
     * (5000 ms gives 5). It is recorded as the "_sid" property, stored in O and sent with the "_s"
     * event. J is reset to false, the flag updateSession checks.
     */
    public void startSession(long sessionStartTimestamp) {
        v3_2 tracker = (v3_2) this.delegate;
        tracker.q();
        q1 core = (q1) tracker.y_3;
        if (core.d()) {
            q1.j(core.B);
            core.B.N.b(sessionStartTimestamp);
            core.H.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            q1.l(core.C);
            core.C.L.b("Session started, time", Long.valueOf(elapsedRealtime));
            Long sessionId = sessionStartTimestamp / 1000;
            q1.k(core.J);
            core.J.B(sessionStartTimestamp, sessionId, "auto", "_sid");
            q1.j(core.B);
            core.B.O.b(sessionId.longValue());
            core.B.J.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            q1.k(core.J);
            core.J.y(sessionStartTimestamp, bundle, "auto", "_s");
            // A non-empty value from T triggers a second event, "_ssr", which carries it under
            // "_ffr".
            String referrer = core.B.T.f();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                q1.k(core.J);
                core.J.y(sessionStartTimestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Returns the JSON parsed from the File delegate, or null when the file is missing or reading
     * or parsing fails. Exceptions are logged rather than thrown, and the finally block passes the
     * stream to i8.f_2.b even when it was never opened and is still null.
     */
    public JSONObject loadCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                settings = new JSONObject(i8.f_2.i(fileInputStream));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            i8.f_2.b(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    /**
     * Registration runs under the listener list's lock, and a listener already present (by equals
     * on each pair's first element) only logs and returns.
     */
    public void registerEventListener(a8.b_2 listener) {
        k1_2 measurement = (k1_2) this.delegate;
        ArrayList listeners = measurement.c;
        h1_2 wrapper;
        synchronized (listeners) {
            for (int index = 0; index < listeners.size(); index++) {
                if (listener.equals(((Pair) listeners.get(index)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new h1_2(listener);
            listeners.add(new Pair(listener, wrapper));
        }
        // The wrapper is registered directly on f when f is present. When f is null, or that call
        // throws one of the listed exceptions, a queued x0_2 task retries the registration through
        // measurement.c.
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.c(new x0_2(measurement, wrapper, 4));
    }

    /**
     * When the holder's coordinates differ between preInfo and postInfo, g animates the move. With
     * no preInfo or unchanged coordinates, l runs on the holder, its view's alpha is set to 0 and
     * it is queued in i. T() runs whenever either path reports pending work.
     */
    public void animateChange(i1_2 oldHolder, n0_2 preInfo, n0_2 postInfo) {
        layout.RecyclerViewInternals recyclerView = (layout.RecyclerViewInternals) this.delegate;
        recyclerView.getClass();
        oldHolder.o(false);
        c2.i_2 itemAnimator = (c2.i_2) recyclerView.l0;
        boolean runPending;
        if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
            runPending = itemAnimator.g(oldHolder, preInfo.a, preInfo.b, postInfo.a, postInfo.b);
        } else {
            itemAnimator.l(oldHolder);
            oldHolder.a.setAlpha(0.0f);
            itemAnimator.i.add(oldHolder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.T();
        }
    }

    /**
     * The holder goes through y_3.k and f before animating. The target falls back to the view's
     * current left and top when postInfo is null. If i() is true or nothing moved, the holder is
     * queued in h; otherwise, moving from (0,0) to (0,120) lays the view out at top 120, then g
     * gets 0,0 to 0,120.
     */
    public void animatePersistence(i1_2 inAndOutItemHolder, n0_2 preInfo, n0_2 postInfo) {
        layout.RecyclerViewInternals recyclerView = (layout.RecyclerViewInternals) this.delegate;
        boolean runPending;
        recyclerView.y_3.k(inAndOutItemHolder);
        recyclerView.f(inAndOutItemHolder);
        inAndOutItemHolder.o(false);
        c2.i_2 itemAnimator = (c2.i_2) recyclerView.l0;
        itemAnimator.getClass();
        int fromLeft = preInfo.a;
        int fromTop = preInfo.b;
        View view = inAndOutItemHolder.a;
        int left = postInfo == null ? view.getLeft() : postInfo.a;
        int top = postInfo == null ? view.getTop() : postInfo.b;
        if (inAndOutItemHolder.i() || (fromLeft == left && fromTop == top)) {
            itemAnimator.l(inAndOutItemHolder);
            itemAnimator.h.add(inAndOutItemHolder);
            runPending = true;
        } else {
            // Places the view at its final bounds first, keeping its width and height, so g starts
            // from there.
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            runPending = itemAnimator.g(inAndOutItemHolder, fromLeft, fromTop, left, top);
        }
        if (runPending) {
            recyclerView.T();
        }
    }

    /**
     * Runs under the controller's monitor, so concurrent crashes are handled one at a time. A task
     * stamped with the current time goes to i8.y_2.a, and a timeout or any other exception from it
     * is logged and swallowed, so this handler never throws.
     */
    public void handleUncaughtException(com.google.android.gms.internal.consent_sdk.d_2 provider, Thread thread, Throwable ex) {
        i8.m_2 controller = (i8.m_2) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            a4.a_2.w();
            long currentTimeMillis = System.currentTimeMillis();
            p_2 task = controller.e.a.b(new i8.k_2(controller, currentTimeMillis, ex, thread, provider));
            try {
                i8.y_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Always returns false, whatever result arrives.
     */
    public boolean handleResult(int resultCode, int requestCode, Bundle data) {
        return false;
    }

    /**
     * Runs only when the filter reports ready. The 8 swatches are expected at even child indices 0
     * to 14 of the container, and children between them are not touched. Each swatch is colored
     * from its index and the current mode, and the label shows the temperature text only in mode
     * 0.
     */
    public void updateColorPicker(CardView colorPickerBorder, LinearLayout swatchContainer, TextView modeLabel) {
        if (FilterManager.getSingleton(swatchContainer.getContext()).isFilterReady()) {
            for (int index = 0; index < 8; index++) {
                ((CardView) swatchContainer.getChildAt(index * 2)).setCardBackgroundColor(FilterUtils.getFilterColor(index, ((Filter) FilterManager.getSingleton(swatchContainer.getContext()).current).mode));
            }
            // The border is hidden only in color mode 2.
            if (((Filter) FilterManager.getSingleton(colorPickerBorder.getContext()).current).mode == 2) {
                colorPickerBorder.setVisibility(View.GONE);
            } else {
                colorPickerBorder.setVisibility(View.VISIBLE);
            }
            if (((Filter) FilterManager.getSingleton(modeLabel.getContext()).current).mode == 0) {
                modeLabel.setText(R.string.text_temperature);
            } else {
                modeLabel.setText(R.string.text_color);
            }
            JsonAnimations animationLoader = (JsonAnimations) this.delegate;
            int selectedIndex = ((Filter) FilterManager.getSingleton(swatchContainer.getContext()).current).strength;
            // The swatch matching the current strength plays "check+.json" and is tagged TRUE. A
            // swatch still tagged from earlier plays "check-.json" and is untagged, so that
            // animation runs once. Every other swatch only loads "check+.json" without playing it.
            for (int index = 0; index < 8; index++) {
                CardView cardView = (CardView) swatchContainer.getChildAt(index * 2);
                LottieAnimationView lottieAnimationView = cardView.findViewById(R.id.check_animation);
                if (selectedIndex == index) {
                    animationLoader.setAnimation(lottieAnimationView, "check+.json");
                    lottieAnimationView.playAnimation();
                    cardView.setTag(Boolean.TRUE);
                } else if (cardView.getTag() != null) {
                    animationLoader.setAnimation(lottieAnimationView, "check-.json");
                    lottieAnimationView.playAnimation();
                    cardView.setTag(null);
                } else {
                    animationLoader.setAnimation(lottieAnimationView, "check+.json");
                }
                // In mode 0, swatch 5 also gets a black_54percent color filter on every layer,
                // matched by the "**" key path.
                if (((Filter) FilterManager.getSingleton(swatchContainer.getContext()).current).mode == 0 && index == 5) {
                    SimpleColorFilter colorFilter = new SimpleColorFilter(swatchContainer.getResources().getColor(R.color.black_54percent));
                    com.airbnb.lottie.model.KeyPath keyPath = new com.airbnb.lottie.model.KeyPath("**");
                    com.airbnb.lottie.value.LottieValueCallback valueCallback = new com.airbnb.lottie.value.LottieValueCallback(colorFilter);
                    ColorFilter property = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
                    lottieAnimationView.addValueCallback(keyPath, property, valueCallback);
                }
            }
        }
    }

    /**
     * Walks contents from last to first and skips null entries and those whose a flag is true.
     * Each remaining entry's d and e are divided by 100 and its f by 360, so 50, 100 and 90 give
     * 0.5, 1.0 and 0.25.
     */
    public void applyPaths(Path path) {
        ArrayList contents = (ArrayList) this.delegate;
        for (int index = contents.size() - 1; index >= 0; index--) {
            t_2 pathContent = (t_2) contents.get(index);
            Matrix matrix = x3.i_2.a;
            if (pathContent != null && !pathContent.a) {
                x3.i_2.a(path, pathContent.d.l() / 100.0f, pathContent.e.l() / 100.0f, pathContent.f.l() / 360.0f);
            }
        }
    }

    /**
     * Needs the HashSet delegate that the default int mode creates. The returned set is a
     * read-only view, not a copy, so later changes to the set show through it.
     */
    public Set snapshot() {
        synchronized ((HashSet) this.delegate) {
            return Collections.unmodifiableSet((HashSet) this.delegate);
        }
    }
}
