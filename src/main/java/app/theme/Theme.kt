/*
 * Builds the app theme: picks the light or dark extended palette from the stored mode and the
 * system setting, maps it onto a Material ColorScheme, and wraps content in MaterialTheme plus
 * composition locals for the extended colours, the extended typography and the dark flag.
 * ThemeLocals is the entry point, ExtendedMaterialTheme does the providing, and isDarkTheme is a
 * plain function that can be called outside composition.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import app.content.model.ThemeMode
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

/** True while the dark palette is in use. */
val LocalIsDarkTheme = staticCompositionLocalOf { false }

/** MaterialTheme plus the app's extended colours and typography; a null one keeps the value provided above. */
@Composable
fun ExtendedMaterialTheme(
    colorScheme: ColorScheme,
    shapes: Shapes,
    typography: Typography,
    extendedColors: ExtendedColors?,
    extendedTypography: ExtendedTypography?,
    providers: Array<ProvidedValue<*>>,
    content: @Composable () -> Unit,
) {
    // If neither this call nor any outer provider supplies an extended value, a read falls through
    // to the throwing default in ExtendedLocals.
    MaterialTheme(colorScheme, shapes, typography) {
        val values = buildList {
            if (extendedColors != null) add(LocalExtendedColors provides extendedColors)
            if (extendedTypography != null) add(LocalExtendedTypography provides extendedTypography)
            // The caller's extra providers, such as LocalIsDarkTheme from ThemeLocals, are added
            // after the extended ones.
            addAll(providers)
        }
        CompositionLocalProvider(*values.toTypedArray(), content = content)
    }
}

/** The chosen mode wins; SYSTEM, or no choice yet, follows the system setting. */
fun isDarkTheme(themeMode: ThemeMode?, systemInDark: Boolean): Boolean = when (themeMode) {
    ThemeMode.LIGHT -> false
    ThemeMode.DARK -> true
    // Example: isDarkTheme(null, true) and isDarkTheme(SYSTEM, true) are both true, while
    // isDarkTheme(LIGHT, true) is false.
    ThemeMode.SYSTEM, null -> systemInDark
}

private fun ExtendedColors.toColorScheme(): ColorScheme {
    // Starting from Material's default scheme of the same brightness gives every role not set
    // below Material's default for light or dark.
    val base = if (isDark) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = staticBrand,
        onPrimary = staticWhite,
        secondary = buttonPrimaryBackground,
        onSecondary = buttonPrimaryForeground,
        background = backgroundPrimary,
        onBackground = foregroundPrimary,
        surface = backgroundPrimary,
        onSurface = foregroundPrimary,
        surfaceVariant = backgroundSecondary,
        onSurfaceVariant = foregroundSecondary,
        outline = strokePrimary,
        error = errorSolid800,
    )
}

object ThemeProvider {
    /** The app theme: light or dark as the pref_theme choice (themeMode) says. */
    @Composable
    fun ThemeLocals(themeMode: ThemeMode?, content: @Composable () -> Unit) {
        // isSystemInDarkTheme is read on each composition, so with SYSTEM or null a change of the
        // system setting is picked up on recomposition.
        val dark = isDarkTheme(themeMode, isSystemInDarkTheme())
        val colors = if (dark) darkExtendedColors else lightExtendedColors
        // The ColorScheme and the extended colours come from the same palette, so
        // MaterialTheme.colorScheme and its extendedColors extension describe the same light or
        // dark theme.
        ExtendedMaterialTheme(
            colorScheme = colors.toColorScheme(),
            shapes = MaterialTheme.shapes,
            typography = materialTypography,
            extendedColors = colors,
            extendedTypography = customTypography,
            providers = arrayOf(LocalIsDarkTheme provides dark),
            content = content,
        )
    }
}
