package app.text2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.scroll.ValuePickerState

/**
 * Full-width picker with ExtraBold text and the theme's onSecondary and onSecondaryVariant as
 * start and end colors. Must run inside a theme that provides both extended typography and
 * ExtendedColors; otherwise error() throws IllegalStateException during composition.
 */
@Composable
fun DuomoValuePicker(
    state: ValuePickerState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    content: @Composable BoxScope.() -> Unit,
    horizontalAlignment: Alignment.Horizontal,
) {
    // fillMaxWidth is appended after the caller's modifier, so it applies on top of any size the
    // caller set.
    ValuePicker(
        state = state,
        modifier = modifier.fillMaxWidth(),
        style = extendedTypography().titleMedium.copy(fontWeight = FontWeight.ExtraBold),
        startColor = duomoColors().foregroundPrimary,
        endColor = duomoColors().foregroundTertiary,
        contentPadding = contentPadding,
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}

// Fails when the extended theme has not provided its typography
@Composable
private fun extendedTypography(): ExtendedTypography =
    LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

// Fails when the extended theme has not provided its colors
@Composable
private fun duomoColors(): ExtendedColors =
    LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
