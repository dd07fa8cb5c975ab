package app.text2

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.theme.DuomoColors
import app.theme.ExtendedTypography
import app.theme.locals.ExtendedColorsLocal
import app.theme.locals.ExtendedTypographyLocal
import app.ui.scroll.ValuePickerState

/**
 * Full-width picker with ExtraBold text and the theme's onSecondary and onSecondaryVariant as
 * start and end colors. Must run inside a theme that provides both extended typography and
 * DuomoColors; otherwise error() throws IllegalStateException during composition.
 */
@Composable
fun DuomoValuePicker(
    state: ValuePickerState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    content: @Composable ScrollScope.(
        value: Int,
        boxWidth: Dp,
        visibleItemsCount: Int,
    ) -> Unit,
    horizontalAlignment: Alignment.Horizontal,
) {
    // fillMaxWidth is appended after the caller's modifier, so it applies on top of any size the
    // caller set.
    ValuePicker(
        state = state,
        modifier = modifier.fillMaxWidth(),
        style = extendedTypography().style.copy(fontWeight = FontWeight.ExtraBold),
        startColor = duomoColors().onSecondary,
        endColor = duomoColors().onSecondaryVariant,
        contentPadding = contentPadding,
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}

// Fails when the extended theme has not provided its typography
@Composable
private fun extendedTypography(): ExtendedTypography =
    ExtendedTypographyLocal.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

// Fails when the extended theme has not provided its colors
@Composable
private fun duomoColors(): DuomoColors =
    ExtendedColorsLocal.current as? DuomoColors
        ?: error("No instance of ${DuomoColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
