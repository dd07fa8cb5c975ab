/*
 * Lays out a String through SubcomposeLayout using a WrapTextMeasurePolicy built from the text and
 * styling arguments. The policy is remembered with those arguments as keys, so a change to any of
 * them, including a new onResult lambda instance, builds a new policy. The modifier goes straight
 * to the layout, and a null textAlign becomes TextAlign.Unspecified.
 */
package app.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun WrapTextContent(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onResult: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
) {
    SubcomposeLayout(modifier = modifier, remember(text, color, fontSize, lineHeight, textAlign, letterSpacing, overflow, softWrap, maxLines, style, onResult) { WrapTextMeasurePolicy(text, color, fontSize, letterSpacing, textAlign ?: TextAlign.Unspecified, lineHeight, overflow, softWrap, maxLines, style, onResult) })
}
