/*
 * Draws a full-screen dialog for a navigation route. A screen-filling box pops the back stack when
 * tapped and holds an aligned, rounded card. The card's fill and outline colors come from the
 * extended theme colors, and the route's entry content is rendered inside the card. The route,
 * alignment and back stack entry are fixed when the object is built and are read on each invoke.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import modifiers.paddingWithSystemBars
import app.navigation3.renderEntryNode
import androidx.compose.foundation.layout.padding

class FullScreenDialogContent8(
    val alignment: Alignment,
    val state: NavRoute,
    val backStackEntry: NavBackStackEntry
) {
    @Composable
    operator fun invoke() {
        val navController = LocalNavController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = { navController.popBackStack() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The card has its own empty click handler and its alignment, both applied ahead of
            // paddingWithSystemBars(16.dp). Because the background and border are added after that
            // inset, the visible card starts inside it.
            val paddedModifier =
                Modifier
                    .clickable(onClick = {})
                    .align(alignment)
                    .paddingWithSystemBars(16.dp)
            // the theme's color scheme is read before each extended colors lookup
            MaterialTheme.colorScheme
            // Composition throws IllegalStateException when the local does not hold an
            // ExtendedColors instance.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val backgroundModifier =
                paddedModifier
                    .background(backgroundColors.backgroundPrimary, RoundedCornerShape(20.dp))
            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Box(
                modifier =
                    backgroundModifier
                        .border(1.dp, strokeColors.strokePrimary, RoundedCornerShape(20.dp))
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The hard cast means that a route which is not EntryContent throws
                // ClassCastException here.
                renderEntryNode(state as EntryContent, backStackEntry)
            }
        }
    }
}
