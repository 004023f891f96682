/*
 * Listens to ad events for two ad types chosen by kind. Kind 0 drives a BannerAdManager; other
 * values drive a native ad owned through an AdContext and held in a NativeAdHolder. Load, failure
 * and click events update flags on the owner, and those flags gate the next load, the refresh
 * timer and repeat click logging. Failures are logged as an ad_failed analytics event with the
 * format, the error message and the load time in whole seconds. A failed native load either shows
 * the AdManager's ad or falls back to loading a banner through the application.
 */
package ads

import analytics.AnalyticsProvider
import android.content.Context
import android.os.Bundle
import app.filter.AppPreferences
import app.filter.FilterUtils
import com.lannero.nightshift.AdsApp
import com.lannero.nightshift.activity.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import remote.RemoteConfig
import app.anim.AdContext
import java.util.concurrent.TimeUnit

// kind 0 handles a banner ad, any other value a native ad.
class AdEventListener(
    val startTime: Long,
    val owner: Any,
    val target: Any,
    val kind: Int
) : AdListener() {

    /**
     * Only kind 0 reacts here, so a native load leaves owner state alone. The view and load time
     * are stored before the check, so a later showBanner or refreshIfStale sees them even when
     * nothing is shown now.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                val adFormat = "Banner"
                FilterUtils.logAdLoaded(adFormat, startTime, null)
                val owner = this.owner as BannerAdManager
                owner.adView = this.target as AdView
                owner.lastLoadTime = System.currentTimeMillis()
                // The banner is shown and the refresh timer started only when a container is
                // attached and MainActivity.started is true, and the return skips the cancel
                // below. Otherwise the timer is stopped and refreshing is cleared, so a later
                // startRefreshTimer call can start it again.
                if (owner.container != null && MainActivity.started) {
                    owner.showBanner()
                    owner.startRefreshTimer()
                    owner.loading = false
                    owner.clicked = false
                    return
                }
                owner.refreshTimer.cancel()
                owner.refreshing = false
                owner.loading = false
                owner.clicked = false
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                val errorMessage = adError.message
                val providerInstance = AnalyticsProvider.getInstance()
                val adFormat = "Banner"
                val params = Bundle()
                params.putString("format", adFormat)
                params.putString("error", errorMessage)
                // Milliseconds become seconds rounded to the nearest whole number and capped at
                // 10: 4,600 ms gives 5, and 14,000 ms gives 10.
                val elapsedTime = Math.round((System.currentTimeMillis() - startTime) / 1000f)
                val cappedTime = if (elapsedTime > 10) 10 else elapsedTime
                params.putString("loadDuration", cappedTime.toString())
                providerInstance.logEvent("ad_failed", params)
                val owner = this.owner as BannerAdManager
                owner.loading = false
                if (owner.container != null && MainActivity.started) {
                    owner.startRefreshTimer()
                }
            }
            else -> {
                val errorMessage = adError.message
                val providerInstance = AnalyticsProvider.getInstance()
                val adFormat = "Native"
                val params = Bundle()
                params.putString("format", adFormat)
                params.putString("error", errorMessage)
                val elapsedTime = Math.round((System.currentTimeMillis() - startTime) / 1000f)
                val cappedTime = if (elapsedTime > 10) 10 else elapsedTime
                params.putString("loadDuration", cappedTime.toString())
                providerInstance.logEvent("ad_failed", params)
                val owner = this.owner as AdContext
                val adManager = owner.adManager as AdManager
                adManager.loading = false
                val context = owner.context as Context
                val prefs = AppPreferences.getInstance(context)
                val installTime = prefs.installTime
                val timeSinceInstall = System.currentTimeMillis() - installTime
                // Hours since install are truncated, so 47.9 hours counts as 47. Below
                // adsFreePeriodHours, or with regularOpenEnable false, the code falls through to
                // loading a banner instead of showing the AdManager's ad.
                val hours = TimeUnit.HOURS.convert(timeSinceInstall, TimeUnit.MILLISECONDS).toInt()
                val freePeriod = RemoteConfig.getInstance().getLong("adsFreePeriodHours")
                if (hours >= freePeriod) {
                    val regularOpenEnable = RemoteConfig.getInstance().getBoolean("regularOpenEnable")
                    if (regularOpenEnable) {
                        adManager.show(context)
                        return
                    }
                }
                val app = context.getApplicationContext() as AdsApp
                app.getBanner().loadBanner()
            }
        }
    }

    /**
     * The clicked flag limits ad_clicked to one event per banner load, since onAdLoaded resets it,
     * or to one event per native holder.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                val owner = this.owner as BannerAdManager
                if (!owner.clicked) {
                    val tracker = AnalyticsProvider.getInstance()
                    val adFormat = "Banner"
                    val params = Bundle()
                    params.putString("format", adFormat)
                    tracker.logEvent("ad_clicked", params)
                    owner.clicked = true
                }
            }
            else -> {
                val holder = this.target as NativeAdHolder
                if (!holder.clicked) {
                    val tracker = AnalyticsProvider.getInstance()
                    val adFormat = "Native"
                    val params = Bundle()
                    params.putString("format", adFormat)
                    tracker.logEvent("ad_clicked", params)
                    holder.clicked = true
                }
            }
        }
    }

    /**
     * Only kind 1 runs the native cleanup. The ad is destroyed and the holder's reference dropped
     * before dismissListener is told, so the callback sees an empty holder.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> {
                super.onAdClosed()
                val holder = this.target as NativeAdHolder
                val callback = holder.dismissListener
                val ad = holder.nativeAd
                if (ad != null) {
                    ad.destroy()
                }
                holder.nativeAd = null
                callback.onDismissed()
            }
            else -> super.onAdClosed()
        }
    }
}
