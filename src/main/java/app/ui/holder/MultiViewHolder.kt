/*
 * Routes many unrelated callbacks and helpers through one holder object, picking what to do by the
 * integer kind and the untyped target given at construction. Every method casts target to the one
 * type it needs, so a method only works on a holder built with a matching target, and otherwise it
 * throws ClassCastException. The main groups are: reads of notification parameters from a Bundle
 * with a gcm.n. to gcm.notification. key fallback; a download cache whose file names are cleaned
 * and hashed; fragment navigation through a weak activity reference; navigation drawer actions;
 * compare-and-set updates of a state flow; and layout and ContentInfo.Builder pass-throughs.
 */
package app.ui.holder

import a1.h1_2
import a1.p1_2
import a1.q1
import a1.v0_2
import a1.v_2

import a3.u_2

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import layout.r0_2
import layout.s0_2
import layout.s1_2

import com.lannero.eyeshield.R
import com.lannero.nightshift.activity.IntroActivity
import com.lannero.nightshift.activity.MainActivity
import com.lannero.nightshift.receiver.QuickControlsReceiver
import com.google.android.material.appbar.AppBarLayout
import com.shawnlin.numberpicker.NumberPicker

import app.dialog.FeedbackDialog
import app.dialog.RateDialog
import app.filter.FilterNotifier
import app.filter.FilterUtils
import app.screenfilter.ui.SettingsFragment
import app.tabs.config.l4
import app.tabs.config.p4_2
import app.tabs.config.w1_2

import e3.e_2

import net.f_2


import h6.g_2
import h6.p_2

import i.f0_2
import i.x_2


import i8.k_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects

import m1.o0
import m1.s_2

import o.i_2

import org.json.JSONArray
import org.json.JSONException

import p.u0_2

import t0.r_2
import t0.y1_2

import ya.c0_2
import ya.d0_2

/**
 * kind only changes behaviour in d and p; target is the single object that all other methods cast
 * and act on, and it is mutable, so it can be swapped after construction.
 */
class MultiViewHolder (val kind:Int,var target:Any?):
    s1_2,
    i_2,
    p4_2,
    v9.c_2,
    g_2,
    r_2,
    p0.c_2,
    u0_2,
    p6.a_2,
    t0.d_2{

/**
 * Kind 11 starts with a k9.c_2 built from 11, and every other kind starts with a c0_2 holding
 * q1.b, which is the shape that updateState and getCurrentState cast to.
 */
constructor(kind: Int) : this(
    kind,
    when(kind){
        11 -> k9.c_2(11)
        else -> c0_2(q1.b)
    }
)

/**
 * The target starts as null, so for kind 5 the drawer handler d returns false until a target is
 * assigned.
 */
constructor(kind: Int, skipInit: Boolean) : this(
    kind,
    null
)

/**
 * Kind 28 holds the builder that build, c, e and setExtras all cast to ContentInfo.Builder, so
 * those four calls need a holder made by this constructor.
 */
constructor(data: ClipData, flags: Int) : this(28, t0.c_2.g(data, flags))

/**
 * The Bundle is copied, so the getString family reads a snapshot, and later changes to the
 * caller's bundle are not seen.
 */
constructor(bundle: Bundle) : this(18, Bundle(bundle))

/**
 * The activity is held weakly, and replaceFragment and hasFragment dereference it with !!, so
 * calling them after the activity is collected throws NullPointerException.
 */
constructor(activity: FragmentActivity) : this(23, WeakReference(activity))

/**
 * Kind 17 stores the value that j casts to k_2 and reads the field e from.
 */
constructor(crashlytics: k_2, unused: String) : this(17, crashlytics)

/**
 * The listener becomes the target, and the source is then handed an a8.b_2 that wraps this holder,
 * so the source can call back into it.
 */
constructor(source: k9.c_2, listener: k1.a_2) : this(2, listener) {
    source.y(a8.b_2(1, this))
}

/**
 * Kind 6 keeps the ordered controller list from createControllers, and combineResults filters that
 * list.
 */
constructor(trackers: n4.d_2) : this(6, createControllers(trackers))

private fun ignoreMenu(menu: o.k_2) {}

fun invalidateState() {

    (target as s_2).C.N()
}

/**
 * The keys are walked on the original bundle while they are removed from the copy, which avoids
 * changing a key set during iteration. Example: {from, google.c.a.e, gcm.n.title} becomes {from,
 * google.c.a.e}.
 */
fun stripNonGoogleKeys(): Bundle {
    val y: Bundle = target as Bundle
    val bundle = Bundle(y)
    for (key in y.keySet()) {
        if (!key.startsWith("google.c.a.") &&
            key != "from") {
            bundle.remove(key)
        }
    }
    return bundle
}

/**
 * A plain file with the cache directory's name is deleted first, because mkdirs cannot create a
 * directory over it. The directory is recreated on each call if it was removed, and the result of
 * mkdirs is not checked.
 */
fun getNetworkCacheDir(): File {
    val context: Context = (target as u_2).x
    val file = File(context.cacheDir, "lottie_network_cache")
    if (file.isFile) {
        file.delete()
    }
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

/**
 * The detach callback and clearAnimation run before removeViewAt. When getChildAt returns null
 * they are skipped, but the index is still removed.
 */
fun removeRecyclerChild(index:Int) {
    val rv = target as RecyclerView
    val view = rv.getChildAt(index)
    if (view != null) {
        rv.onChildDetachedFromWindow(view)
        view.clearAnimation()
    }
    rv.removeViewAt(index)
}

/**
 * Animations must be set before replace() adds the fragment. Any failure is only printed, and the
 * options menu is invalidated either way.
 */
fun replaceFragment(
fragmentClass: Class<*>,
    arguments: Bundle?){
    val activityRef = target as WeakReference<*>
    val transaction = (activityRef.get()!! as FragmentActivity).supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
        android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    try {
        // newInstance needs a public no-argument constructor, and any failure here falls into the
        // catch below, so the container keeps its current fragment.
        val fragment = fragmentClass.newInstance() as Fragment
        fragment.setArguments(arguments)
        // The tag is the class name, which is what hasFragment looks up.
        transaction.replace(R.id.fragment_container, fragment, fragmentClass.name)
        // committed right away, so it must not be on the back stack
        transaction.commitNow()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    (activityRef.get()!! as FragmentActivity).invalidateOptionsMenu()
}

fun selectTab(position: Int) {
        val xx = target as x_2
        xx.C()
        val parent = xx.L
        if (parent != null) {
            parent.E(position)
        }
}

/**
 * Only controllers whose b(spec) is true contribute, and each one gives c(spec.j_2), in list
 * order. With no match, an empty array is passed to v_2(1, …).
 */
fun combineResults(
    spec: h3.q_2
): ya.h_2 {
    val controllers = target as List<e3.d_2>
    val flows = controllers
        .filter {
            it.b(spec)
        }
        .map {
            it.c(spec.j_2)
        }
        .toList()
        .toTypedArray()
    return d0_2.d(v_2(1, flows))
}

/**
 * The raw field can hold the sentinel za.b_2.b in place of null; it is turned into null for the
 * merge and turned back before the compare-and-set.
 */
fun updateState(newState: p1_2) {
    val stateFlow = target as c0_2
    var expected: Any?
    var next: Any?
    // retries until the new state is swapped in atomically
    do {
        next = za.b_2.b
        expected = c0_2.B.get(stateFlow)
        if (expected === next) {
            expected = null
        }
        var merged = expected as p1_2?
        if (if (merged is h1_2) false else merged != q1.b) {
            if (merged !is a1.e_2) {
                if (merged !is v0_2) {
                    throw NoWhenBranchMatchedException()
                }
            } else if (newState.a > merged.a) {
                merged = newState
            }
        } else {
            merged = newState
        }
        if (expected == null) {
            expected = next
        }
        if (merged != null) {
            next = merged
        }
    } while (!stateFlow.J(expected, next))
}

@Throws(IOException::class)
fun writeToCache(
    cacheKey: String,
    inputStream: InputStream,
    extension: b_2
): File {
    // The name is built with isTemp true, while findCachedFile only looks for names without .temp,
    // so a file written here is not found by that lookup under this name.
    val file: File =
        File(
            getNetworkCacheDir(),
            cacheFileName(
                cacheKey,
                extension,
                true
            )
        )
    // Data is copied in 1024-byte chunks until read returns -1. The nested finally blocks close
    // the output and then the input even when a write throws, so the caller's stream is always
    // closed by this method.
    try {
        val output: OutputStream = FileOutputStream(file)
        try {
            val buffer: ByteArray = ByteArray(1024)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
            output.flush()
        } finally {
            output.close()
        }
    } finally {
        inputStream.close()
    }
    return file
}

/**
 * With a null or empty event name nothing is scheduled: a warning naming orig is logged only when
 * measurement.I is set, and the method returns. Otherwise a w1_2 carrying this holder is handed to
 * measurement.b().z.
 */
override fun a(str: String?, bundle: Bundle?, orig:String?) {
    val measurement = target as l4
    if (TextUtils.isEmpty(str)) {
        val q = measurement.I
        if (q != null) {
            val logger = q.C
            d6.q1.l(logger)
            logger.D.b("AppId not known when logging event", orig)
        }
        return
    }
    measurement.b().z(w1_2(this,str, orig, bundle))

}

/**
 * The layout params must be s0_2. The top margin is subtracted here, and n adds the bottom margin,
 * so the two together measure the view including its margins.
 */
override fun b(view: View): Int {
    val e = view.getLayoutParams() as s0_2
    return r0_2.E(view) - e.topMargin
}

/**
 * The builder held in target is built each time this is called, and the result is wrapped first in
 * q0.b_2 and then in t0.g_2.
 */
override fun build():t0.g_2
    =  t0.g_2(
    q0.b_2(
        (target as ContentInfo.Builder).build()
    ))

override fun c(uri: Uri) {
    t0.c_2.l(target as ContentInfo.Builder, uri)
}

/**
 * Only kind 5 (the drawer of MainActivity, its target) handles items. The drawer is closed before
 * any action runs, and true is returned whenever the target is set, even for unknown items.
 */
override fun d( menu:o.k_2?, item: MenuItem): Boolean {
    when(kind){
        5->{
            if(target!=null){
                val activity = target as MainActivity
                activity.drawerLayout.closeDrawer(GravityCompat.START)
                if (item.itemId == R.id.drawer_item_rate) {
                    RateDialog().show(activity.supportFragmentManager, null)
                    // The rate item is hidden after the dialog is shown, so it is not offered
                    // again in this menu.
                    item.isVisible = false
                }else if (item.itemId == R.id.drawer_item_join_beta) {
                    try{
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/apps/testing/com.example.nightfilter")
                            )
                        )
                    }catch (ex:ActivityNotFoundException) {
                        // A missing handler for the beta link is only printed, while a missing
                        // browser for help (below) shows a snackbar.
                        ex.printStackTrace()
                    }
                }else if (item.itemId == R.id.drawer_item_share) {
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            activity.getString(R.string.drawer_share_message_title)
                        )
                        var shareMessage = activity.getString(R.string.drawer_share_message_text) + "\n"
                        shareMessage += "https://play.google.com/store/apps/details?id=com.example.nightfilter&referrer=utm_source%3Dapp%26utm_medium%3Dreferral" + " \n"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        activity.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                activity.getString(R.string.drawer_item_share)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }else if (item.itemId == R.id.drawer_item_intro) {
                    val introIntent = Intent(activity, IntroActivity::class.java)
                    // The intro screen gets 5 under NUMBER_OF_LAYOUTS.
                    introIntent.putExtra("NUMBER_OF_LAYOUTS", 5)
                    activity.startActivity(introIntent)
                }else if (item.itemId == R.id.drawer_item_settings) {
                    // The navigator's replaceFragment already invalidates the menu, and it is
                    // invalidated once more here.
                    activity.fragmentNavigator.replaceFragment(SettingsFragment::class.java, null)
                    activity.invalidateOptionsMenu()
                }else if (item.itemId == R.id.drawer_item_contact) {
                    FeedbackDialog.openFeedbackEmail(activity)
                }else if (item.itemId == R.id.drawer_item_help) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://support.example/night-shift-help")
                            )
                        )
                    }catch (e: ActivityNotFoundException) {
                        FilterUtils.showSnackbar(activity.findViewById(R.id.fab_layout), R.string.unable_to_open_browser)
                    }
                }else if (item.itemId == R.id.drawer_item_pause_60) {
                    // Pause is sent only while the filter is playing, and the flag is cleared first.
                    if (activity.settings.isFilterPlaying()) {
                        activity.settings.setFilterPlaying(false)
                        // The notification pause event is sent before the pause-60 event, both
                        // with 0 and the application context.
                        FilterNotifier.getInstance().sendFilterEvent(
                            0,
                            activity.applicationContext,
                            "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER"
                        )
                        FilterNotifier.getInstance().sendFilterEvent(
                            0,
                            activity.applicationContext,
                            "com.lannero.screenfilterlibrary.util.PAUSE_60_PRESSED"
                        )
                    }
                }else if (item.itemId == R.id.drawer_item_exit) {
                    // The receiver is targeted explicitly by class, and the stop broadcast is sent
                    // before the activity finishes.
                    val stopIntent = Intent(activity, QuickControlsReceiver::class.java)
                    stopIntent.action = "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"
                    activity.sendBroadcast(stopIntent)
                    activity.finish()
                }
                return true
            }else return false

        }
        else->return false
    }
}

override fun e(flags: Int) {
    t0.c_2.k(target as ContentInfo.Builder, flags)
}

override fun f(picker:NumberPicker,oldVal:Int, newVal:Int){
    val fr = target as i4.f_2
    val state = fr.A0
        // When newVal equals state.B and state.A equals state.C, the value goes through i4.f_2.O
        // with 59, and the result is written to both state.D and the picker. Otherwise newVal is
        // stored in D and the picker is left alone.
        if (state.B == newVal && state.A == state.C) {
            val adjusted = i4.f_2.O(fr,oldVal, newVal, 59)
            fr.A0.D = adjusted
            picker.setValue(adjusted)
        }else
            state.D = newVal
}

override fun g(value: Int) {  }

override fun h(): Int {return (target as r0_2).K()}

override fun i(value: Int) {   }

/**
 * Null settings produce a warning and an immediate t5.f_2.u(null). Otherwise the result waits on
 * the two tasks in the list passed to t5.f_2.E.
 */
override fun j(result : Any?) : p_2 {
    val settings = result as q8.a_2?
    val core = (target as k_2).e
    if (settings == null) {
        Log.w("FirebaseCrashlytics","Received null app settings, cannot send reports at crash time.", null)
        return t5.f_2.u(null)
    }
    return t5.f_2.E(Arrays.asList(i8.m_2.a(core), core.m.k(null, core.e.a)))
}

override fun k(): Int {
    val layoutManager = target as r0_2
    return layoutManager.o - layoutManager.H()
}

override fun l(index: Int): View? {
    return (target as r0_2).u(index)
}

override fun m(view: View, insets: y1_2): y1_2 {
    val appBar = target as material.appbar.InsetAppBarLayout
    // The insets are kept only while the app bar fits system windows; otherwise null is stored.
    val newInsets: y1_2? = if (appBar.fitsSystemWindows) insets else null
    // Work runs only when the stored insets change, which avoids a layout request for equal
    // insets. Drawing is enabled only when T is set and topInset is above zero, and the insets are
    // returned unconsumed either way.
    if (!Objects.equals(appBar.D, newInsets)) {
        appBar.D = newInsets
        appBar.setWillNotDraw(!(appBar.T != null && appBar.topInset > 0))
        appBar.requestLayout()
    }
    return insets
}

override fun n(view: View) : Int {
    val n = view.getLayoutParams() as s0_2
    return r0_2.y(view) + n.bottomMargin

}

override fun o(position:Int,offset:Float){

}

override fun onCancel() {
    (target as o0).a()
}

override fun p(menu: o.k_2) {
    when(kind){
        // Kind 5 ignores this callback. Other kinds need an f0_2 target, and they close the panel
        // when a.a.o() is true, or open it only if onPreparePanel for the options panel returns
        // true.
        5->{}
        else->{
        val toolbarActionBar = (target as f0_2)
        val delegate: Window.Callback =toolbarActionBar.b
        if (toolbarActionBar.a.a.o()) {
            delegate.onPanelClosed(108, menu)
        } else if (delegate.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            delegate.onMenuOpened(108, menu)
        }
    }
    }

}

/**
 * An i7.j corner size is returned as it is. Any other size is wrapped with the negated j() of the
 * target, so j() = 4 gives b_2(-4, cornerSize).
 */
fun adjustCornerSize(cornerSize: i7.d_2): i7.d_2 {
    if (cornerSize is i7.j) {
        return cornerSize
    }
    return i7.b_2(-(target as i7.i_2).j(), cornerSize)
}

/**
 * The value "1" counts as true, and so does "true" in any letter case. Null, "yes" or "0" give
 * false, because parseBoolean returns false for them.
 */
fun getBoolean(key:String): Boolean {
    val value = getString(key)
    return "1" == value || java.lang.Boolean.parseBoolean(value)
}

override fun setExtras(extras: Bundle?) {
    t0.c_2.m(target as ContentInfo.Builder, extras)
}

/**
 * Names are tried in a fixed order, JSON, then ZIP, then GZIP, and the first existing non-temp
 * file wins. Each check calls getNetworkCacheDir, which can create the directory as a side effect.
 */
fun findCachedFile(cacheKey: String): File? {
    var file:File =
        File(
            getNetworkCacheDir(),
            cacheFileName(
                cacheKey,
                b_2.JSON,
                false
            )
        )
    if (file.exists()) {
        return file
    }
    file =
        File(
            getNetworkCacheDir(),
            cacheFileName(
                cacheKey,
                b_2.ZIP,
                false
            )
        )
    if (file.exists()) {
        return file
    }
    file = File(
        getNetworkCacheDir(),
        cacheFileName(
            cacheKey,
            b_2.GZIP,
            false
        )
    )
    return if (file.exists()) file else null
}

/**
 * The field is read once with no retry, and the sentinel is turned into null, matching the
 * encoding updateState writes.
 */
fun getCurrentState(): p1_2? {
    val stateFlow = target as c0_2
    val nullSymbol = za.b_2.b
    val state = c0_2.B.get(stateFlow)
    return (if (state === nullSymbol) null else state) as p1_2?
}

/**
 * A missing or empty value returns null silently, while a value that does not parse returns null
 * with a warning. Example: "12" gives 12, and "1.5" gives null with a log.
 */
fun getIntegerParam(key: String): Int? {
    val value = getString(key)
    if (!TextUtils.isEmpty(value)) {
        try {
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            //@formatter:off
            Log.w(
                "NotificationParams",
                "Couldn't parse value of ${stripGcmPrefix(
                    key
                )}($value) into an int"
            )
            //@formatter:on
        }
    }
    return null
}

/**
 * As with getIntegerParam, a missing value gives null without a log, and malformed JSON gives null
 * with a warning.
 */
fun getJsonArrayParam(key: String): JSONArray? {
    val value = getString(key)
    if (!TextUtils.isEmpty(value)) {
        try {
            return JSONArray(value)
        } catch (e: JSONException) {
            //@formatter:off
            Log.w(
                "NotificationParams",
                "Malformed JSON for key ${stripGcmPrefix(
                    key
                )}: $value, falling back to default"
            )
            //@formatter:on
        }
    }
    return null
}

fun getLocalizedParam(
    resources: Resources,
    packageName: String,
    key: String
): String? {
    // A direct value always wins over the localized resource lookup.
    val value: String? = getString(key)
    if (!TextUtils.isEmpty(value)) {
        return value
    }
    // This lookup also goes through getString, so a gcm.n. key falls back to its gcm.notification.
    // form here as well.
    val some_key: String? = getString("${key}_loc_key")
    if (TextUtils.isEmpty(some_key)) {
        return null
    }
    val i = resources.getIdentifier(
        some_key,
        "string",
        packageName
    )
    // getIdentifier returns 0 when no string resource of that name exists in packageName, and the
    // method then gives null.
    if (i == 0) {
        //@formatter:off
        Log.w(
            "NotificationParams",
            "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used."
        )
        //@formatter:on
        return null
    }
    // Malformed argument JSON yields null here, so the resource is then formatted with no
    // arguments.
    val loc_args = getJsonArrayParam("${key}_loc_args")

    val some_args = loc_args?.run {
        // optString turns each element into a string, including numbers.
        Array(length()) { optString(it) }
    }
    return if (some_args == null) {
        resources.getString(i)
    } else try {
        resources.getString(
            i,
            *some_args
        )
    } catch (e: MissingFormatArgumentException) {
        //@formatter:off
        Log.w("NotificationParams", "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(some_args)} Default value will be used.", e)
        //@formatter:on
        null
    }
}

fun getString (key:String) : String? {
    val bundle = target as Bundle
    var resolvedKey = key
    // The fallback is used only when the exact key is absent. Example: with gcm.n.body missing and
    // gcm.notification.body present, the latter is returned. Keys without the gcm.n. prefix are
    // never rewritten.
    if (!bundle.containsKey(resolvedKey) && key.startsWith("gcm.n.")) {
        val prefixedKey: String = if (!resolvedKey.startsWith("gcm.n.")) resolvedKey else resolvedKey.replace("gcm.n.", "gcm.notification.")
        if (bundle.containsKey(prefixedKey)) resolvedKey = prefixedKey
    }
    return bundle.getString(resolvedKey)
}

/**
 * The fragment is found by the tag replaceFragment uses, its class name. It counts only while it
 * is added.
 */
fun hasFragment(fragmentClass: Class<*>) : Boolean {
    val activityRef = target as WeakReference<*>
    // The activity reference is dereferenced once per lookup, so a collected activity throws here
    // rather than giving false.
    if ((activityRef.get()!! as FragmentActivity).supportFragmentManager.findFragmentByTag(fragmentClass.name) != null) {
        val found: Fragment = (activityRef.get()!! as FragmentActivity).supportFragmentManager.findFragmentByTag(fragmentClass.name)!!
        if (found.isAdded()) {
            return true
        }
    }
    return false
}

companion object {

    @JvmStatic
    fun hasNotificationEvent(data:Bundle): Boolean {
        // Both spellings of the key are checked, and only the exact string "1" counts. The method
        // is static and does not touch any holder's target.
        return "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    @JvmStatic
    fun stripGcmPrefix(key: String): String {
        // 6 is the length of "gcm.n.", so "gcm.n.title" gives "title", while
        // "gcm.notification.title" is returned unchanged.
        return if (key.startsWith("gcm.n.")) key.substring(6) else key
    }

    @JvmStatic
    fun cacheFileName(
        cacheKey: String,
        extension: b_2,
        isTemp: Boolean
    ): String {
        var suffix: String = extension.x
        if (isTemp) {
            suffix = ".temp$suffix"
        }
        // Runs of non-word characters (anything outside letters, digits and underscore) are
        // removed, so "a/b-c.d" becomes "abcd".
        var filename: String = cacheKey.replace("\\W+".toRegex(), "")
        // The limit leaves room for the suffix. With a 5-character suffix, names over 237
        // characters are replaced by their 32-character MD5 hex digest, or are truncated to 237
        // characters if MD5 is unavailable.
        val maxFileNameLength = 242 - suffix.length
        if (filename.length > maxFileNameLength) {
            val messageDigest: MessageDigest
            try {
                messageDigest = MessageDigest.getInstance("MD5")
                val digest: ByteArray = messageDigest.digest(filename.toByteArray())
                val sb = StringBuilder()
                for (b in digest) {
                    // Each byte is written as two lowercase hex digits, so the name does not
                    // depend on the sign of the byte.
                    sb.append(String.format("%02x", b))
                }
                filename = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                filename = filename.substring(0,maxFileNameLength)
            }
        }
        return "lottie_cache_$filename$suffix"
    }

    /**
     * One network tracker is shared by four controllers. The last controller exists only on API 28
     * and above, and listOfNotNull drops it on older versions, so the list has seven or eight
     * entries in this fixed order.
     */
    private fun createControllers(trackers: n4.d_2): List<e3.d_2> {
        val batteryController = e3.c_2(trackers.z as f_2, 0)
        val chargingController = e3.c_2(trackers.A as f3.a_2)
        val storageController = e3.c_2(trackers.C as f_2, 4)
        val networkTracker = trackers.B as f_2
        val connectedController = e3.c_2(networkTracker, 2)
        val unmeteredController = e3.c_2(networkTracker, 3)
        val notRoamingController = e3.f_2(networkTracker)
        val meteredController = e_2(networkTracker)
        val connectivityController: d3.e_2? = if (Build.VERSION.SDK_INT >= 28) {
            val context = trackers.y as Context
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            d3.e_2(manager)
        } else {
            null
        }
        return listOfNotNull(
            batteryController,
            chargingController,
            storageController,
            connectedController,
            unmeteredController,
            notRoamingController,
            meteredController,
            connectivityController
        )
    }
}
}
