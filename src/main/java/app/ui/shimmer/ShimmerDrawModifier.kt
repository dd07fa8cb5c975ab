/*
 * Draws the shimmer over an element's content and keeps its ShimmerArea in step with layout.
 * onGloballyPositioned records window bounds and calls update. Each draw then positions the
 * effect's gradient shader from the animated progress and composites it over the content through
 * an offscreen layer. draw paints nothing, content included, until active and bounds are
 * non-empty.
 */
package app.ui.shimmer

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import androidx.compose.ui.layout.positionInWindow

internal class ShimmerDrawModifier(
    val area: ShimmerArea,
    val effect: ShimmerEffect,
) : DrawModifier, OnGloballyPositionedModifier {
    override fun ContentDrawScope.draw() {
        val matrix = effect.run {
            matrix
        }
        if (!area.active.isEmpty) {
            when {
                area.bounds.isEmpty.not() -> {
                    // progress moves the band across offset pixels centered on center.x. With
                    // offset 219 and center.x 100, progress 0 gives -9.5 and progress 1 gives
                    // 209.5.
                    val effectProgressValue =
                        effect.run {
                            progress
                        }.value * area.offset
                    val translateX = area.run {
                        center.x
                    } + (effectProgressValue + -area.offset / 2)

                    matrix.apply {
                        // The matrix and shader belong to the effect, so the matrix is reset and
                        // reapplied before every draw rather than accumulated.
                        reset()
                        postTranslate(translateX, 0f)
                        postRotate((15f),
                            area.run {
                                center.x
                            },
                            area.run {
                                center.y
                            })
                        effect.shader.setLocalMatrix(this)
                    }

                    val contentBounds = size.toRect()
                    drawIntoCanvas {
                        canvas ->
                        try {
                            // Content and mask share one layer, so the mask's blend mode combines
                            // with that content alone. restore in finally keeps the canvas save
                            // count balanced even if drawing throws.
                            canvas.saveLayer(contentBounds, effect.run { layerPaint })
                            drawContent()
                            canvas.drawRect(contentBounds, effect.run { maskPaint })
                        } finally {
                            canvas.restore()
                        }
                    }
                }
            }
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        coordinates.run {
            positionInWindow()
        }.let { boundsInWindow ->
            Rect(
                left = boundsInWindow.x,
                top = boundsInWindow.y,
                right = boundsInWindow.x + coordinates.size.width,
                bottom = boundsInWindow.y + coordinates.size.height).let {
                // Only a changed rectangle triggers update, so repeated layout passes at the same
                // position do no work.
                if (it != area.bounds) {
                    area.bounds = it
                    area.update()
                }
            }
        }
    }
}
