/*
 * Routes a single-argument call either to a keyline helper, with the captured list and offset, or
 * to a graphics-layer block driven by a float state. The private constructor and the two typed
 * constructors keep caseIndex matched to the type of the source.
 */
package androidx.compose.material3.carousel

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import app.ui.ComposeHelpers
import kotlin.Unit

// Single-argument callback: a keyline list builder (case 0) or a bottom-anchored vertical scale layer (case 1).
class CarouselLayerLambda private constructor(val caseIndex: Int, val offset: Float, val source: Any) : (Any?) -> Any? {

    constructor(source: KeylineList, offset: Float) :
            this(0, offset, source)

    constructor(source: State<Float>, offset: Float) :
            this(1, offset, source)

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> b(source as KeylineList, offset, p1 as KeylineListScope)
        else -> {
            val progress = source as State<*>
            p1 as GraphicsLayerScope
            p1.scaleY = (ComposeHelpers.applyScaleX(progress.value as Number, p1, progress) as Number).toFloat()
            // After scaling, the layer is moved by offset px; positive values move it down.
            p1.translationY = offset
            // The pivot is the centre of the bottom edge, so scaling shrinks the layer toward its
            // base: with scaleY 0.5, the top moves down by half the height while the bottom stays
            // put.
            p1.transformOrigin = TransformOrigin(0.5f, 1f)
            Unit
        }
    }
}
