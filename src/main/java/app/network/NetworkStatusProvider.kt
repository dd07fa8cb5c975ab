package app.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device has a validated internet connection, as a state that follows each change
 * (NetworkConnectivityMonitor keeps it from ConnectivityManager's callbacks).
 */
interface NetworkStatusProvider {
    val capabilityStateFlow: StateFlow<Boolean>

    val isOnline: StateFlow<Boolean> get() = capabilityStateFlow

    val connectivityFlow: Flow<Boolean> get() = capabilityStateFlow
}
