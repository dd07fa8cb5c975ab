/*
 * Shows a route as a card floating over a full-screen tap area, where a tap outside the card pops
 * the nav controller's back stack. The class is itself a composable lambda, so an instance fits
 * any @Composable () -> Unit slot.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.navigation3.renderEntryNode
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

class FullScreenDialogLambda1(
    private val alignment: Alignment,
    private val state: NavRoute,
    private val backStackEntry: NavBackStackEntry,
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // Read during composition, so the dismiss handler uses the controller provided at this
        // point in the tree.
        val navController = LocalNavController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = {
                    navController.popBackStack()
                }),
            contentAlignment = Alignment.TopStart
        ) {
            // Because the empty clickable comes first, it also covers the 16dp margin, so taps
            // there don't dismiss either. The 16dp padding then sits outside the rounded
            // background and border, and the last padding insets content vertically only.
            Box(
                modifier = Modifier
                    // swallows clicks so they don't reach the dismissing background
                    .clickable(onClick = {
                    })
                    .align(alignment)
                    .padding(16.dp)
                    .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, shape = RoundedCornerShape(20.dp))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(vertical = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The cast throws ClassCastException unless the route is EntryContent, so only
                // such routes may be shown this way.
                renderEntryNode(state as EntryContent, backStackEntry)
            }
        }
    }
}
