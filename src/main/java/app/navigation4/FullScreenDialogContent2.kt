/*
 * Shows a route's content as a rounded card floating on a full-screen backdrop. Tapping the
 * backdrop pops the back stack, and the card swallows its own taps so they don't dismiss it. The
 * caller's alignment places the card, and the theme's extended colors fill and outline it. The
 * route must also implement EntryContent, whose show() draws the entry inside the card.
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
import app.navigation3.NavRoute
import app.theme.locals.LocalExtendedColors
import app.theme.ExtendedColors
import modifiers.paddingWithSystemBars

@Composable
fun FullScreenDialogContent2(
    alignment: Alignment,
    route: NavRoute,
    entry: NavBackStackEntry
) {
    val navController = LocalNavController.current
    // Tapping the area around the dialog card dismisses it
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable { navController.popBackStack() },
        contentAlignment = Alignment.TopStart
    ) {
        MaterialTheme.colorScheme
        // Fails with IllegalStateException when the local holds no ExtendedColors, so this card
        // needs an ExtendedColors provider above it.
        val backgroundColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        MaterialTheme.colorScheme
        // Reads the same local again, so it yields the same object as backgroundColors; one
        // supplies the fill and the other the stroke.
        val strokeColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // Background and border come after paddingWithSystemBars, so the 20dp-rounded card is
        // drawn inside that margin, and the 20dp horizontal padding sits inside the border.
        Box(
            modifier = Modifier
                // Swallows clicks on the card so they don't reach the dismissing backdrop
                .noRippleClickable {}
                .align(alignment)
                .paddingWithSystemBars(16.dp)
                .background(
                    color = backgroundColors.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp)
                )
                .border(
                    width = 1.dp,
                    color = strokeColors.strokePrimary,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 20.dp)
        ) {
            // Throws ClassCastException if the route does not implement EntryContent.
            with(route as EntryContent) {
                entry.show()
            }
        }
    }
}
