/*
 * Draws a capsule-shaped label. The TagSize picks padding, text style and minimum height, and the
 * TagStyle picks the content color and background brush, mostly from the theme's extended colors
 * and typography. A centered Row then paints the rounded background and lays out an optional
 * leading icon, the text and an optional trailing icon. The icons get the tag's content color
 * through LocalContentColor.
 */
package app.ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

// Extended theme values come from composition locals provided by the app theme.
private val Typography.extendedTypography: ExtendedTypography
    /**
     * Reads the extended typography from its composition local. If no value of that type is
     * provided, error throws an IllegalStateException during composition.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

/**
 * Same lookup-or-throw pattern for the extended color set.
 */
private val ColorScheme.extendedColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

@Composable
fun Tag(
    text: String,
    modifier: Modifier,
    size: TagSize,
    maxLines: Int = Int.MAX_VALUE,
    style: TagStyle,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The vertical padding and the minimum height set below together decide each size's height.
    val padding = when (size) {
        TagSize.Small -> PaddingValues(horizontal = 8.dp, vertical = 4.dp)
        TagSize.Large -> PaddingValues(horizontal = 8.dp, vertical = 8.dp)
        TagSize.ExtraLarge -> PaddingValues(horizontal = 16.dp, vertical = 10.5.dp)
    }
    // Small and Large both use the overline style at 12sp, and ExtraLarge uses titleXXSmall at
    // 16sp. Setting the line height equal to the font size keeps the text box tight, so the
    // padding controls the spacing.
    val textStyle = when (size) {
        TagSize.Small -> TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline)
            .copy(fontSize = 12.sp, lineHeight = 12.sp)
        TagSize.Large -> TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline)
            .copy(fontSize = 12.sp, lineHeight = 12.sp)
        TagSize.ExtraLarge -> TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXXSmall)
            .copy(fontSize = 16.sp, lineHeight = 16.sp)
    }
    // These when expressions have no else branch, so a new TagStyle subtype will not compile until
    // it gets a branch here and in the background below.
    val contentColor = when (style) {
        is ComposeBase -> MaterialTheme.colorScheme.extendedColors.tagsBlackFg
        is GradientVertical -> MaterialTheme.colorScheme.extendedColors.gradientTagContent
        is LightTagStyle -> MaterialTheme.colorScheme.extendedColors.lightTagContent
        is SurfaceTagStyle -> MaterialTheme.colorScheme.extendedColors.surfaceTagContent
        is OutlinedTagStyle -> Color(0xFF22967F)
    }

    // Every branch yields a Brush, so one background modifier handles both solid fills and the
    // gradient. The outlined style reuses its content color at 10% alpha.
    val background = when (style) {
        is ComposeBase -> SolidColor(Color.Black)
        is GradientVertical -> Brush.verticalGradient(style.colors)
        is LightTagStyle -> SolidColor(Color(0xFFDEE9FF))
        is SurfaceTagStyle -> SolidColor(MaterialTheme.colorScheme.extendedColors.surfaceTagBackground)
        is OutlinedTagStyle -> SolidColor(Color(0xFF22967F).copy(alpha = .1f))
    }

    // Modifier order matters here. The minimum size comes before background so the fill covers the
    // full height, and padding comes after background so the fill extends under the padding.
    androidx.compose.foundation.layout.Row(
        modifier
            .defaultMinSize(
                minHeight = when (size) {
                    // At default font scale, Small content is about a 12sp line plus 8dp of
                    // padding, roughly 20dp, so the 24dp minimum sets the height.
                    TagSize.Small -> 24.dp
                    TagSize.Large -> 32.dp
                    TagSize.ExtraLarge -> 40.dp
                }
            )
            .background(background, RoundedCornerShape(100))
            .then(Modifier)
            .padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icons that read LocalContentColor, such as material3 Icon's default tint, match the text
        // color. Text also gets the color passed explicitly.
        CompositionLocalProvider(
            LocalContentColor provides contentColor
        ) {
            // When no icon lambdas are passed, the Row holds only the centered text.
            leadingIcon?.invoke()
            Text(
                text = text,
                color = contentColor,
                maxLines = maxLines,
                style = textStyle
            )
            trailingIcon?.invoke()
        }
    }
}
