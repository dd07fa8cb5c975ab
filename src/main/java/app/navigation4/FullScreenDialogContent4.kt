/*
 * Draws a navigation destination as a dialog card on top of a full-screen touch layer. Tapping
 * anywhere outside the card pops the back stack through the controller from LocalNavController,
 * while the card swallows its own taps so they never reach that layer. The card is placed by the
 * given alignment inside the system-bar insets and renders the destination's content for its
 * back-stack entry through renderEntryNode.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.NavRoute
import app.navigation3.renderEntryNode
import app.navigation3.LocalNavController
import modifiers.noRippleClickable
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

internal class FullScreenDialogContent4(
    val alignment: Alignment,
    val dialogDestination: NavRoute,
    val backStackEntry: NavBackStackEntry
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val navController = LocalNavController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable {
                    navController.popBackStack()
                }
            , contentAlignment = Alignment.TopStart
        ) {
            MaterialTheme.colorScheme
            // Throws IllegalStateException when the theme local holds no ExtendedColors instance,
            // so this content must be composed under a theme that provides one.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // The empty click handler consumes taps on the card so the outer layer does not pop
            // the dialog. Because modifiers apply in order, the 16dp padding is a margin outside
            // the rounded background and the 20dp horizontal padding is an inset inside the
            // border.
            Box(
                modifier = Modifier
                    .noRippleClickable {
                        /* do nothing */
                    }
                    .align(alignment)
                    .systemBarsPadding()
                    .padding(16.dp)
                    .background(color = backgroundColors.backgroundPrimary, shape = RoundedCornerShape(20.dp))
                    .border(
                        width = 1.dp
                        , color = strokeColors.strokePrimary
                        , shape = RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 20.dp)
                , contentAlignment = Alignment.TopStart
            ) {
                // The cast throws ClassCastException unless dialogDestination also implements
                // EntryContent.
                renderEntryNode(dialogDestination as EntryContent, backStackEntry)
            }
        }
    }
}
