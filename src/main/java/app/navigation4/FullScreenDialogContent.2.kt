/*
 * Shows a navigation entry as a rounded card over the whole screen. Tapping outside the card pops
 * the back stack. The card sits at the given alignment and takes its background and stroke colors
 * from the extended theme colors. Content reads the nav controller and both colors first, then
 * lays out the outer dismiss area and the inner card.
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
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

class FullScreenDialogContent(
    val alignment: Alignment,
    val dialogState: EntryContent,
    val backStackEntry: NavBackStackEntry
) {
    @Composable
    fun Content() {
        val navController = LocalNavController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(onClick = { navController.popBackStack() }),
            contentAlignment = Alignment.TopStart
        ) {
            // Extended colors are looked up through the Material theme
            MaterialTheme.colorScheme
            // If LocalExtendedColors holds null or anything other than ExtendedColors, the safe
            // cast yields null and error throws IllegalStateException during composition.
            val backgroundColor = (LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .backgroundPrimary
            MaterialTheme.colorScheme
            val strokeColor = (LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .strokePrimary
            // Modifier order sets the layout. The 16dp padding comes before the background and
            // border, so the card is inset 16dp from its aligned edge. The horizontal 20dp padding
            // comes after, so content starts 36dp from a side edge. The empty click handler means
            // taps on the card use the card's own handler and not the outer one that pops.
            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = {})
                    .align(alignment)
                    .padding(16.dp)
                    .background(color = backgroundColor, shape = RoundedCornerShape(20.dp))
                    .border(1.dp, strokeColor, RoundedCornerShape(20.dp))
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The entry draws its own content for this back stack entry inside the card.
                dialogState.Content(backStackEntry)
            }
        }
    }
}
