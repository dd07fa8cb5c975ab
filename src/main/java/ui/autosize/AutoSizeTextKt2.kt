/*
 * Draws annotated text with a font size reduced to fit, working out the style in a remembered
 * block keyed on the text, style, line limit, available constraints, size cap and line-height
 * flag. The constraints are kept in a mutable state that is also handed to the layout policy given
 * to Layout, so a new value in that state recomputes the style. The size search calls shrinkToFit
 * twice through shared mutable references, first coarse and then fine, and may rescale line height
 * before BasicText draws the result.
 */
package ui.autosize

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified
import kotlin.jvm.internal.Ref

@Composable
fun BasicAutoSizeText(
    text: AnnotatedString,
    modifier: Modifier,
    textStyle: TextStyle,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    maxFontSize: TextUnit,
    scaleLineHeight: Boolean,
) {

    // Starts as default Constraints() until a new value is written into the state; reading
    // `.value` below makes that value a key of the remembered style.
    val constraintsState = remember { mutableStateOf(Constraints()) }
    val constraints = constraintsState.value
    val textMeasurer = rememberTextMeasurer()
    // A specified cap below the style's size wins. For example, a cap of 20.sp with a 24.sp style
    // gives 20.sp, while an unspecified cap keeps 24.sp.
    val maxFontSizeAdjusted = when {
        maxFontSize.isSpecified && maxFontSize < textStyle.fontSize -> maxFontSize
        else -> textStyle.fontSize
    }
    val resultingStyle2 = remember(
        textStyle,
        maxLines,
        text,
        constraints,
        maxFontSizeAdjusted,
        scaleLineHeight,
    ) {
        // The mutable refs let shrinkToFit hand back updated styles, since the function returns
        // nothing that is used here.
        val variableStyle = Ref.ObjectRef<TextStyle>().apply { element = textStyle }
        val printStyle = Ref.ObjectRef<TextStyle>().apply { element = variableStyle.element }
        // Shrink in whole sp first, then refine in tenths if the size changed.
        shrinkToFit(
            variableStyle,
            maxFontSize,
            printStyle,
            incomingStyle = textStyle,
            textMeasurer,
            text,
            maxLines,
            constraints,
            shrinkStepSize = 1.sp,
        )
        // When the refs disagree after the whole-sp pass, variableStyle restarts from printStyle's
        // value, so the 0.1.sp pass starts from there.
        if (printStyle.element.fontSize != variableStyle.element.fontSize) {
            variableStyle.element = printStyle.element
            shrinkToFit(
                variableStyle,
                maxFontSize,
                printStyle,
                incomingStyle = textStyle,
                textMeasurer,
                text,
                maxLines,
                constraints,
                shrinkStepSize = 0.1.sp,
            )
        }
        if (scaleLineHeight && variableStyle.element.fontSize != textStyle.fontSize) {
            // An unspecified line height cannot be multiplied, so it is passed through unchanged.
            val scaledLineHeight = if (textStyle.lineHeight.isUnspecified) {
                textStyle.lineHeight
            } else {
                // Shrinking from 16.sp to 12.sp gives a factor of 0.75, which turns a 20.sp line
                // height into 15.sp.
                val scaleFactor = variableStyle.element.fontSize.value / textStyle.fontSize.value
                textStyle.lineHeight * scaleFactor
            }
            variableStyle.element.copy(lineHeight = scaledLineHeight)
        } else {
            variableStyle.element
        }
    }

    // The policy receives the same state holder as the style computation, and it is remembered so
    // one instance survives recomposition.
    Layout(
        content = {
            BasicText(
                text = text,
                style = resultingStyle2,
                onTextLayout = onTextLayout,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = inlineContent,
            )
        },
        modifier = modifier,
        remember { ConstraintCapturingPolicy(constraintsState) },
    )
}
