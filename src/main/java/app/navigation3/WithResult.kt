package app.navigation3

import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.android.gms.internal.measurement.b4_2

interface WithResult {

    fun encodeResult(result: Any?): String
    fun decodeResult(serialized: String): Any

    /**
     * The result key is routeKey plus "__result", and ObserveResult builds the same key. Both
     * sides must therefore be the same route, and this must be a NavRoute or the cast throws.
     */
    fun navigateBackWithResult(navController: NavController, result: Any?, navigateBack: Boolean) {
        val key = w8_2.m((this as NavRoute).routeKey(), "__result")
        b4_2.t(navController, key, encodeResult(result))
        // With navigateBack false, the result is stored but the current screen stays.
        if (navigateBack) {
            navController.navigateUp()
        }
    }

    @Composable
    fun ObserveResult(navController: NavController, action: (Any) -> Unit) {
        val key = w8_2.m((this as NavRoute).routeKey(), "__result")
        b4_2.a(
            navController,
            ResultObserver(key, action, this)
        )
    }
}
