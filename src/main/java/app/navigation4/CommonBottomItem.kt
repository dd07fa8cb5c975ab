package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors

/**
 * One item of the bottom bar: the tab's icon (filled while selected) and label, with a dot on
 * Journal while [isJournalEnabled] and on Community while [isCommunityEnabled].
 */
@Composable
fun RowScope.CommonBottomItem(
    item: BottomNavigationElement,
    selected: Boolean,
    isJournalEnabled: Boolean,
    isCommunityEnabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val tab = item.type
    val tint = if (selected) colors.foregroundPrimary else colors.foregroundTertiary
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(if (selected) tab.selectedIconRes else tab.iconRes),
                    contentDescription = "navigation_icon",
                    tint = tint,
                )
                if ((isJournalEnabled && tab == BottomTab.Journal) || (isCommunityEnabled && tab == BottomTab.Community)) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(6.dp)
                            .background(color = colors.warningSolid800, shape = CircleShape)
                    )
                }
            }
        },
        label = { Text(tab.label, color = tint) },
        colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent),
    )
}
