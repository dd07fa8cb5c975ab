/*
 * Builds a bottom-bar tab icon that swaps between the tab's selected and plain icons and can show
 * a small dot badge. Two AnimatedVisibility blocks with opposite flags fade and scale one icon out
 * while the other comes in, stacked centered in one Box. The dot is drawn only for the Journal or
 * Community tab, and only when that tab's flag is set.
 */
package app.navigation4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

internal class NavItemBadgeContent(
    val scope: ColumnScope,
    val visible: Boolean,
    val journalEnabled: Boolean,
    val tab: BottomTab,
    val communityEnabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val enterTransition = fadeIn() + scaleIn()
        val exitTransition = fadeOut() + scaleOut()
        Box(contentAlignment = Alignment.Center) {
            // Both calls go through the ColumnScope passed in, because AnimatedVisibility is
            // called here as an extension on that scope; the Box only stacks the two icons.
            scope.AnimatedVisibility(
                visible = visible,
                enter = enterTransition,
                exit = exitTransition
            ) { Icon(painterResource(tab.selectedIconRes), tab.label) }
            scope.AnimatedVisibility(
                visible = visible.not(),
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) { Icon(painterResource(tab.iconRes), tab.label) }

            // Example: for tab Community with journalEnabled true and communityEnabled false, both
            // halves are false, so no dot is drawn.
            if ((journalEnabled && tab == BottomTab.Journal) || (communityEnabled && tab == BottomTab.Community)) {
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                // Aligned to the Box's top-end corner, so the 6dp dot sits over the icon's corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(6.dp)
                        .background(color = extendedColors.warningSolid800, shape = CircleShape)
                )
            }
        }
    }
}
