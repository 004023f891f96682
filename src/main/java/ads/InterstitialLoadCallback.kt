/*
 * Receives the result of an interstitial load started through InterstitialAdLoader. On success the
 * ad and its load time are stored on the holder, and the loading flags on the holder and the
 * AdManager are cleared. On failure an ad_failed event is logged and the holder's ad is dropped.
 * Either way the application's banner is then asked to load.
 */
package ads

import analytics.AnalyticsProvider
import android.content.Context
import android.os.Bundle
import app.filter.FilterUtils
import callbacks.AdLoadCallback
import com.lannero.nightshift.AdsApp
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val startTime: Long,
    val holder: InterstitialAdLoader,
    val owner: AdLoadCallback
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val adFormat = "Interstitial"
        FilterUtils.logAdLoaded(adFormat, startTime, null)
        holder.ad = interstitialAd
        holder.loadTime = System.currentTimeMillis()
        holder.loading = false
        // owner.adManager and owner.context are cast without checks, so a different type throws
        // ClassCastException.
        val adManager = (owner.adManager) as AdManager
        adManager.loading = false
        val context = (owner.context) as Context
        val applicationContext = context.getApplicationContext() as AdsApp
        applicationContext.getBanner().loadAd()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val errorMessage = adError.message
        val providerInstance = AnalyticsProvider.getInstance()
        val adFormat = "Interstitial"
        val params = Bundle()
        params.putString("format", adFormat)
        params.putString("error", errorMessage)
        // Seconds are rounded and capped at 10: 2,400 ms gives 2, and 30,000 ms gives 10.
        val elapsedTime = Math.round((System.currentTimeMillis() - startTime) / 1000f)
        val cappedTime = if (elapsedTime > 10) 10 else elapsedTime
        params.putString("loadDuration", cappedTime.toString())
        providerInstance.logEvent("ad_failed", params)
        holder.ad = null
        val adManager = (owner.adManager) as AdManager
        adManager.loading = false
        val context = (owner.context) as Context
        val applicationContext = context.getApplicationContext() as AdsApp
        applicationContext.getBanner().loadAd()
    }
}
