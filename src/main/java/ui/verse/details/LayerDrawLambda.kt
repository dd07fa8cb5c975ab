package ui.verse.details

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

// Records the content into the layer so it can be captured later, then draws the layer.
class LayerDrawLambda(
    private val renderableLayer: GraphicsLayer,
    private val kindOf: Int
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        // Both branches record the content and draw the layer identically.
        when (kindOf) {
            0 -> {
                with(contentDrawScope) {
                    // Recording has to come before drawLayer so the layer holds this frame's
                    // content for both display and later capture.
                    renderableLayer.record { contentDrawScope.drawContent() }
                }
                contentDrawScope.drawLayer(renderableLayer)
            }

            else -> {
                with(contentDrawScope) {
                    renderableLayer.record { contentDrawScope.drawContent() }
                }
                contentDrawScope.drawLayer(renderableLayer)
            }
        }
    }
}
