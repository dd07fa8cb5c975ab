/*
 * Renders a fixed-length one-time-code entry in which one BasicTextField holds the whole string
 * and its decoration box draws one cell per position through the supplied cell style. Each edit is
 * cut to the configured length and passed up through onTextChanged, so the caller owns the value
 * and must pass it back in. The cell right after the last entered character is marked as focused,
 * and the outlined and underlined cell composables use that flag to pick animated colours and
 * widths. The outlined cell also uses it to show a blinking cursor. Focus is requested once when
 * the field first composes and is cleared when the new text is exactly the configured length.
 */
package app.otp.input

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors

@Composable
fun otpInputField(
    value: String,
    modifier: Modifier,
    onTextChanged: (String) -> Unit,
    length: Int = 4,
    cellStyle: InputStyle,
    textStyle: TextStyle,
    enabled: Boolean
) {
    val focusManager = LocalFocusManager.current
    // remember keeps one requester across recompositions, so the modifier below and the
    // LaunchedEffect refer to the same object.
    val focusRequester = remember { FocusRequester() }
    val mergedModifier = modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.Done
    )

    // Only the field itself gets the centred copy, while the cells receive the caller's textStyle
    // unchanged.
    val mergedTextStyle= textStyle.copy(textAlign = TextAlign.Center)

    val cursorBrush = SolidColor(MaterialTheme.colorScheme.extendedColors.staticBrand)

    // The decoration box never invokes its inner text field lambda, so what appears on screen
    // comes only from the Row of cells.
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            onTextChanged(newValue.take(length))
            if (newValue.length == length) {
                // Runs when the edited text has exactly the configured length, so filling the last
                // cell drops focus from the field.
                focusManager.clearFocus()
            }
        },
        modifier = mergedModifier,
        enabled = enabled,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        cursorBrush = cursorBrush,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                // With value "12" and length 4, cells 0 and 1 show "1" and "2", cell 2 is focused,
                // and cell 3 is empty and unfocused. With a full value, no cell is focused, and a
                // disabled field never marks a cell focused.
                repeat(length) { index ->
                    val isFocused = value.length == index && enabled
                    // An index past the end of the value yields "", which the cells treat as an
                    // empty position.
                    val digit = if (index < value.length) value.substring(index, index + 1) else ""

                    // The decoration box's RowScope is passed on as the receiver, which lets cell
                    // implementations use row-only modifiers such as weight.
                    cellStyle.DigitContainer(
                        this,
                        isFocused = isFocused,
                        digit = digit,
                        textStyle = textStyle
                    )
                }
            }
        }
    )

    // The Unit key makes this run only on first composition. It runs after composition, when the
    // focusRequester modifier is already attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Draws one fixed-size cell whose border, border width and fill animate over 200 ms between
 * focused and unfocused styles. An empty focused cell shows a blinking bar, and a filled cell
 * shows either its digit or, when masked, a dot.
 */
@Composable
fun RowScope.outlinedDigitContainer(
    inputStyle: OutlinedInputStyle,
    maskInput: Boolean,
    isFocused: Boolean,
    digit: String,
    placeholder: (@Composable () -> Unit)?,
    textStyle: TextStyle,
    isError: Boolean
) {
    val colors = inputStyle
    // The error state outranks focus, so an errored cell keeps errorColor whether or not it is
    // focused. Width and fill below depend on focus alone.
    val borderColor by animateColorAsState(
        targetValue = if (isError) colors.errorColor else if (isFocused) colors.focusedBorderColor else colors.unfocusedBorderColor,
        animationSpec = tween(200),
        label = "Border Color"
    )

    val shape = colors.shape

    val borderWidth by animateDpAsState(
        targetValue = if (isFocused) colors.focusedBorderWidth else colors.unfocusedBorderWidth,
        animationSpec = tween(200),
        label = "Border Width"
    )

    val containerColor by animateColorAsState(
        targetValue = if (isFocused) colors.focusedContainerColor else colors.unfocusedContainerColor,
        animationSpec = tween(200),
        label = "Container Color"
    )

    // The size comes from the style, so the cell does not stretch with the row, unlike the
    // underlined variant.
    val containerModifier = Modifier
        .size(inputStyle.size)
        .clip(shape)
        .border(width = borderWidth, color = borderColor, shape = shape)
        .background(containerColor, shape)

    Box(
        modifier = containerModifier.padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // The cursor bar appears only in the focused cell while it has no digit.
        if (isFocused && digit.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The transition is created only while this branch is composed, so the blinking
                // stops as soon as the cell gets a digit or loses focus. Each fade takes 500 ms
                // and reverses, so one full blink lasts 1000 ms.
                val infiniteTransition = rememberInfiniteTransition()
                val cursorColor by infiniteTransition.animateColor(
                    initialValue = MaterialTheme.colorScheme.extendedColors.staticBrand, // Initial color
                    targetValue = Color.Transparent,
                    animationSpec = infiniteRepeatable(
                        animation = tween(500), // Duration of each fade
                        repeatMode = RepeatMode.Reverse // Animate back to the initial value
                    )
                )

                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .width(2.dp)
                        .background(cursorColor)
                )

            }
        } else {
            // A whitespace-only digit is not masked and falls through to Text. An empty digit also
            // reaches Text and renders nothing.
            if (maskInput && digit.isNotBlank()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.onBackground)
                )
            } else {
                Text(
                    text = digit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(bottom = 0.dp)
                        .wrapContentHeight(),
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws a cell that takes an equal share of the row width through weight and marks itself with
 * only a bottom line. The line's colour and width animate over 200 ms and are read from the fields
 * of the MeasurementSource.
 */
@Composable
fun RowScope.underlinedDigitContainer(
    inputStyle: MeasurementSource,
    maskInput: Boolean,
    isFocused: Boolean,
    digit: String,
    textStyle: TextStyle,
    isError: Boolean
) {
    val colors = inputStyle
    // The error branch takes priority, then focus. The chosen value is converted to ULong and used
    // as the packed colour value.
    val borderColor by animateColorAsState(
        targetValue = Color((if (isError) colors.startTime else if (isFocused) colors.endTime else colors.elapsedTime).toULong()),
        animationSpec = tween(200),
        label = "Border Color"
    )

    // The chosen numeric field is used directly as a dp value for the stroke width.
    val borderWidth by animateDpAsState(
        targetValue = Dp(if (isFocused) colors.progress else colors.rate),
        animationSpec = tween(200),
        label = "BorderWidth"
    )

    // The animated values are read in the draw phase, so only the bottom line is redrawn
    val containerModifier = Modifier
        .weight(1f)
        .drawBehind {
            scale(1f, 1f) {
                // The line is centred half a stroke above the bottom edge, so the whole stroke
                // stays inside the box. For a 4 px stroke on a 40 px tall cell, it is drawn at y =
                // 38 and covers 36 to 40.
                drawLine(
                    borderColor,
                    Offset(0f, size.height - (borderWidth.toPx() / 2)),
                    Offset(size.width, size.height - (borderWidth.toPx() / 2)),
                    borderWidth.toPx()
                )
            }
        }

    // The padding follows drawBehind in the chain, so the line spans the full cell while the
    // content is inset by 2 dp.
    Box(
        modifier = containerModifier.padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // Same rule as the outlined cell: only a non-blank digit becomes an 8 dp dot when masking
        // is on.
        if (maskInput && digit.isNotBlank()) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onBackground)
            )
        } else {
            Text(
                text = digit,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = 0.dp)
                    .wrapContentHeight(),
                style = textStyle,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
