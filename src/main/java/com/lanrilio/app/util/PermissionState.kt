/*
 * Lets a coroutine ask for a runtime permission and wait for the user's answer. The composable
 * creates a conflated channel and sends each permission result into it from the callback.
 * request() launches the system dialog and then receives from that channel.
 */
package com.lanrilio.app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.channels.Channel

/** A runtime permission (accompanist) whose request can be awaited: request() answers whether it is granted. */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionState(private val state: app.permissions.PermissionState, private val results: Channel<Boolean>) {
    suspend fun request(): Boolean {
        if (state.status.isGranted) return true
        state.launchPermissionRequest()
        return results.receive()
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionState(permission: String): PermissionState {
    // CONFLATED keeps only the newest answer, so trySend in the result callback never has to wait
    // for a reader.
    val results = remember { Channel<Boolean>(Channel.CONFLATED) }
    val state = com.google.accompanist.permissions.rememberPermissionState(permission) { results.trySend(it) }
    return remember(state) { PermissionState(state, results) }
}
