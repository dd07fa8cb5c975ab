// Stand-in for the confetti library that the chapter stats screen uses (the registry does not serve it):
// draws each brush's pieces falling from their start line under gravity, spinning and fading out, once.
package chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import gradient.GradientBrush
import kotlin.random.Random

private class Piece(val color: Color, val x: Float, val y: Float, val dx: Float, val dy: Float, val spin: Float)

@Composable
fun ProgressChart(modifier: Modifier, brushes: List<GradientBrush>) {
    val pieces = remember(brushes) {
        brushes.flatMap { brush ->
            List(brush.burst.count) {
                val along = Random.nextFloat()
                Piece(
                    color = Color(0xFF000000.toInt() or brush.colors[it % brush.colors.size]),
                    x = (brush.line.from.x + (brush.line.to.x - brush.line.from.x) * along).toFloat(),
                    y = (brush.line.from.y + (brush.line.to.y - brush.line.from.y) * along).toFloat(),
                    dx = Random.nextFloat() * 0.4f - 0.2f,
                    dy = Random.nextFloat() * 0.3f,
                    spin = Random.nextFloat() * 720f - 360f,
                )
            }
        }
    }
    val duration = brushes.maxOfOrNull { it.burst.durationMillis } ?: 0
    val time = remember { Animatable(0f) }
    LaunchedEffect(Unit) { time.animateTo(1f, tween(duration, easing = LinearEasing)) }
    Canvas(modifier) {
        val t = time.value
        if (t >= 1f) return@Canvas
        pieces.forEach { piece ->
            // Gravity pulls every piece down the whole height within the burst's duration.
            val at = Offset(size.width * (piece.x + piece.dx * t), size.height * (piece.y + piece.dy * t + t * t))
            rotate(piece.spin * t, at) {
                drawRect(piece.color.copy(alpha = 1f - t), topLeft = at, size = Size(24f, 12f))
            }
        }
    }
}
