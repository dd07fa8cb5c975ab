/*
 * Draws a navigation entry as a card at a chosen alignment over a full-screen area that closes the
 * entry when tapped. The composable reads the nav controller and two extended theme colors first.
 * It then nests the card box inside the dismiss box and renders the entry inside the card.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import modifiers.noRippleClickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.renderEntryNode
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

/**
 * Full-screen dialog overlay
 */
@Composable
fun FullScreenDialogOverlay(
    alignment: Alignment,
    dialogState: EntryContent,
    backStackEntry: NavBackStackEntry
) {
    val navController = LocalNavController.current

    // This box fills the screen and has no background of its own. Any tap that reaches it pops the
    // current back stack entry.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = { navController.popBackStack() }),
        contentAlignment = Alignment.TopStart
    ) {
        // Extended colors are looked up through the Material theme
        MaterialTheme.colorScheme
        // This throws IllegalStateException if the extended-colors local is null or is not an
        // ExtendedColors. The stroke color lookup below fails the same way.
        val backgroundColor = (LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
            .backgroundPrimary
        MaterialTheme.colorScheme
        val strokeColor = (LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
            .strokePrimary

        // Dialog content
        Box(
            modifier = Modifier
                .noRippleClickable(onClick = {})
                .align(alignment)
                .padding(16.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(20.dp)
                )
                .border(1.dp, strokeColor, RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The card's insets work out as follows: 16dp outer margin from the alignment edge,
            // then the 1dp rounded border, then 20dp horizontal inner padding. For example, with
            // Alignment.BottomCenter the card sits 16dp above the bottom edge.
            renderEntryNode(dialogState, backStackEntry)
        }
    }
}
