package app.onboarding.commitment

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Transform lambda that writes [state] values onto the [GraphicsLayerScope].
 *
 * Modes 0 and 3 apply the value to both scaleX and scaleY; every other mode applies it as alpha.
 */
class GraphicsLayerAction(
    private val mode: Int,
    private val state: State<Any>
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * state.value must be a Number, or the cast throws when the layer is updated.
     */
    override fun invoke(scope: GraphicsLayerScope): Unit = when (mode) {
        0 -> {
            scope.scaleX = (state.value as Number).toFloat()
            scope.scaleY = (state.value as Number).toFloat()
        }

        // Same uniform scale as mode 0. Only modes 0 and 3 scale; any other value, including an
        // unknown one, drives alpha.
        3 -> {
            scope.scaleX = (state.value as Number).toFloat()
            scope.scaleY = (state.value as Number).toFloat()
        }

        else -> {
            scope.alpha = (state.value as Number).toFloat()
        }
    }
}
