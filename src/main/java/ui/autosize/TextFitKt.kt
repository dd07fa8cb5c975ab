/*
 * Steps a font size down until measured text fits, reporting through two Ref holders. textStyle
 * ends with the chosen style, and previousStyle ends with the last one that overflowed;
 * previousStyle is untouched if the first size fits.
 */
package ui.autosize

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

// Shrinks the font size by the step size until the text fits or the minimum font size is reached
fun shrinkToFit(textStyle: Ref.ObjectRef<TextStyle>, minFontSize: TextUnit, previousStyle: Ref.ObjectRef<TextStyle>, incomingStyle: TextStyle, textMeasurer: TextMeasurer, calculateText: AnnotatedString, textMaxLines: Int, constraints: Constraints, shrinkStepSize: TextUnit) {
    // This is the same Ref as the parameter, so each write reaches the caller.
    var textStyle = textStyle
    // Each pass re-measures the text. For example, 20.sp with a 2.sp step and a 10.sp minimum
    // tries 20, 18 and so on down to 10 at most, while 11.sp with the same step can end at 9.sp.
    while (textMeasurer.measure(
            text = calculateText,
            style = textStyle.element,
            maxLines = textMaxLines,
            softWrap = true,
            constraints = constraints
        ).hasVisualOverflow &&
        textStyle.element.fontSize > minFontSize
    ) {
        previousStyle.element = textStyle.element
        // Each candidate copies incomingStyle, so only fontSize differs from the incoming style.
        textStyle.element = incomingStyle.copy(
            fontSize = (textStyle.element.fontSize.value - shrinkStepSize.value).sp
        )
    }
}
