package app.navigation4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import modifiers.BorderModifiers
import app.flow2.ClickableModifiers
import app.theme.locals.LocalExtendedColors
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.ui.ComposeHelpers
/**
 * Full-screen dialog host: tapping outside the content pops the back stack, and the content is
 * placed by alignment and padded clear of the system bars.
 */
@Composable
fun FullScreenDialogContent5(
    alignment: Alignment,
    dialogState: NavRoute,
    backStackEntry: NavBackStackEntry
) {
    val navController = LocalNavController.current
    Box(
        modifier = ClickableModifiers.clickable(
            Modifier.fillMaxSize(),
            false,
            null,
            { navController.popBackStack() },
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // No-op click so taps on the dialog itself don't reach the dismissing background
        val contentModifier = ComposeHelpers.paddingWithSystemBars(
            ClickableModifiers.clickable(Modifier, false, null, {})
                .align(alignment),
            16
        )
        MaterialTheme.colorScheme
        // Throws unless LocalExtendedColors holds an ExtendedColors instance, so this must run
        // inside the theme that provides one.
        val backgroundColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // Corner radius 20f matches the one passed to roundedFullWidth below.
        val backgroundModifier = BorderModifiers.roundedBackground(
            20f,
            contentModifier,
            backgroundColors.backgroundPrimary
        )
        MaterialTheme.colorScheme
        val borderColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Box(
            modifier = ComposeHelpers.roundedFullWidth(
                w8_2.g(20f, backgroundModifier, 1.dp, borderColors.strokePrimary),
                20f,
                0f
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Throws ClassCastException unless dialogState is an EntryContent.
            ComposeHelpers.renderEntryNode(
                dialogState as EntryContent,
                backStackEntry
            )
        }
    }
}
