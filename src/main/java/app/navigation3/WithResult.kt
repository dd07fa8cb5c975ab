package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

interface WithResult<T> {

    fun encodeResult(result: T): String
    fun decodeResult(serialized: String): T

    /**
     * The result key is routeKey plus "__result", and ObserveResult builds the same key. Both
     * sides must therefore be the same route, and this must be a NavRoute or the cast throws.
     * The result is stored in the previous entry's saved state.
     */
    fun navigateBackWithResult(navController: NavController, result: T, pop: Boolean) {
        val key = (this as NavRoute).routeKey() + "__result"
        navController.previousBackStackEntry?.savedStateHandle?.set(key, encodeResult(result))
        // With pop false, the result is stored but the current screen stays.
        if (pop) {
            navController.navigateUp()
        }
    }

    @Composable
    fun ObserveResult(navController: NavController, action: (T) -> Unit) {
        val key = (this as NavRoute).routeKey() + "__result"
        ObserveBackStackEntry(
            navController,
            ResultObserver(key, action, this)
        )
    }
}
