package app.navigation4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.flow2.ClickableModifiers
import app.flow2.EmptyAction
import modifiers.BorderModifiers
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.ui.ComposeHelpers

/**
 * Dialog route body: a full-screen scrim with the entry's content placed at alignment, inset 16
 * from the system bars.
 */
class DialogContentTwelve(
    val alignment: Alignment,
    val navState: NavRoute,
    val backStackEntry: NavBackStackEntry
) {

    @Composable
    operator fun invoke() {
        val navController = LocalNavController.current

        // Keyed on navController so the dismiss action is rebuilt only when the controller
        // changes; this dialog passes 12, DialogContentEleven passes 11.
        val onDismiss = remember(navController) {
            BeldeFenStatsArgsCompanion(
                navController,
                12
            )
        }

        // Full-screen scrim that dismisses the dialog when clicked outside the content
        Box(
            modifier = ClickableModifiers.clickable(Modifier.fillMaxSize(), onClick = onDismiss),
            contentAlignment = Alignment.TopStart
        ) {

            // The content itself swallows clicks so they don't reach the scrim
            val paddedModifier = ComposeHelpers.paddingWithSystemBars(
                ClickableModifiers.clickable(Modifier, onClick = remember { EmptyAction })
                    .align(alignment),
                16
            )

            MaterialTheme.colorScheme
            // Fails fast with IllegalStateException when no ExtendedColors is provided above this
            // dialog, instead of drawing without a palette.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // Radius 20f matches the stroke and roundedFullWidth radius below, so background,
            // border and shape share the same corners.
            val backgroundModifier =
                BorderModifiers.roundedBackground(20f, paddedModifier, backgroundColors.backgroundPrimary)

            MaterialTheme.colorScheme
            val strokeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )

            Box(
                modifier =
                    ComposeHelpers
                        .roundedFullWidth(
                            w8_2.g(20f, backgroundModifier, 1.dp, strokeColors.strokePrimary),
                            radius = 20f,
                            bottomExtra = 0f
                        ),
                contentAlignment = Alignment.TopStart
            ) {
                // navState must be an EntryContent; any other NavRoute throws ClassCastException
                // here.
                ComposeHelpers.renderEntryNode(navState as EntryContent, backStackEntry)
            }
        }
    }
}
