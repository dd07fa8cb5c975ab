/*
 * Draws a full-screen dialog: a backdrop that fills the screen and pops the back stack when
 * tapped, holding a rounded, bordered panel placed at the given alignment that renders the
 * destination's entry content. The class is invoked as a composable. currentExtendedColors
 * supplies the panel's background and stroke colors from LocalExtendedColors and fails fast when
 * no ExtendedColors is provided.
 */
package app.navigation4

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
import app.flow2.EmptyAction
import app.flow2.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import modifiers.paddingWithSystemBars
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.navigation3.renderEntryNode

class FullScreenDialogContentAlt5(private val alignment: Alignment, private val destination: NavRoute, private val backStackEntry: NavBackStackEntry) {
    @Composable
    operator fun invoke() {
        val navigator = LocalNavController.current
        // Keyed on the navigator, so the remembered backdrop action is rebuilt only when the
        // controller from LocalNavController changes.
        val onOutsideClick = remember(navigator) { PopBackStackAction(navigator, 19) }
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                onClick = onOutsideClick
            )
        ) {
            // Clicks on the dialog panel itself are swallowed so they do not reach the backdrop
            val emptyClick = remember { EmptyAction }
            // The chain runs clickable, align and the system-bar padding first, then background
            // and border, so the 20 dp horizontal padding added last insets only the content
            // inside the border.
            val mod2 = Modifier.clickable(
                onClick = emptyClick
            ).align(alignment).paddingWithSystemBars(16.dp)
            val extendedColors = currentExtendedColors()
            val background = mod2.background(extendedColors.backgroundPrimary, RoundedCornerShape(20.dp))
            val strokeColors = currentExtendedColors()
            val mod3 = background.border(1.dp, strokeColors.strokePrimary, RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp)
            Box(modifier = mod3) {
                // The cast throws ClassCastException when the route is not an EntryContent.
                renderEntryNode(destination as EntryContent, backStackEntry)
            }
        }
    }
}

@Composable
private fun currentExtendedColors(): ExtendedColors {
    // Throws IllegalStateException when LocalExtendedColors does not hold ExtendedColors above this
    // composable.
    MaterialTheme.colorScheme
    // as? yields null for a value of another type, so the elvis turns both a missing value and a
    // mismatched one into the exception.
    return LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration"
        )
}
