/*
 * Keeps a StateFlow<Boolean> saying whether the active network has both the internet and the
 * validated capability. Its first value comes from hasValidatedInternet during construction. That
 * call reads connectivityManager, which is declared above the flow and so is already set. The
 * constructor then registers ConnectivityCallback, built with this monitor, for networks that have
 * both capabilities.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.sentry.android.core.internal.util.ConnectivityCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 网络连通性监控器
 *
 * 主要功能：
 * 1. 监控网络连接状态变化
 * 2. 检测网络是否真正连接到互联网（而不仅仅是连接到网络）
 * 3. 通过StateFlow提供实时网络状态
 *
 * @param context 应用上下文，用于获取系统网络服务
 */
class NetworkConnectivityMonitor(context: Context) : NetworkStatusProvider {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // 内部可变的网络能力状态
    val capabilityState: MutableStateFlow<Boolean> =
        MutableStateFlow(hasValidatedInternet())

    // 对外公开的不可变网络能力状态流
    override val capabilityStateFlow: StateFlow<Boolean> = capabilityState.asStateFlow()

    /**
     * 初始化块
     * 注册网络回调以监听有效互联网连接的可用性
     */
    init {
        // The callback is registered only after both flows exist. The request matches only
        // networks that have both capabilities, the same pair that hasValidatedInternet checks.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)     // 需要互联网能力
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)    // 需要已验证的连接
                .build(),
            ConnectivityCallback(this, 1)  // 回调持有当前监控器实例
        )
    }

    /**
     * 检查当前是否有真正连接到互联网的网络
     *
     * @return 是否有有效互联网连接
     */
    fun hasValidatedInternet(): Boolean {
        // If there is no active network, or it has no capabilities, the result is false rather
        // than an exception.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // 同时检查互联网能力和验证能力
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
