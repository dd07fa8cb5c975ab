/*
 * Shows a route's content as an aligned, rounded, bordered card over a full-screen layer that
 * dismisses on tap by popping the back stack. Colors for the card's fill and stroke are looked up
 * through the extended-color composition local, and a missing ExtendedColors instance stops
 * composition with an error. The route's content composable receives the back stack entry and
 * draws inside the card.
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
import modifiers.noRippleClickable
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import modifiers.paddingWithSystemBars
import app.ui.roundedFullWidth

@Composable
fun FullScreenDialogContentAlt4(
    contentAlignment: Alignment,
    state: NavRoute,
    entry: NavBackStackEntry,
) {
    val navController = LocalNavController.current

    // Taps anywhere the inner card does not handle reach this box and pop one back stack entry.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = { navController.popBackStack() }),
    ) {
        // The theme is read before each extended color lookup
        MaterialTheme.colorScheme
        // A provider of another type is treated the same as a missing one, because the as? cast
        // yields null and error throws.
        val backgroundColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        MaterialTheme.colorScheme
        val strokeColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

        // Because noRippleClickable is applied before the padding and drawing modifiers, the
        // swallowed-click area includes the padded margin around the drawn card.
        Box(
            modifier = Modifier
                // Swallows clicks so they don't reach the outer box
                .noRippleClickable(onClick = {})
                .align(contentAlignment)
                .paddingWithSystemBars(16.dp)
                .background(
                    color = backgroundColors.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp),
                )
                .border(1.dp, strokeColors.strokePrimary, RoundedCornerShape(20.dp))
                .roundedFullWidth(
                    horizontal = 20.dp,
                    vertical = 0.dp,
                ),
        ) {
            // Content is drawn inside the card using the supplied back stack entry.
            state.content(entry)
        }
    }
}
