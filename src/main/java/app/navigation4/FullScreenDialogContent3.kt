/*
 * Shows a navigation route's content inside a rounded, bordered card that sits over a full-screen
 * tap area, so the route appears as a dialog. The card's position comes from the given alignment.
 * A tap anywhere outside the card pops the back stack of the navigation controller read from the
 * composition. Calling the instance as a function composes all of this, so it must run inside a
 * composition.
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
import app.flow2.EmptyAction
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.locals.extendedColors
import modifiers.paddingWithSystemBars
import app.navigation3.renderEntryNode
import androidx.compose.foundation.layout.padding

class FullScreenDialogContent3(
    val alignment: Alignment,
    val navRoute: NavRoute,
    val backStackEntry: NavBackStackEntry
) {
    @Composable
    operator fun invoke() {
        // The controller comes from a composition local, so this must be composed where
        // LocalNavController is provided; each outside tap calls popBackStack once.
        val navHostController = LocalNavController.current
        // Tapping outside the dialog card closes the dialog.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(onClick = { navHostController.popBackStack() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The card swallows clicks so they don't reach the dismissing background.
            val modifier: Modifier = Modifier
                .clickable(onClick = EmptyAction)
                .align(alignment)
                .paddingWithSystemBars(16.dp)
                .background(
                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                    RoundedCornerShape(20.dp)
                )
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.extendedColors.strokePrimary,
                    RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 20.dp)

            // Because clickable comes before paddingWithSystemBars in the chain, the
            // click-swallowing area includes the 16 dp margin outside the drawn card, so taps in
            // that margin do not dismiss; the 20 dp horizontal padding lies inside the border.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // navRoute is cast to EntryContent, so a route of any other type throws
                // ClassCastException when this composes.
                renderEntryNode(navRoute as EntryContent, backStackEntry)
            }
        }

    }
}
