/*
 * Three composables draw Material Text with the user's font scale capped while pixel density stays
 * the same. Each one reads the current Density and builds a copy whose fontScale is the smaller of
 * the current value and a limit. It then provides that copy to the Text inside
 * CompositionLocalProvider, so only sp sizes in that subtree change. LockedScaleText uses a fixed
 * limit of 1.5 that lockScale can switch off. The other two take maxScale, one for AnnotatedString
 * text and one for plain String text.
 */
package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import kotlin.math.min

@Composable
fun LockedScaleText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    minSize: TextUnit = TextUnit.Unspecified,
    lockScale: Boolean = true,
) {
    // Sp values become pixels through density times fontScale, so replacing only fontScale changes
    // the text size without moving any dp-based layout.
    val density = LocalDensity.current
    // When lockScale is set, caps only the user font scale and keeps pixel density, so dp sizes
    // are untouched: 2.0 becomes 1.5, while 0.85 stays 0.85.
    val scale = if (lockScale) min(density.fontScale, 1.5f) else density.fontScale // Lock to 1.5x
    // The overridden Density reaches only the content lambda, so siblings and the caller keep the
    // original scale.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = scale
        )
    ){
        Text(text, modifier, color, fontSize = fontSize, lineHeight = lineHeight, textAlign = textAlign, letterSpacing = letterSpacing, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style)
    }
}

/**
 * Unlike LockedScaleTextMaxScale, this variant gives modifier and maxScale no defaults, so callers
 * must pass them.
 */
@Composable
fun LockedScaleTextAnnotated(
    text: AnnotatedString,
    modifier: Modifier,
    maxScale: Float,
    style: TextStyle,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    val density = LocalDensity.current
    // No lower bound is applied: a maxScale of 0.9 turns the default 1.0 into 0.9, which shrinks
    // text even for users who never changed the setting.
    val scale = min(density.fontScale, maxScale) // Lock to specific x
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = scale
        )
    ){
        Text(text, modifier, color, fontSize = fontSize, lineHeight = lineHeight, textAlign = textAlign, letterSpacing = letterSpacing, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style)
    }
}

@Composable
fun LockedScaleTextMaxScale(
    text: String,
    modifier: Modifier = Modifier,
    maxScale: Float = 1.5f,
    style: TextStyle,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    val density = LocalDensity.current
    // With the default maxScale, a 16sp size at density 3.0 and fontScale 2.0 renders at 16 × 3.0
    // × 1.5 = 72px instead of 96px.
    val scale = min(density.fontScale, maxScale) // Lock to specific x
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = scale
        )
    ){
        Text(text, modifier, color, fontSize = fontSize, lineHeight = lineHeight, textAlign = textAlign, letterSpacing = letterSpacing, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style)
    }
}
