package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.math.ceil

internal class WrapTextMeasurePolicy(
    private val text: String,
    private val color: Color,
    private val fontSize: TextUnit,
    private val letterSpacing: TextUnit,
    private val textAlign: TextAlign,
    private val lineHeight: TextUnit,
    private val overflow: TextOverflow,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val style: TextStyle,
    private val onTextLayout: (TextLayoutResult) -> Unit,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // Shared by both passes so they lay out identical text; only the layout callback differs.
        val textContent = @Composable { localOnTextLayout: (TextLayoutResult) -> Unit ->
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                lineHeight = lineHeight,
                textAlign = textAlign,
                letterSpacing = letterSpacing,
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = overflow,
                onTextLayout = localOnTextLayout,
                style = style
            )
        }
        // First pass only records the width of the widest laid-out line.
        var measuredWidth: Int? = null
        scope.subcompose("measureView") {
            textContent { layoutResult ->
                measuredWidth = ceil(
                    (0 until layoutResult.lineCount).maxOfOrNull { line ->
                        layoutResult.getLineRight(line) - layoutResult.getLineLeft(line)
                    } ?: 0f
                ).toInt()
            }
        }[0].measure(constraints)
        // Relies on the callback above having run during that measure call; if it has not run, !!
        // throws.
        val width = measuredWidth!!
        // A separate slot id keeps this composition distinct from the measuring one, so the
        // caller's onTextLayout sees only the final layout.
        return scope.subcompose("content") {
            textContent(onTextLayout)
        }[0].measure(
            constraints.copy(
                minWidth = width,
                maxWidth = width
            )
        ).let {
            // Height comes from the second measure, which may differ from the first because the
            // width is now narrower.
            scope.layout(width, it.height) {
                it.place(0, 0)
            }
        }
    }
}
