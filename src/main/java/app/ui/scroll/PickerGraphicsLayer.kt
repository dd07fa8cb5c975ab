package app.ui.scroll

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.ComposeHelpers

/**
 * Applies graphics layer transformations (rotation, scale, camera distance) to each picker item.
 */
class PickerGraphicsLayer(
    private val scaleState: State<Float>,
    private val rotationX: Float
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) = layer.run {
        // This is qualified to read the constructor value rather than the layer's own rotationX.
        rotationX = this@PickerGraphicsLayer.rotationX
        scaleY = (ComposeHelpers.applyScaleX(scaleState.value, this, scaleState) as Number).toFloat()
        // Scaling by density keeps the perspective looking the same across screen densities.
        cameraDistance = 12f * density
    }
}
