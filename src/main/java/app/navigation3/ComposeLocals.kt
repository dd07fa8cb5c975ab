package app.navigation3

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry

object ComposeLocals {
    /** The back stack entry that a graph destination or dialog draws; null outside one. */
    val LocalProvider = compositionLocalOf<NavBackStackEntry?> { null }
}
