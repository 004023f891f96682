/*
 * Watches connectivity changes through the broadcast registration in BroadcastMonitor, filtering
 * on CONNECTIVITY_ACTION. Each matching broadcast is logged and a fresh NetworkStateReader reading
 * is passed to onStateChanged, while networkState reads the current state on demand.
 */
package net

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import logging.AppLogger
import monitor.MonitorCallback

class ConnectivityMonitor(context: Context, callback: MonitorCallback) : BroadcastMonitor(context, callback) {

    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val networkState: Any
        get() = NetworkStateReader.read(connectivityManager, false)

    override fun createIntentFilter(): IntentFilter {
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onBroadcast(intent: Intent) {
        // The action is checked again, so any other intent delivered here is ignored.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            AppLogger.get().log(NetworkStateReader.TAG, "Network broadcast received")
            onStateChanged(NetworkStateReader.read(connectivityManager, false))
        }
    }
}
