/*
 * Composable that forwards its arguments to BasicValuePicker under that function's parameter
 * names, adding defaults for the outside alpha and the edge text size.
 */
package app.text2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.scroll.BasicValuePicker
import app.ui.scroll.ValuePickerState

@Composable
fun ValuePicker(
    fraction: Float = 0.15f,
    startColor: Color,
    endColor: Color,
    fontSize: TextUnit = 16.sp,
    contentPadding: PaddingValues,
    horizontalAlignment: Alignment.Horizontal,
    state: ValuePickerState,
    modifier: Modifier,
    style: TextStyle,
    content: @Composable BoxScope.() -> Unit
) {
    // fraction becomes outsideAlpha (default 0.15) and fontSize becomes edgeTextSize (default
    // 16.sp); startColor is passed as the text color, endColor as the edge text color, and content
    // as contentAfterScrollableModifier.
    BasicValuePicker(
        outsideAlpha = fraction,
        textColor = startColor,
        edgeTextColor = endColor,
        edgeTextSize = fontSize,
        contentPadding = contentPadding,
        horizontalAlignment = horizontalAlignment,
        state = state,
        modifier = modifier,
        textStyle = style,
        contentAfterScrollableModifier = content
    )
}
