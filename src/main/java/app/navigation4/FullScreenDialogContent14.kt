/*
 * Renders a navigation destination inside a rounded, bordered card that sits over a full-screen
 * backdrop, and tapping the backdrop outside the card pops the back stack. The constructor fixes
 * the card's alignment and the route and back-stack entry it renders. invoke then builds both
 * layers.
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
import modifiers.paddingWithSystemBars
import app.navigation3.renderEntryNode
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.locals.extendedColors

class FullScreenDialogContent14(
    val alignment: Alignment,
    val destination: NavRoute,
    val backStackEntry: NavBackStackEntry
) {
    @Composable
    operator fun invoke(

    ) {
        // This can be null, and then the backdrop tap does nothing because of the safe call.
        val navController = LocalNavController.current
        Box(
            modifier = Modifier.fillMaxSize()
                .clickable(onClick = {
                    navController?.popBackStack()
                }),
        ) {
            // Rounded, bordered card; clicks on it are swallowed so they don't reach the dismissing backdrop
            val modifier = Modifier
                .clickable(onClick = {
                }).align(alignment).paddingWithSystemBars(16.dp)
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, RoundedCornerShape(20.dp))
                .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 0.dp)
            // The 16.dp system-bar padding comes before the background and border, so it spaces
            // the card from the screen edges. The 20.dp horizontal padding insets the content
            // inside the border.
            Box(modifier = modifier) {
                // destination must be an EntryContent, or this cast throws ClassCastException
                // during composition.
                renderEntryNode(destination as EntryContent, backStackEntry)
            }
        }
    }

}
