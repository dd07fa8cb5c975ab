/*
 * Shows a navigation entry as a full-screen dialog, laid out the same as FullScreenDialogContent
 * except that the backdrop's PopBackStackAction receives 21 instead of 20. A screen-filling
 * backdrop handles dismissal clicks while an aligned, rounded panel renders the entry.
 */
package app.navigation4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.flow2.EmptyAction
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.locals.LocalExtendedColors
import modifiers.paddingWithSystemBars
import app.navigation3.renderEntryNode
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun FullScreenDialogContentAlt(
    alignment: Alignment,
    navigationHost: NavRoute,
    backStackEntry: NavBackStackEntry
) {
    // The remembered backdrop action is keyed on this controller, so it is recreated only if the
    // controller changes.
    val navController = LocalNavController.current
    // On the panel, the system-bar inset is applied before background and border, so both are
    // drawn inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = remember(navController) { PopBackStackAction(navController, 21) })
    ) {
        // Inner clicks are swallowed so only the backdrop dismisses the dialog
        Box(
            modifier = Modifier
                .clickable(onClick = remember { EmptyAction })
                .align(alignment)
                .paddingWithSystemBars(16.dp)
                .background(LocalExtendedColors.current.backgroundPrimary, RoundedCornerShape(20.dp))
                .border(1.dp, LocalExtendedColors.current.strokePrimary, RoundedCornerShape(20.dp))
                .padding(vertical = 20.dp)
        ) {
            // Throws a ClassCastException if navigationHost is not an EntryContent.
            renderEntryNode(navigationHost as EntryContent, backStackEntry)
        }
    }
}
