/*
 * Builds icon lambdas for a bottom tab. The selected one paints selectedIconRes tinted
 * foregroundPrimary, and the other paints iconRes tinted foregroundTertiary. Each lambda has an
 * AnimatedVisibilityScope receiver, so it can only run inside such a scope. Colors are resolved
 * when the lambda composes, and it throws IllegalStateException without an ExtendedColors
 * provider.
 */
package app.navigation4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.locals.LocalExtendedColors
import app.theme.ExtendedColors

object TabIconContent {

    /**
     * The content description is the same fixed string for every tab, selected or not.
     */
    fun selectedIcon(tab: BottomTab): @Composable AnimatedVisibilityScope.() -> Unit = {
        val painter = painterResource(tab.selectedIconRes)
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Icon(
            painter = painter,
            contentDescription = "navigation_icon",
            tint = colors.foregroundPrimary
        )
    }

    /**
     * Returns a new lambda on each call; only the resource and the tint differ from selectedIcon.
     */
    fun icon(tab: BottomTab): @Composable AnimatedVisibilityScope.() -> Unit = {
        val painter = painterResource(tab.iconRes)
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Icon(
            painter = painter,
            contentDescription = "navigation_icon",
            tint = colors.foregroundTertiary
        )
    }
}
