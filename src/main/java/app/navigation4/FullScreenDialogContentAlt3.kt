/*
 * Renders a navigation entry as a dialog over the whole screen: a screen-filling box runs a
 * PopBackStackAction on the current NavController when tapped outside, and an aligned inner box
 * draws a rounded, bordered card around the entry's content. The class implements @Composable ()
 * -> Unit, so an instance stands in for a composable lambda. Both the card fill and the card
 * stroke come from separate reads of LocalExtendedColors, and either read throws when no
 * ExtendedColors is present. The content here gets only vertical inner padding.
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
 * invoke renders dialogState through renderEntryNode, so dialogState must be an EntryContent or
 * the cast there throws.
 */
class FullScreenDialogContentAlt3(
    private val alignment: Alignment,
    private val dialogState: NavRoute,
    private val backStackEntry: NavBackStackEntry,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val currentEntryProvider: NavController = LocalNavController.current
        // The remember key is the controller, so the dismiss action is rebuilt only when
        // LocalNavController supplies a different instance.
        val wrapperModifier = Modifier
            .fillMaxSize()
            .clickable(onClick = remember(currentEntryProvider) { PopBackStackAction(currentEntryProvider, 27) })

        Box(modifier = wrapperModifier, contentAlignment = Alignment.TopStart) {

            // Swallows clicks so that taps on the dialog itself do not dismiss it
            val outerPadding = Modifier
                .clickable(onClick = remember { EmptyAction })
                .align(alignment)
                .paddingWithSystemBars(16.dp)

            // The theme is read before the extended palette is resolved
            MaterialTheme.colorScheme
            // A null or wrongly typed local falls through as? to the elvis throw.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            // Because the background follows paddingWithSystemBars, the rounded fill is drawn
            // inside the 16.dp outer margin.
            val paddedModifier = outerPadding.background(
                color = backgroundColors.backgroundPrimary,
                shape = RoundedCornerShape(20.dp),
            )

            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            // Border and background share the 20.dp corner shape so the stroke traces the fill's
            // edge. The final padding is vertical only: content sits 20.dp below the top and above
            // the bottom border but runs up to the left and right edges.
            val finalModifier = paddedModifier
                .border(
                    width = 1.dp,
                    color = strokeColors.strokePrimary,
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(vertical = 20.dp)

            Box(modifier = finalModifier, contentAlignment = Alignment.TopStart) {
                renderEntryNode(dialogState as EntryContent, backStackEntry)
            }
        }
    }
}
