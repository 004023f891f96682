/*
 * Loads and displays one anchored adaptive banner for the app and refreshes it on a timer.
 * loadBanner builds an AdView and hands it to an AdEventListener of kind 0. That listener writes
 * back adView, lastLoadTime and the loading, clicked and refreshing flags, then calls showBanner
 * and startRefreshTimer when a container is present. The container has to be set before a banner
 * can appear.
 */
package ads

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.ads.TimedActionTimer
import app.filter.AppPreferences
import app.filter.FilterUtils
import com.lannero.eyeshield.R
import com.lannero.nightshift.AdsApp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import remote.RemoteConfig
import tasks.ViewRemovalTask

class BannerAdManager(val app: AdsApp) {
    @JvmField var container: ViewGroup? = null
    @JvmField var adView: AdView? = null
    var loading = false
    @JvmField var lastLoadTime: Long = 0
    var clicked = false
    @JvmField var refreshing = false
    /**
     * The interval comes from the bannerRefreshRate remote value, read once when the manager is
     * built.
     */
    @JvmField val refreshTimer = TimedActionTimer(this, RemoteConfig.getInstance().getLong("bannerRefreshRate"), 1)

    fun loadBanner() {
        // The loading flag blocks overlapping requests: it is set just before loadAd and cleared
        // by AdEventListener on success or failure. A pro purchase, a false bannerEnable value or
        // a non-AdsApp application context also stops the load.
        if (loading) return
        val context = app
        val prefs = AppPreferences.getInstance(context)
        if (prefs.isProPurchased) return
        val bannerEnable = RemoteConfig.getInstance().getBoolean("bannerEnable")
        if (!bannerEnable) return
        if (context.getApplicationContext() !is AdsApp) return
        loading = true
        val adView = AdView(context)
        adView.adUnitId = RemoteConfig.getInstance().getString("bannerAdUnit")
        val screenWidth = context.resources.configuration.screenWidthDp
        // The adaptive height is computed from the current screen width in dp for the current
        // orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidth)
        adView.adSize = adSize
        val primaryColor = FilterUtils.resolveThemeAttribute(context, R.attr.colorPrimary)
        adView.setBackgroundColor(primaryColor)
        val startTime = System.currentTimeMillis()
        val listener = AdEventListener(startTime, this, adView, 0)
        adView.adListener = listener
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Reloads when no banner exists yet or the last load is an hour or more old. A banner loaded
     * 30 minutes ago returns early, and one loaded 61 minutes ago reloads.
     */
    fun refreshIfStale() {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastLoadTime
        val oneHour = 3600000L
        if (adView != null) {
            if (diff < oneHour) {
                return
            }
        }
        loadBanner()
    }

    fun showBanner() {
        val currentView = container?.getChildAt(0)
        // When this view is already on screen, nothing is re-added and no shown event is logged.
        // Past this point adView must be non-null.
        if (currentView === adView) return

        val view = adView!!
        // A view can have only one parent, so it is detached first, because addView would throw
        // otherwise.
        if (view.parent != null) {
            val parent = view.getParent() as ViewGroup
            parent.removeView(adView)
        }

        container?.visibility = View.VISIBLE

        container?.layoutParams?.let { params ->
            val adSize = view.adSize!!
            val calculatedHeight = adSize.getHeightInPixels(view.context)
            params.height = calculatedHeight
        }

        view.setAnimation(AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in))

        container?.addView(adView)

        val parentViewGroup = container!!.parent as ViewGroup
        if (parentViewGroup.findViewById<View?>(R.id.banner_shadow) != null) {
            val shadowView = parentViewGroup.findViewById<View?>(R.id.banner_shadow)
            shadowView!!.visibility = View.VISIBLE
        }

        // A previous banner is removed with a delay, anything else right away.
        if (currentView != null) {
            if (currentView is AdView) {
                Handler().postDelayed(ViewRemovalTask(this, 10, currentView), 500L)
            } else {
                container!!.removeView(currentView)
            }
        }

        FilterUtils.logAdShown("Banner", lastLoadTime)
    }

    fun startRefreshTimer() {
        if (!refreshing) {
            refreshTimer.start()
            refreshing = true
        }
    }
}
