/*
 * Two composables wrap the Material 3 TopAppBar and fill its defaults from the app's extended
 * theme colors and typography, resolved from MaterialTheme at each call. Both show a BackButton
 * tinted with actionColor in the navigation slot only when showBackButton is true, pass actions
 * through unchanged and use height as the expanded height. DefaultTopBar shows an optional
 * caller-given title and takes no scroll behavior. ScrollingTopBar always shows the app-name
 * string and follows the scroll behavior the caller supplies.
 */
@file:JvmName("DefaultTopBarKt")

package app.composition.lambdas

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.lanrilio.R
import widget.buttons.BackButton
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * A null title leaves the title slot empty, while the navigation icon and actions still lay out.
 */
@Composable
@JvmName("DefaultTopBar")
fun DefaultTopBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_left,
    showBackButton: Boolean = true,
    titleStyle: TextStyle = MaterialTheme.typography.extendedTypography.titleMedium,
    actions: @Composable RowScope.() -> Unit = {},
    height: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    containerColor: Color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
    titleColor: Color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
    actionColor: Color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
) {
    // With no scrollBehavior, the bar keeps its height and container color while content scrolls.
    TopAppBar(
        title = {
            if (title != null) {
                // titleColor reaches this Text through the bar's content color, so a color set
                // inside titleStyle takes precedence.
                Text(text = title, style = titleStyle)
            }
        },
        modifier = modifier,
        navigationIcon = {
            if (showBackButton) BackButton(iconRes = iconRes, tint = actionColor)
        },
        actions = actions,
        expandedHeight = height,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = titleColor,
        ),
    )
}

/**
 * The bar of a scrolling page: containerColor and scrollBehavior must be passed, since neither has a
 * default. The title is always the app name, and the default style is headline rather than title.
 */
@Composable
@JvmName("ScrollingTopBar")
fun ScrollingTopBar(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_left,
    showBackButton: Boolean = true,
    height: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    titleStyle: TextStyle = MaterialTheme.typography.extendedTypography.titleLarge,
    actions: @Composable (RowScope.() -> Unit) = {},
    containerColor: Color,
    titleColor: Color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
    actionColor: Color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // Copying topAppBarColors() keeps the library's default icon colors, so actions content uses
    // those unless it sets its own; only the back button takes actionColor.
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.app_name), style = titleStyle)
        },
        modifier = modifier,
        navigationIcon = {
            if (showBackButton) BackButton(iconRes = iconRes, tint = actionColor)
        },
        actions = actions,
        expandedHeight = height,
        scrollBehavior = scrollBehavior,
        // Scrolled state keeps the same container color
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = containerColor,
            scrolledContainerColor = containerColor,
            titleContentColor = titleColor,
        )
    )
}
