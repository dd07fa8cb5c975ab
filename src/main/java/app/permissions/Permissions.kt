package app.permissions

import androidx.compose.runtime.Composable

typealias PermissionState = com.google.accompanist.permissions.PermissionState

/** Runtime permission requests of the screens, through accompanist-permissions. */
object Permissions {
    @Composable
    fun rememberPermissionState(permission: String): PermissionState =
        com.google.accompanist.permissions.rememberPermissionState(permission)
}
