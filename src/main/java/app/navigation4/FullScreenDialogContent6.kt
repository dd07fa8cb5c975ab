/*
 * Renders a navigation entry as a dialog over the whole screen: an outer box fills the screen and
 * runs a PopBackStackAction on the current NavController when tapped outside the dialog, while an
 * inner box placed at the given alignment draws a rounded card and renders the entry inside it.
 * The class is itself a composable function value, so an instance can be passed wherever a
 * @Composable () -> Unit is expected. The extended palette is read from LocalExtendedColors twice,
 * once for the fill and once for the border, and each read throws if no ExtendedColors is
 * provided.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.flow2.EmptyAction
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import modifiers.paddingWithSystemBars
import app.navigation3.renderEntryNode
import androidx.compose.foundation.layout.padding

/**
 * The three values are fixed per instance; dialogState must be an EntryContent by the time invoke
 * runs, or the cast before rendering throws.
 */
class FullScreenDialogContent6(
    private val alignment: Alignment,
    private val dialogState: NavRoute,
    private val backStackEntry: NavBackStackEntry,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val currentEntryProvider: NavController = LocalNavController.current
        // remember keyed on the controller builds a new action only when a different NavController
        // is provided, so recompositions reuse the same click handler.
        val wrapperModifier = Modifier
            .fillMaxSize()
            .clickable(onClick = remember(currentEntryProvider) { PopBackStackAction(currentEntryProvider, 3) })

        Box(modifier = wrapperModifier, contentAlignment = Alignment.TopStart) {

            // Swallows clicks so that taps on the dialog itself do not dismiss it
            val outerPadding = Modifier
                .clickable(onClick = remember { EmptyAction })
                .align(alignment)
                .paddingWithSystemBars(16.dp)

            // The theme is read before the extended palette is resolved
            MaterialTheme.colorScheme
            // as? sends both null and a value of another type to the elvis branch, so either case
            // ends in the throw.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            // The background comes after the system-bar padding in the chain, so the fill starts
            // inside the 16.dp margin rather than at the screen edge.
            val paddedModifier = outerPadding.background(
                color = backgroundColors.backgroundPrimary,
                shape = RoundedCornerShape(20.dp),
            )

            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            // The border uses the same 20.dp rounded shape as the background so the outline
            // matches the fill; padding(20.dp) comes last, insetting the content 20.dp from the
            // border on all four sides.
            val finalModifier = paddedModifier
                .border(
                    width = 1.dp,
                    color = strokeColors.strokePrimary,
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(20.dp)

            Box(modifier = finalModifier, contentAlignment = Alignment.TopStart) {
                renderEntryNode(dialogState as EntryContent, backStackEntry)
            }
        }
    }
}
