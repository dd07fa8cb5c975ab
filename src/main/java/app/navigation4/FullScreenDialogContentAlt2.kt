/*
 * Renders a dialog route as a screen-filling layer whose tap pops the back stack, and places the
 * route's content in a rounded, bordered card at the given alignment. The outer Box does the
 * dismissing. The inner Box gets a modifier chain of click guard, alignment, system-bar padding,
 * background, border and inner padding before it calls renderEntryNode. Colors are read from
 * LocalExtendedColors, which has to provide ExtendedColors.
 */
package app.navigation4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import app.flow2.clickable
import modifiers.paddingWithSystemBars
import app.theme.locals.LocalExtendedColors
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.navigation3.renderEntryNode
@Composable
fun FullScreenDialogContentAlt2(
    alignment: Alignment,
    dialogState: NavRoute,
    backStackEntry: NavBackStackEntry
) {
    // Captured by the background click, so a tap anywhere outside the card pops exactly one entry
    // from the back stack.
    val navController = LocalNavController.current
    Box(
        modifier = Modifier.fillMaxSize().clickable(onClick = { navController.popBackStack() }),
        contentAlignment = Alignment.TopStart,
    ) {
        // No-op click so taps on the dialog itself don't reach the dismissing background
        val contentModifier = Modifier.clickable(onClick = {}).align(alignment).paddingWithSystemBars(16.dp)
        MaterialTheme.colorScheme
        // If the local holds no ExtendedColors, the safe cast yields null and this throws
        // IllegalStateException on first composition.
        val backgroundColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // Corner radius 20 matches the border's below.
        val backgroundModifier = contentModifier.background(backgroundColors.backgroundPrimary, RoundedCornerShape(20.dp))
        MaterialTheme.colorScheme
        val borderColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // The 16dp system-bar inset sits outside the filled background because it comes first in
        // the chain, and the trailing padding keeps content 20dp horizontally inside the border.
        Box(
            modifier = backgroundModifier
                .border(1.dp, borderColors.strokePrimary, RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 0.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The cast requires dialogState to be an EntryContent; otherwise a ClassCastException
            // is thrown while composing.
            renderEntryNode(dialogState as EntryContent, backStackEntry)
        }
    }
}
