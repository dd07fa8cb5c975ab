/*
 * Renders a navigation entry inside a full-screen dialog. Tapping the outer box, which fills the
 * screen, pops the back stack, while the inner card is aligned by alignment and draws the entry
 * through renderEntryNode. The card needs an ExtendedColors from LocalExtendedColors and a
 * dialogState that is an EntryContent.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import app.flow2.EmptyAction
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.navigation3.renderEntryNode
import modifiers.paddingWithSystemBars
import androidx.compose.foundation.layout.padding

@Composable
fun FullScreenDialogContentB(
    alignment: Alignment,
    dialogState: NavRoute,
    backStackEntry: NavBackStackEntry
) {
    val navController = LocalNavController.current
    // remember keyed on navController reuses the lambda across recompositions and recreates it
    // only when the controller changes; popBackStack removes the top entry and so closes the
    // dialog.
    val back = remember<() -> Unit>(key1 = navController) { { navController.popBackStack() } }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = back),
    ) {
        // A no-op click handler keeps taps on the dialog from reaching the dismissing backdrop
        val empty = remember { EmptyAction }
        MaterialTheme.colorScheme
        // When LocalExtendedColors does not hold an ExtendedColors, as? gives null and composition
        // stops with IllegalStateException.
        val backgroundColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        MaterialTheme.colorScheme
        val borderColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Box(
            modifier = Modifier
                .clickable(onClick = empty)
                .align(alignment)
                .paddingWithSystemBars(Dp(16f))
                .background(
                    color = backgroundColors.backgroundPrimary,
                    shape = RoundedCornerShape(Dp(20f)),
                )
                .border(
                    width = Dp(1f),
                    color = borderColors.strokePrimary,
                    shape = RoundedCornerShape(Dp(20f)),
                )
                .padding(horizontal = Dp(20f))
        ) {
            // Unchecked cast: any NavRoute that is not an EntryContent fails here with
            // ClassCastException.
            renderEntryNode(dialogState as EntryContent, backStackEntry)
        }
    }
}
