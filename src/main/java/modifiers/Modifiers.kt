package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The modifiers that the screens share: rounded backgrounds, clicks without ripple, insets. */
object BorderModifiers {
    /** Fills the element with color inside a rounded rectangle of the given corner radius (dp). */
    fun roundedBackground(radius: Number, modifier: Modifier, color: Color): Modifier =
        modifier.roundedBackground(radius.toFloat().dp, color)

    fun roundedBackground(radius: Dp, modifier: Modifier, color: Color): Modifier =
        modifier.roundedBackground(radius, color)
}

fun Modifier.roundedBackground(radius: Dp, color: Color): Modifier =
    background(color, RoundedCornerShape(radius))

/** A click without the ripple indication; the given interaction source still sees the presses. */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)

/** The fixed padding sits outside the system bar insets, so content is inset by both. */
fun Modifier.paddingWithSystemBars(padding: Dp): Modifier =
    padding(padding).navigationBarsPadding().statusBarsPadding()

/** Padding comes before fillMaxWidth, so the width fraction applies to the space left inside. */
fun Modifier.paddedFullWidth(padding: Dp = 16.dp): Modifier = padding(padding).fillMaxWidth()
