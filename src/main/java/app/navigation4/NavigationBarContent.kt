/*
 * Lays out one NavigationBarItem per element, using each element's type as its tab. Comparing that
 * tab with selectedTab sets an animated label color and tells NavItemBadgeContent which icon to
 * show. A click reports the tab through onTabSelected. Weight and alpha both read the same
 * animated float.
 */
package app.navigation4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

/**
 * Row content of the navigation bar: one item per tab, with animated selection colors and
 * badge flags passed to the icon.
 */
internal class NavigationBarContent(
    val items: List<BottomNavigationElement>,
    val selectedTab: BottomTab,
    val onTabSelected: (BottomTab) -> Unit,
    val scope: ColumnScope,
    val journalEnabled: Boolean,
    val communityEnabled: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        items.forEach { navItem ->
            val navLabel = navItem.type
            // This is called inside forEach without a key, so its remembered state is matched by
            // list position. At 1f every item gets equal row weight and full opacity.
            val itemWeight = animateFloatAsState(targetValue = 1f, label = "")
            if (itemWeight.value > 0f) {
                val selected = selectedTab == navLabel
                // Selected tabs get foregroundPrimary and the others foregroundTertiary. Each
                // branch throws IllegalStateException when no ExtendedColors is provided.
                val itemColor = if (selected) {
                    MaterialTheme.colorScheme
                    val extendedColors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    extendedColors.foregroundPrimary
                } else {
                    MaterialTheme.colorScheme
                    val extendedColors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    extendedColors.foregroundTertiary
                }
                // TabLabel receives the State rather than a Color, so the label follows the
                // animation when the selection changes.
                val navigationItemColor = animateColorAsState(itemColor, label = "navigation_item_color")

                val modifier = scope.run { Modifier.align(Alignment.Bottom).weight(itemWeight.value).alpha(itemWeight.value) }
                // The transparent indicator removes the selected-item pill, so selection shows
                // through the icon swap and the label color.
                val colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent)
                // Keyed on the callback and the tab, so the same click lambda is kept across
                // recompositions until either one changes.
                val onClick = remember(onTabSelected, navLabel) {
                    { onTabSelected(navLabel) }
                }
                scope.NavigationBarItem(
                    selected = selected,
                    onClick = onClick,
                    // Composable lambdas around the content classes: Compose calls a slot through its
                    // composable form, which a class implementing the function type does not have.
                    icon = { NavItemBadgeContent(this.scope, selected, journalEnabled, navLabel, communityEnabled).invoke() },
                    modifier = modifier,
                    label = { TabLabel(navLabel, navigationItemColor).invoke() },
                    colors = colors
                )
            }
        }
    }
}
