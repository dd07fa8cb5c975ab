package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Hands the calling screen's back stack entry to [onResume] each time that entry is resumed, e.g.
 * when a screen or dialog above it has gone back and left a result in its saved state.
 */
@Composable
fun ObserveBackStackEntry(navController: NavController, onResume: (NavBackStackEntry) -> Unit) {
    val entry = remember(navController) { navController.currentBackStackEntry } ?: return
    val action by rememberUpdatedState(onResume)
    DisposableEffect(entry) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) action(entry)
        }
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}

/**
 * The back stack entry of the graph that holds the calling screen (the screen's entry is the
 * view model owner that the host provides); view models scoped to it are shared by that graph's
 * screens, e.g. the lesson graph's AudioViewModel.
 */
@Composable
fun rememberParentBackStackEntry(): NavBackStackEntry {
    val navController = LocalNavController.current
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    return remember(entry) { navController.getBackStackEntry(entry.destination.parent!!.id) }
}
