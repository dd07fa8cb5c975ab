package io.sentry.android.core.internal.util

import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkConnectivityMonitor

/**
 * The app's network callback (merged into this package by the release build): it keeps the
 * monitor's capabilityState in step with the validated-internet networks. [kind] is the lambda
 * index of the release build; only kind 1 (the monitor) is in use.
 */
class ConnectivityCallback(
    private val monitor: NetworkConnectivityMonitor,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.capabilityState.value = true
    }

    // Another validated network may still be up, so the state is read again rather than set false.
    override fun onLost(network: Network) {
        monitor.capabilityState.value = monitor.hasValidatedInternet()
    }
}
