/*
 * Offers four ButtonText overloads. The String variant draws a Material TextButton whose click
 * goes through HapticClickAction and whose label goes through LockedScaleTextMaxScale. The
 * ButtonLabel variants resolve their label with asString() and delegate to a sibling overload. The
 * ButtonContent variant draws through baseButton with button colors and a minimum height.
 */
package widget.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.playback.ui.HapticClickAction
import app.shape.ButtonLabel
import app.theme.locals.extendedTypography
import content.ButtonContent
import app.text.LockedScaleTextMaxScale

/**
 * When disabled, the label is still drawn but dimmed. Text scaling is handed a cap of 1.2.
 */
@Composable
fun ButtonText(
    text: String,
    onClick: () -> Unit, modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    shape: Shape = ButtonDefaults.textShape,
    enabled: Boolean = true,
) {
    val view = LocalView.current
    // Keyed on view and onClick, so a caller passing a fresh lambda on each recomposition rebuilds
    // the wrapper each time.
    val clickAction = remember(view, onClick) {
        HapticClickAction(view, 4, onClick) as () -> Unit
    }

    // copy sets alpha to 0.5 outright rather than halving it, so a color at 0.3 alpha becomes more
    // opaque when disabled.
    TextButton(
        onClick = clickAction,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        content = {
            LockedScaleTextMaxScale(
                text = text,
                maxScale = 1.2f,
                color = if (enabled) color else color.copy(alpha = 0.5f),
                style = style
            )
        }
    )
}

/**
 * This overrides the String variant's default shape with 12dp rounded corners and sets a fixed
 * height, 48dp by default.
 */
@Composable
fun ButtonText(
    text: ButtonLabel,
    onClick: () -> Unit, modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    shape: Shape = RoundedCornerShape(12.dp),
    enabled: Boolean = true,
    height: Dp = 48.dp
) {
    // The height is chained after the caller's modifier, so a height the caller already set wins.
    ButtonText(
        text = text.asString(),
        onClick = onClick,
        modifier = modifier.height(height),
        color = color,
        style = style,
        shape = shape,
        enabled = enabled
    )
}

/**
 * A text button drawn in button [colors] (ghost by default): [item] is its label, and the button
 * is at least [minHeight] tall.
 */
@Composable
fun ButtonText(
    item: ButtonContent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = AppButtonColors.secondaryButtonColors(),
    style: TextStyle = MaterialTheme.typography.extendedTypography.titleXXSmall,
    minHeight: Dp = 48.dp,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    enabled: Boolean = true,
) {
    // heightIn only sets a floor, so long content can make the button taller than minHeight. No
    // shape is passed, so baseButton's own default applies.
    baseButton(item, onClick, colors, style, modifier.heightIn(min = minHeight), enabled, contentPadding = contentPadding)
}

@Composable
fun ButtonText(
    item: ButtonLabel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = AppButtonColors.secondaryButtonColors(),
    style: TextStyle = MaterialTheme.typography.extendedTypography.titleXXSmall,
    minHeight: Dp = 48.dp,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    enabled: Boolean = true,
) {
    // The label is resolved to a String on each composition and wrapped in TextItem, then passed
    // positionally in the content overload's parameter order.
    ButtonText(TextItem(item.asString()), onClick, modifier, colors, style, minHeight, contentPadding, enabled)
}
