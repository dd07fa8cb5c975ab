/*
 * Shows a navigation route as a modal card over a full-screen scrim. Tapping outside the card runs
 * a remembered PopBackStackAction, while the card consumes its own taps. The card sits at the
 * caller's alignment, inset by the system bars plus 16dp, and is filled and outlined with colors
 * from LocalExtendedColors. Its content comes from renderEntryNode for the given back-stack entry.
 */
package app.navigation4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import app.flow2.clickable
import app.flow2.EmptyAction
import modifiers.paddingWithSystemBars
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.navigation3.renderEntryNode

/**
 * Construct it with the route and entry to display, then call the instance as a composable; all
 * three values are fixed for the instance's lifetime.
 */
class DialogContentEleven(
    val alignment: Alignment,
    val navState: NavRoute,
    val backStackEntry: NavBackStackEntry
) {

    @Composable
    operator fun invoke() {
        val navController = LocalNavController.current

        // Keyed on navController, so the same action object survives recomposition and is rebuilt
        // only when a different controller is provided.
        val onDismiss = remember(navController) {
            PopBackStackAction(navController, 11)
        }

        // Full-screen scrim that dismisses the dialog when clicked outside the content
        Box(
            modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss),
            contentAlignment = Alignment.TopStart
        ) {

            // The content itself swallows clicks so they don't reach the scrim
            val paddedModifier = Modifier.clickable(onClick = remember { EmptyAction })
                .align(alignment)
                .paddingWithSystemBars(16.dp)

            MaterialTheme.colorScheme
            // Throws IllegalStateException when the local is missing or is not an ExtendedColors.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // Radius 20 matches the stroke's below, so background and border share the same
            // corners.
            val backgroundModifier =
                paddedModifier.background(backgroundColors.backgroundPrimary, RoundedCornerShape(20.dp))

            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            // Modifier order sets the geometry: the 16dp system-bar padding comes before the
            // background and border, so it acts as an outer margin; the 20dp horizontal padding
            // comes last, keeping content off the rounded edges with no vertical inset.
            Box(
                modifier = backgroundModifier
                    .border(1.dp, strokeColors.strokePrimary, RoundedCornerShape(20.dp))
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The route must be an EntryContent; any other NavRoute makes this cast throw
                // ClassCastException.
                renderEntryNode(navState as EntryContent, backStackEntry)
            }
        }
    }
}
