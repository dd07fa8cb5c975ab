/*
 * Draw callback whose behaviour is chosen by constructor. The Brush constructor forwards to
 * BorderKt.a to draw a border. The Function0 constructor reads a progress value and draws two arcs
 * with beldefen.drawProgressArc. Fields are reused across cases, so in the arc case brush holds
 * the progress lambda and style holds a Stroke.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draw lambda: case 0 draws a border, case 1 draws a full track arc and then the progress arc.
 */
class o : Function1<Any?, Any?> {
    val caseIndex: Int
    val brush: Any
    val offset: Long
    val size: Long
    val style: DrawStyle

    constructor(
        brush: Brush,
        offset: Long,
        size: Long,
        style: DrawStyle
    ) {
        caseIndex = 0
        this.brush = brush
        this.offset = offset
        this.size = size
        this.style = style
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return BorderKt.a(brush as Brush, offset, size, style, p1 as ContentDrawScope)
            }
            else -> {
                val progress = brush as Function0<*>
                val stroke = style as Stroke
                val scope = p1 as DrawScope
                // The lambda's Number is scaled to degrees with no clamping, so 0.25 becomes 90
                // degrees and 1 becomes a full circle.
                val angleInDegrees = (progress.invoke() as Number).toFloat() * 360f
                // The 360-degree arc is drawn first with offset, so the progress arc drawn with
                // size paints over it.
                beldefen.drawProgressArc(scope, 360f, offset, stroke)
                beldefen.drawProgressArc(scope, angleInDegrees, size, stroke)
                return Unit
            }
        }
    }

    constructor(
        progress: Function0<*>,
        offset: Long,
        stroke: Stroke,
        size: Long
    ) {
        caseIndex = 1
        brush = progress
        this.offset = offset
        style = stroke
        this.size = size
    }
}
