package widget.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.shape.ButtonLabel
import content.ButtonContent
import widget.buttons.AppButtonColors.primaryButtonColors

/**
 * The height is chained after the caller's modifier. A height the caller already set takes
 * precedence over this one. While not [visible] the button fades out (to [alpha] when shown) and
 * takes no clicks, keeping its place in the layout; [radius] rounds its corners.
 */
@Composable
fun ButtonPrimary(
    text: ButtonContent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    enabled: Boolean = true,
    colors: ButtonColors = primaryButtonColors(),
    // Fails when no ExtendedTypography is provided by the extended theme
    textStyle: TextStyle = MaterialTheme.typography.run {
        (LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleXXSmall
    },
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    visible: Boolean = true,
    alpha: Float = 1f,
    radius: Dp = 12.dp,
) {
    val shown by animateFloatAsState(if (visible) alpha else 0f, label = "button alpha")
    baseButton(
        content = text,
        onClick = onClick,
        colors = colors,
        textStyle = textStyle,
        modifier = modifier.height(height).alpha(shown),
        enabled = enabled && visible,
        shape = RoundedCornerShape(radius),
        contentPadding = contentPadding
    )
}

/**
 * The text variant repeats the content variant's defaults, so both render alike when only
 * required arguments are given.
 */
@Composable
fun ButtonPrimary(
    text: ButtonLabel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    enabled: Boolean = true,
    // Fails when no ExtendedTypography is provided by the extended theme
    textStyle: TextStyle = MaterialTheme.typography.run {
        (LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleXXSmall
    },
    colors: ButtonColors = primaryButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    visible: Boolean = true,
    alpha: Float = 1f,
    radius: Dp = 12.dp,
) {
    // The label is resolved again on every recomposition of this call.
    ButtonPrimary(
        text = TextItem(text.asString()),
        onClick = onClick,
        modifier = modifier,
        height = height,
        enabled = enabled,
        colors = colors,
        textStyle = textStyle,
        contentPadding = contentPadding,
        visible = visible,
        alpha = alpha,
        radius = radius,
    )
}
