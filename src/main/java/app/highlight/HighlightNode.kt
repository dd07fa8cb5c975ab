/*
 * Draws a stroked outline of a shape over a composable's content, using the style that the
 * highlight function returns at draw time. Each draw records the outline into a GraphicsLayer
 * padded by one pixel on every side. It then draws that layer shifted back by that pixel so the
 * stroke lines up with the content. The layer exists only between onAttach and onDetach, while the
 * path and shader cache are reused across frames and cleared on detach.
 */
package app.highlight

import android.graphics.BlurMaskFilter
import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.boundingRect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.requireGraphicsContext
import androidx.compose.ui.unit.IntSize
import app.net.CatalogItemKt
import app.shapes.QuizConstraintLambda
import kotlin.math.ceil

/**
 * A [Modifier.Node] that can draw a outline of shape.
 *
 *
 * @property shapeProvider Provides the shape within which the Highlight is drawn.
 * @property highlight Returns the style information for the Highlight, or null to draw none.
 */
internal class HighlightNode(
    shapeProvider: QuizConstraintLambda,
    highlight: () -> Highlight?
) : Modifier.Node(),
    DrawModifierNode {

    var shapeProvider: QuizConstraintLambda = shapeProvider

    var highlight: () -> Highlight? = highlight

    /**
     * With automatic invalidation off, an updated element does not redraw the node by itself;
     * HighlightElement.update calls invalidateDraw for that.
     */
    override val shouldAutoInvalidate = false

    private var layer: GraphicsLayer? = null
    private val paint = Paint().apply {
        style = PaintingStyle.Stroke
    }
    /**
     * Created by the first rounded outline and then reused; drawHighlight relies on it being
     * non-null whenever the outline is rounded.
     */
    private var outlinePath: Path? = null

    private val shaderCache = CatalogItemKt()

    override fun draw(scope: ContentDrawScope) {
        // A null style or a width of zero or less draws only the content.
        val highlight = when (val highlight = highlight()) {
            null -> null
            else -> highlight.takeIf { !(it.width.value <= 0f) }
        } ?: run {
            with(scope) { drawContent() }
            return
        }
        val width = highlight.width
        val style = highlight.style

        with(scope) {
            drawContent()

            // Before onAttach and after onDetach the layer is null, so only the content is drawn.
            layer?.let { layer ->
                val size = drawContext.size
                val layoutDirection = layoutDirection

                // Two extra pixels per axis leave one pixel of room on each side, so a 100.4 by 40
                // node records into a 103 by 42 layer.
                val offsetX = 2
                val offsetY = 2
                val imageSizeWithoutHighlight = IntSize(
                    ceil(size.width).toInt() + offsetX,
                    ceil(size.height).toInt() + offsetY
                )

                val outline = shapeProvider.shape.createOutline(
                    size,
                    layoutDirection,
                    scope
                )

                (if (outline is Outline.Rounded) {
                    // Only rounded outlines rebuild a path; rectangles and generic outlines are
                    // drawn as they are, so they receive null.
                    outlinePath ?: Path().also { outlinePath = it }
                } else {
                    null
                }).also { path ->
                    // Calculate the highlight width which to be drawn on the layer, the highlight width must smaller than drawn size.
                    paint.color = style.color
                    // Reset every frame because drawHighlight switches the paint to fill for
                    // generic outlines.
                    paint.style = PaintingStyle.Stroke
                    var highlightWidth = width.toPx()
                    val maximumAllowedStrokeWidth = size.minDimension / 2f
                    // Limit the width to half of the smaller dimension.
                    if (highlightWidth > maximumAllowedStrokeWidth) {
                        highlightWidth = maximumAllowedStrokeWidth
                    }
                    // The stroke is centred on a path inset by half the width, so the doubled,
                    // rounded-up width reaches past the edge and covers at least the full width
                    // inside it; 0.5.dp at density 3 gives 1.5px, then 2, then a 4px stroke.
                    paint.strokeWidth = ceil(highlightWidth) * 2f

                    // With the values Highlight sets, the blur radius is half the width, so any
                    // drawn highlight also gets a normal blur.
                    val blurRadius = highlight.blurRadius.toPx()

                    paint.asFrameworkPaint().maskFilter = if (blurRadius > 0) {
                        BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                    } else {
                        null
                    }

                    // Below API 31 no shader is assigned, and the stroke uses the paint colour
                    // alone.
                    if (Build.VERSION.SDK_INT >= 31) {
                        paint.shader =
                            style.createShader(scope, shapeProvider.shape, shaderCache)
                    }
                    layer.alpha = highlight.alpha
                    layer.blendMode = style.blendMode

                    layer.record(imageSizeWithoutHighlight) {
                        // Shifting by one pixel places the outline inside the padded layer.
                        translate(offsetX / 2f, offsetY / 2f) {
                            outline.drawHighlight(
                                drawContext.canvas,
                                highlightWidth,
                                path,
                                paint
                            )
                        }
                    }
                }


                // The finally block restores the transform even if drawing the layer throws.
                with(drawContext) {
                    // Offset the layer by the padding added around it
                    transform.translate(-1f, -1f)
                    try {
                        drawLayer(layer)
                    } finally {
                        transform.translate(1f, 1f)
                    }
                }
            }
        }
    }

    override fun onAttach() {
        layer = requireGraphicsContext().createGraphicsLayer()
    }

    /**
     * Releasing the layer and clearing the path and cache lets a later onAttach start again with a
     * fresh layer.
     */
    override fun onDetach() {
        val context = requireGraphicsContext()
        layer?.let { layer ->
            context.releaseGraphicsLayer(layer)
        }
        layer = null
        outlinePath = null
        shaderCache.entries.clear()
    }

    private fun Outline.drawHighlight(
        canvas: Canvas,
        highlightWidth: Float,
        highlightOutlinePath: Path?,
        highlightPaint: Paint
    ) {
        canvas.drawOutline(
            outline = when (this) {
                is Outline.Rounded -> {
                    // Only the top-left radius is used, reduced by half the width but never below
                    // zero; a 12px corner with a 2px width gives an 11px corner on a rectangle
                    // inset by 1px.
                    val highlightRoundRect = roundRect.boundingRect.deflate(highlightWidth / 2f)
                    val cornerRadius =
                        (roundRect.topLeftCornerRadius.x - highlightWidth / 2f).coerceAtLeast(0f)

                    val rect = with(highlightRoundRect) {
                        Rect(left, top, right, bottom)
                    }
                    // Resetting the shared path drops the shape recorded in earlier frames.
                    highlightOutlinePath!!.reset()

                    highlightOutlinePath.addRoundRect(
                        RoundRect(rect, cornerRadius, cornerRadius)
                    )

                    Outline.Generic(
                        highlightOutlinePath
                    )
                }
                is Outline.Rectangle -> {
                    val rect = with(rect.deflate(highlightWidth / 2f)) {
                        Rect(left, top, right, bottom)
                    }

                    Outline.Rectangle(
                        rect
                    )
                }
                is Outline.Generic -> {
                    // The outline path is not deflated; it is filled instead.
                    highlightPaint.style = PaintingStyle.Fill
                    // The same shape is returned uninset, and since it is filled, the stroke width
                    // has no effect on it.
                    this
                }
            },
            paint = highlightPaint
        )
    }
}
