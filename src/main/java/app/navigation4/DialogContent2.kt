/*
 * Renders a dialog destination for one back stack entry: invoke exposes the entry through
 * LocalBackStackEntry, then builds a DialogContentLambda from the stored route and alignment,
 * passes it the same entry and calls it at once.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import app.navigation3.LocalBackStackEntry
import app.navigation3.NavRoute

class DialogContent2(
    val state: NavRoute,
    val alignment: Alignment,
    val index: Int
) {
    @Composable
    operator fun invoke(stackEntry: NavBackStackEntry) {
        // Only an index of 0 is passed on as 0, and every other value is passed on as 1. For
        // example, an index of 5 or -1 reaches DialogContentLambda as 1.
        when (this.index) {
            0 -> {
                CompositionLocalProvider(LocalBackStackEntry provides stackEntry) {
                    DialogContentLambda(
                        state = state,
                        backStackEntry = stackEntry,
                        alignment = alignment,
                        index = 0
                    )()
                }
            }
            else -> {
                CompositionLocalProvider(LocalBackStackEntry provides stackEntry) {
                    DialogContentLambda(
                        state = state,
                        backStackEntry = stackEntry,
                        alignment = alignment,
                        index = 1
                    )()
                }
            }
        }
    }
}
