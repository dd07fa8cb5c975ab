/*
 * Renders auto-sized text from either a plain string or an annotated string. autoSizeTextString
 * wraps the string and forwards every argument to autoSizeText. That function picks one color,
 * folds the separate typography arguments into a single TextStyle, and passes it with the layout
 * options to BasicAutoSizeText. The string form defaults to 10.sp for minFontSize, Clip overflow,
 * soft wrapping and one minimum line.
 */
package ui.autosize

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun autoSizeText(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    letterSpacing: TextUnit,
    textAlign: TextAlign,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle,
    minFontSize: TextUnit,
    enabled: Boolean
) {
    // Explicit color first, then the style's color, then the ambient content color
    val textColor = color.takeOrElse {
        style.color.takeOrElse {
            LocalContentColor.current
        }
    }
    // merge lets each specified argument override the style's value, while an Unspecified one
    // keeps it. For example, fontSize Unspecified with a style at 16.sp stays 16.sp, but 14.sp
    // replaces it; TextAlign.Unspecified likewise keeps the style's alignment.
    val mergedStyle = style.merge(
        TextStyle(
            color = textColor,
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )
    // The semantics block sets the full annotated text as the node's accessibility text, on top of
    // whatever the caller's modifier already holds.
    BasicAutoSizeText(
        text = text,
        modifier = modifier.semantics { this.text = text },
        textStyle = mergedStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        maxFontSize = minFontSize,
        scaleLineHeight = enabled
    )
}

@Composable
fun autoSizeTextString(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
    minFontSize: TextUnit = 10.sp,
    enabled: Boolean = true
) {
    // A plain string carries no spans or placeholders, so the annotated form has no styles and
    // inline content is passed as an empty map.
    val stringText = AnnotatedString(text)
    autoSizeText(
        text = stringText,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = emptyMap(),
        onTextLayout = onTextLayout,
        style = style,
        minFontSize = minFontSize,
        enabled = enabled
    )
}
