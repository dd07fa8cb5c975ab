/*
 * Registers the delete confirmation as a navigation destination that shows BrideTorDeleteContent
 * and hands a Boolean back to the previous screen. Yes sends true and cancel sends false, and the
 * value travels as a string through encodeResult and decodeResult.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.navigation3.WithResult

object BrideTorDeleteDialog : StaticRoute("prayer-request-delete-dialog"), EntryContent, WithResult<Boolean> {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // Remembered per navController, so recomposition reuses the same lambda instances unless
        // the controller changes.
        val onYes: () -> Unit = remember(navController) {
            { navigateBackWithResult(navController, result = true, popUpToCurrent = true) }
        }
        val onCancel: () -> Unit = remember(navController) {
            { navigateBackWithResult(navController, result = false, popUpToCurrent = true) }
        }
        BrideTorDeleteContent(
            onYes = onYes,
            onCancel = onCancel
        )
    }

    override fun decodeResult(result: String): Boolean {
        // Only an exact match decodes to true. encodeResult(true) yields "true", while any other
        // text, such as "True", decodes to false.
        return result == "true"
    }

    override fun encodeResult(result: Boolean): String {
        return result.toString()
    }

    // The dialog is always popped together with the navigation back
    override fun navigateBackWithResult(navController: NavController, result: Boolean, popUpToCurrent: Boolean) {
        // Whatever popUpToCurrent value the caller passes is ignored, and true is always forwarded
        // to the WithResult implementation.
        super<WithResult>.navigateBackWithResult(navController, result, true)
    }

}
