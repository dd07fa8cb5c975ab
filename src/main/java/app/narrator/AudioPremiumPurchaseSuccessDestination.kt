/*
 * Registers a static navigation route whose entry shows the premium purchase success screen, and
 * pops that entry off the back stack when the start-listening button is tapped.
 */
package app.narrator

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object AudioPremiumPurchaseSuccessDestination : StaticRoute(
    route = "audio-premium-purchase-success"
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        // Handler stays registered but disabled, so system back keeps its default behaviour
        BackHandler(enabled = false, onBack = {})
        // Popping returns to whichever entry opened this route.
        PremiumPurchaseSuccessContent(
            onStartListeningClicked = { navController.popBackStack() }
        )
    }
}
