/*
 * Declares the composition locals that carry the extended colours and typography, plus extension
 * properties that read them through MaterialTheme.colorScheme and MaterialTheme.typography so call
 * sites look like ordinary theme lookups.
 */
@file:JvmName("ExtendedLocals")

package app.theme.locals

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import androidx.compose.material3.MaterialTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/** Provided by ExtendedMaterialTheme; reading it outside one fails. */
@JvmField
val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf {
    // Static locals with a throwing default: any read with no provider above it, previews
    // included, throws IllegalStateException.
    error("No instance of ExtendedColors provided. Check your ExtendedMaterialTheme declaration")
}

@JvmField
val LocalExtendedTypography: ProvidableCompositionLocal<ExtendedTypography> = staticCompositionLocalOf {
    error("No instance of ExtendedTypography provided. Check your ExtendedMaterialTheme declaration")
}

/** The extended colours of the ExtendedMaterialTheme around, read beside MaterialTheme.colorScheme. */
val ColorScheme.extendedColors: ExtendedColors
    /**
     * The receiver is not used; the getter only reads the local, so any ColorScheme instance
     * returns the same provided value.
     */
    @Composable @ReadOnlyComposable get() = LocalExtendedColors.current

val Typography.extendedTypography: ExtendedTypography
    @Composable @ReadOnlyComposable get() = LocalExtendedTypography.current
